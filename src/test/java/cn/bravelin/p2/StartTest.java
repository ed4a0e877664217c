/*
 * Checks the launch up to the map screen with a fresh GameHost for each test. The host boots with
 * start(), advances with run(seconds) and locates UI elements by name with find. The tests check
 * three things: a server-issued uuid and the hub coin label after start, a welcome window on the
 * first start only with the uuid kept across stop and start, and a toast when a locked level node
 * is tapped.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;

/** The start from the launcher to the map screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        // Created but not started, so each test decides when to start; one stops and starts it
        // again.
        host = new GameHost();
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    @Test
    public void startReachesMapScreenWithPlayerCreatedOnServer() {
        host.start().run(10);
        assertNotNull(DataCenter.instance.getUuid());
        assertNotNull(host.find("HubMap"));
        assertEquals("2000", ((UILabel) host.find("btnCoin").getChild("spSmall").getChild("txtNum")).getText());
    }

    @Test
    public void welcomeIntroShowsOnFirstStartOnlyAndRestartKeepsPlayer() {
        host.start();
        assertNotNull(host.find("WinWelcome"));
        host.run(10);
        assertNull(host.find("WinWelcome"));
        String token = DataCenter.instance.getUuid();

        // The restart keeps stored data, so the welcome window stays away and the uuid matches the
        // first one.
        host.stop();
        host.start();
        assertNull(host.find("WinWelcome"));
        assertEquals(token, DataCenter.instance.getUuid());
    }

    @Test
    public void levelNodeNotReachedYetToasts() {
        host.start();
        host.run(10);
        for (UIElement btn : host.findAll("btn")) {
            // A level node is a button whose parent holds a label "txt" with the level number;
            // level 3 is not reachable on a new player.
            UIElement txt = ((UIElement) btn.getParent()).getChild("txt");
            if (txt != null && "3".equals(((UILabel) txt).getText())) {
                host.tap(btn);
            }
        }
        assertEquals("请先完成当前关卡", ShadowToast.getTextOfLatestToast());
    }
}
