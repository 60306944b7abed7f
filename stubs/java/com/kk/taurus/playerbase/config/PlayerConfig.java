// Replacement for PlayerBase's PlayerConfig (com.kk.taurus.playerbase.config): player-wide settings.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    /** This player sends no network events of its own, so the setting changes nothing. */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
    }
}
