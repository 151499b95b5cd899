/*
 * Checks that Setting drives a MediaPlayer under Robolectric. setUp gives the setting the
 * application context and registers the TRACK asset with ShadowMediaPlayer, so the player Setting
 * builds from that asset can be prepared. The tests check that value 1 makes start play, that stop
 * and turnOff release the player to END and clear music, and that value 0 leaves no player. They
 * also check that the track keeps playing past its end.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts with its own Setting.
     */
    private final Setting sound = new Setting();

    @Before
    public void setUp() throws Exception {
        // This is set before the asset is opened below, since the track's data source is taken
        // from this context's assets.
        sound.context = RuntimeEnvironment.getApplication();
        // The track is told to Robolectric's MediaPlayer: 100 ms long, ready at once.
        try (AssetFileDescriptor track = sound.context.getAssets().openFd(Setting.TRACK)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new MediaInfo(100, 0));
        }
    }

    @Test
    public void startPlaysWhenOnAndStopStops() {
        sound.value = 1;
        sound.start();
        MediaPlayer music = sound.music;
        assertTrue(music.isPlaying());
        sound.stop();
        // END is the state ShadowMediaPlayer reports after release(); the player was kept in a
        // local because stop nulls the field.
        assertEquals(State.END, shadowOf(music).getState());
        assertNull(sound.music);
    }

    @Test
    public void turnOffAndOnStopAndRestartAndValueZeroStaysSilent() {
        sound.value = 1;
        sound.start();
        MediaPlayer first = sound.music;
        sound.turnOff();
        assertEquals(State.END, shadowOf(first).getState());
        sound.turnOn();
        assertTrue(sound.music.isPlaying());
        sound.stop();

        sound.value = 0;
        sound.start();
        // With value 0, start creates no player at all.
        assertNull(sound.music);
    }

    @Test
    public void endOfTrackPlaysItAgain() {
        sound.value = 1;
        sound.start();
        // The track was registered as 100 ms long, so idling the main looper 150 ms runs past its
        // end; still playing means it went on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(sound.music.isPlaying());
    }
}
