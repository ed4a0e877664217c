package cn.bravelin.p2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs the program from StartActivity under Robolectric with the game server stand-in,
 * through the loading screen to the map screen, and prints the game's log and what the screen shows.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartLauncher).
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        // The game's log goes to standard output.
        ShadowLog.stream = System.out;
        GameHost host = new GameHost().start();
        // The seconds of game time to run come from the "seconds" property, 3 by default.
        host.run(Float.parseFloat(System.getProperty("seconds", "3")));
        System.out.println("== screen ==");
        System.out.print(host.screen());
        host.shutdown();
    }
}
