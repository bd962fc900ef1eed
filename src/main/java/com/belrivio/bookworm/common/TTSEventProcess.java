/*
 * Implements the TTS player listener by logging each callback, with state and progress events at
 * info level and player errors at error level.
 */
package com.belrivio.bookworm.common;

import com.belrivio.bookworm.utils.LogUtils;
import com.sinovoice.hcicloudsdk.player.TTSCommonPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;

/**
 * @details 处理播放事件的的监听类
 */
public class TTSEventProcess implements TTSPlayerListener {

    @Override
    public void onPlayerEventStateChange(TTSCommonPlayer.PlayerEvent playerEvent) {
        LogUtils.i(playerEvent);
    }

    @Override
    public void onPlayerEventProgressChange(TTSCommonPlayer.PlayerEvent playerEvent, int currentTime, int percent) {
        // currentTime and percent arrive with each progress callback, but only the event itself is
        // logged.
        LogUtils.i(playerEvent);
    }

    @Override
    public void onPlayerEventPlayerError(TTSCommonPlayer.PlayerEvent playerEvent, int errorCode) {

        // Logs the error code first, then the event, at error level.
        LogUtils.e(errorCode + ":" + playerEvent);
    }
}
