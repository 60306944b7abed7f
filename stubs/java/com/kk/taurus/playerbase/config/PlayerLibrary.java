// Replacement for PlayerBase's PlayerLibrary (com.kk.taurus.playerbase.config): the player plays through
// android.media.MediaPlayer, which needs no set-up, so init has nothing to do.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {

    public static void init(Context context) {
    }
}
