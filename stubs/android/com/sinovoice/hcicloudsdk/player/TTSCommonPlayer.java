// Stand-in for an outside speech SDK that no package registry serves; only what this app calls is
// written here.
package com.sinovoice.hcicloudsdk.player;

/**
 * Player states and the events a speech player reports to its {@link TTSPlayerListener}.
 */
public abstract class TTSCommonPlayer {

    public static final int PLAYER_STATE_IDLE = 0;
    public static final int PLAYER_STATE_PLAYING = 1;

    /** Events a player reports while it plays. */
    public enum PlayerEvent {
        PLAYER_EVENT_BEGIN,
        PLAYER_EVENT_PROGRESS,
        PLAYER_EVENT_PAUSE,
        PLAYER_EVENT_RESUME,
        PLAYER_EVENT_END,
        PLAYER_EVENT_BUFFERING,
        PLAYER_EVENT_BUFFERING_END,
        PLAYER_EVENT_PLAYER_ERROR
    }

    /** {@link #PLAYER_STATE_IDLE} or {@link #PLAYER_STATE_PLAYING}. */
    public abstract int getPlayerState();
}
