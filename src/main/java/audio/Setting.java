package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

import fentanix.MusicCompletionListener;

/**
 * The sound setting and the background music: a MediaPlayer on the track in the assets.
 */
public final class Setting {
    public static final String TRACK = "music.wav";

    /** 1 plays the sound, 0 keeps it off. */
    public int value;
    public Context context;
    public SoundPool soundPool;
    MediaPlayer music;

    // The game loop starts: the music plays when the sound is on.
    public void start() {
        if (value > 0) {
            turnOn();
        }
    }

    // The surface is destroyed: the music stops.
    public void stop() {
        turnOff();
    }

    public void turnOn() {
        try (AssetFileDescriptor track = context.getAssets().openFd(TRACK)) {
            music = new MediaPlayer();
            music.setDataSource(track);
            music.setOnCompletionListener(new MusicCompletionListener(this));
            music.prepare();
            music.start();
        } catch (IOException e) {
            Log.d("FENTANIX", "music: " + e.getMessage());
        }
    }

    public void turnOff() {
        if (music != null) {
            music.release();
            music = null;
        }
    }

    // The track ended: it plays again from the start.
    public void restartMusic() {
        music.start();
    }
}
