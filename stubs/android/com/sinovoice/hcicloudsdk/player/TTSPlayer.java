// Stand-in for an outside speech SDK that no package registry serves; only what this app calls is
// written here.
package com.sinovoice.hcicloudsdk.player;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A silent player: play() walks the text on a background thread one sentence at a time, at a
 * steady pace per character, and reports BEGIN, a PROGRESS per sentence and END to the listener on
 * the main thread, as a real speech player would. stop() ends playback early, reporting END.
 */
public class TTSPlayer extends TTSCommonPlayer {

    /** Error code reported when there is nothing to play. */
    public static final int ERROR_EMPTY_TEXT = 1;

    private static final long MILLIS_PER_CHAR = 120;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TTSPlayerListener listener;
    private Thread worker;
    private int state = PLAYER_STATE_IDLE;
    /** Bumped by every play() and stop(); events of an older session are dropped. */
    private int session;

    public TTSPlayer() {
    }

    public void init(String config, TTSPlayerListener listener) {
        this.listener = listener;
    }

    public synchronized void play(String text, String config) {
        stop();
        final List<String> sentences = splitSentences(text);
        if (sentences.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TTSPlayerListener l = listener;
                    if (l != null) {
                        l.onPlayerEventPlayerError(PlayerEvent.PLAYER_EVENT_PLAYER_ERROR, ERROR_EMPTY_TEXT);
                    }
                }
            });
            return;
        }
        final int id = ++session;
        state = PLAYER_STATE_PLAYING;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                walk(id, sentences);
            }
        }, "TTSPlayer");
        worker.start();
    }

    /**
     * Ends playback early (reporting END) and returns to idle; does nothing when idle.
     */
    public synchronized void stop() {
        if (state != PLAYER_STATE_PLAYING) {
            return;
        }
        session++;
        state = PLAYER_STATE_IDLE;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        postStateChange(PlayerEvent.PLAYER_EVENT_END, -1);
    }

    public void release() {
        stop();
        listener = null;
    }

    @Override
    public synchronized int getPlayerState() {
        return state;
    }

    private void walk(int id, List<String> sentences) {
        int total = 0;
        for (String s : sentences) {
            total += s.length();
        }
        postStateChange(PlayerEvent.PLAYER_EVENT_BEGIN, id);
        int done = 0;
        long elapsed = 0;
        for (String s : sentences) {
            long millis = s.length() * MILLIS_PER_CHAR;
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                return;
            }
            done += s.length();
            elapsed += millis;
            postProgress(id, (int) elapsed, done * 100 / total);
        }
        synchronized (this) {
            if (id != session) {
                return;
            }
            state = PLAYER_STATE_IDLE;
            worker = null;
        }
        postStateChange(PlayerEvent.PLAYER_EVENT_END, id);
    }

    /** Delivers a state event on the main thread; id -1 delivers regardless of session. */
    private void postStateChange(final PlayerEvent event, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TTSPlayerListener l = listener;
                if (l != null && (id == -1 || isCurrent(id))) {
                    l.onPlayerEventStateChange(event);
                }
            }
        });
    }

    private void postProgress(final int id, final int currentTime, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TTSPlayerListener l = listener;
                if (l != null && isCurrent(id)) {
                    l.onPlayerEventProgressChange(PlayerEvent.PLAYER_EVENT_PROGRESS, currentTime, percent);
                }
            }
        });
    }

    private synchronized boolean isCurrent(int id) {
        return id == session;
    }

    /** Splits after sentence-ending punctuation and line breaks, dropping blank pieces. */
    private static List<String> splitSentences(String text) {
        List<String> sentences = new ArrayList<>();
        if (text == null) {
            return sentences;
        }
        for (String piece : text.split("(?<=[。！？!?；;…\\n])")) {
            String s = piece.replace('\u3000', ' ').trim();
            if (!s.isEmpty()) {
                sentences.add(s);
            }
        }
        return sentences;
    }
}
