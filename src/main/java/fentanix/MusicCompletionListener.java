/*
 * Calls restartMusic on the given Setting each time the attached MediaPlayer reports that playback
 * has completed.
 */
package fentanix;

import android.media.MediaPlayer;

import audio.Setting;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Setting soundManager;

    public MusicCompletionListener(Setting values) {
        this.soundManager = values;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.soundManager.restartMusic();
    }
}
