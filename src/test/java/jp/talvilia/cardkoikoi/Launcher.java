package jp.talvilia.cardkoikoi;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity with a surface of the given size and saves what it shows as PNGs
 * in target/start/. Not a test (surefire leaves it out unless named):
 * mvn test -Dtest=Launcher -Dstart="WIDTHxHEIGHT FRAMES [FRAME:X,Y ...]"
 * Each tap is a press at X, Y on the given frame; a PNG is saved just before each tap and after
 * the last frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start", "600x800 60").trim().split("\\s+");
        String[] size = args[0].split("x");
        int frames = Integer.parseInt(args[1]);
        File dir = new File("target/start");
        dir.mkdirs();
        GameDriver driver = new GameDriver(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        int frame = 0;
        for (int i = 2; i < args.length; i++) {
            String[] tap = args[i].split("[:,]");
            int at = Integer.parseInt(tap[0]);
            driver.frames(at - frame);
            driver.save(dir + "/frame-" + at + ".png");
            driver.tap(Integer.parseInt(tap[1]), Integer.parseInt(tap[2]));
            frame = at + 1;
        }
        driver.frames(Math.max(0, frames - frame));
        driver.save(dir + "/frame-" + Math.max(frames, frame) + ".png");
        System.out.println("start: PNGs in " + dir.getAbsolutePath());
        driver.close();
    }
}
