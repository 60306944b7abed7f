// Replacement for PlayerBase's PlayerStateGetter (com.kk.taurus.playerbase.receiver): what a receiver may read of the player.
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();
}
