// Replacement for PlayerBase's PlayerConfig (com.kk.taurus.playerbase.config): player-wide settings.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean sUseDefaultNetworkEventProducer;

    /** Kept for the receivers to read; this player sends no network events of its own. */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        sUseDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return sUseDefaultNetworkEventProducer;
    }
}
