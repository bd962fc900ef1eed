// Stand-in for an outside speech SDK that no package registry serves; only what this app calls is
// written here.
package com.sinovoice.hcicloudsdk.player;

/**
 * Receives a player's events on the main thread.
 */
public interface TTSPlayerListener {

    void onPlayerEventStateChange(TTSCommonPlayer.PlayerEvent playerEvent);

    void onPlayerEventProgressChange(TTSCommonPlayer.PlayerEvent playerEvent, int currentTime, int percent);

    void onPlayerEventPlayerError(TTSCommonPlayer.PlayerEvent playerEvent, int errorCode);
}
