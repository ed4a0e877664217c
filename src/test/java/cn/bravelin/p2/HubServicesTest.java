/*
 * Drives the whole app through GameHost and checks what the screen and DataCenter show for hub
 * services. Each test gets a GameHost with its own server. Most tests start it and let it settle
 * for ten seconds of game time. restart stops the activity once pending network work has finished
 * and starts a new one. SharedObject storage survives this while DataCenter and the asset cache
 * are reset, which is how the tests see saved state. Helpers find named elements, read labels by
 * slash-separated paths and tap, always followed by some game time.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.loading.LoadingScene;
import cn.bravelin.p1.customer.CustomerServices;
import cn.bravelin.p2.model.constant.GameConstants;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.server.GameServer;

import com.game.defense.puppetmengfactory.R;

/**
 * Daily reward, settings, exit, tutorials, customer service, notices, hearts, config update, TestMain.
 * The game reads time through MiscUtil with System.currentTimeMillis; instrumented here, that is Robolectric's clock,
 * set to the wall time at the start, so the tests can let HEART_CD pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.bravelin.engine.utils.MiscUtil")
public class HubServicesTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Only builds the host and its server; each test decides whether to call start or build
        // the activities itself.
        host = new GameHost();
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** A restart: the player has a token now, so the daily reward is fetched and shows. */
    private void restart() {
        host.stop();
        host.start();
        // On a restart the player already has a token, so every test using restart relies on
        // WinDaily appearing before it goes on.
        await("WinDaily");
    }

    private UIElement await(String name) {
        // Up to 100 steps of 0.1 s; returns null if the element never shows, which callers assert
        // on.
        for (int i = 0; i < 100 && host.find(name) == null; i++) {
            host.run(0.1f);
        }
        return host.find(name);
    }

    private String label(String path) {
        // The first name is looked up as the topmost visible element, each further name as a child
        // of the previous one. The last must be a UILabel, e.g. "btnHeart/spSmall/txtNum".
        String[] names = path.split("/");
        UIElement e = host.find(names[0]);
        for (int i = 1; i < names.length; i++) {
            e = e.getChild(names[i]);
        }
        return ((UILabel) e).getText();
    }

    private void tap(String name) {
        host.tap(host.find(name));
        host.run(0.5f);
    }

    private void back() {
        // Only ACTION_DOWN is sent, unlike GameHost.back, which also sends ACTION_UP.
        host.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(0.3f);
    }

    private void tapLevel(int id) {
        // Level buttons are told apart by the sibling "txt" label holding the id, e.g. "3" and not
        // "13". Every match is tapped.
        for (UIElement btn : host.findAll("btn")) {
            UIElement txt = ((UIElement) btn.getParent()).getChild("txt");
            if (txt != null && String.valueOf(id).equals(((UILabel) txt).getText())) {
                host.tap(btn);
            }
        }
        host.run(1);
    }

    /** The engine texts on screen (TextNotifier's floating texts). */
    private static List<String> engineTexts(org.andengine.entity.c entity, List<String> out) {
        // Depth first, parent before children; an entity that is null or whose n() is false is
        // skipped with its whole subtree.
        if (entity != null && entity.n()) {
            if (entity instanceof org.andengine.entity.text.b) {
                out.add(((org.andengine.entity.text.b) entity).as().toString());
            }
            for (int i = 0; i < entity.T(); i++) {
                engineTexts(entity.j(i), out);
            }
        }
        return out;
    }

    @Test
    public void dailyRewardShowsAndIsClaimedOnceADay() {
        // The first start has no token yet, so the reward panel is expected only after restart.
        host.start().run(10);
        restart();
        assertNotNull(host.find("WinDaily"));
        int coins = DataCenter.instance.getCoinCount();
        tap("btnClose");
        assertNull(host.find("WinDaily"));
        // Closing claims the plain 50; the doubled test below expects 100 and state 3 instead of
        // 2.
        assertEquals(coins + 50, DataCenter.instance.getCoinCount());
        assertEquals(2, DataCenter.instance.getDailyRewards().get(0).state);
        assertTrue(engineTexts(EngineManager.getInstance().getScene(), new ArrayList<String>()).contains("钻石 +50"));

        // A third start within the same day must not offer the reward again.
        host.stop();
        host.start().run(1);
        assertNull(host.find("WinDaily"));
    }

    @Test
    public void dailyRewardIsDoubledWithTheBundle() {
        host.start().run(10);
        // The saved store id survives into the restarted process, which then offers btnDouble.
        DataCenter.instance.user.buyStoreIds.add(8);
        DataCenter.instance.saveUser();
        restart();
        int coins = DataCenter.instance.getCoinCount();
        tap("btnDouble");
        assertNull(host.find("WinDaily"));
        assertEquals(coins + 100, DataCenter.instance.getCoinCount());
        assertEquals(3, DataCenter.instance.getDailyRewards().get(0).state);
    }

    @Test
    public void settingsToggleIsAppliedAndPersistsWithVersionText() throws Exception {
        host.start().run(10);
        tap("btnSetting");
        assertEquals("1.0.1", label("txtVersion"));
        assertEquals(1, host.find("btnMusic").currentFrame);
        // The stored flag is read before toggling, so the later expectations hold whichever value
        // storage starts with.
        boolean effect = SharedObject.getBoolean("cn.bravelin.p2.effect");
        tap("btnMusic");
        tap("btnEffect");
        assertEquals(0, host.find("btnMusic").currentFrame);
        assertEquals(0f, musicVolume(), 0f);
        assertEquals(!effect, org.andengine.entity.particle2.g.k);
        tap("btnClose");
        assertNull(host.find("WinSetting"));

        restart();
        // Volume stays 0 after a restart, so the music choice was stored; btnClose then dismisses
        // WinDaily before opening settings.
        assertEquals(0f, musicVolume(), 0f);
        tap("btnClose");
        tap("btnSetting");
        assertEquals(0, host.find("btnMusic").currentFrame);
        assertEquals(effect ? 1 : 0, host.find("btnEffect").currentFrame);
    }

    private float musicVolume() throws Exception {
        // masterVolume is private, so it is read by reflection from the object host.main.u()
        // returns.
        java.lang.reflect.Field f = org.andengine.audio.music.MusicManager.class.getDeclaredField("masterVolume");
        f.setAccessible(true);
        return f.getFloat(host.main.u());
    }

    @Test
    public void backOnHubOpensOneExitAlertAndCancelClosesIt() {
        host.start().run(10);
        back();
        // The second back press must not stack a second ExitAlert.
        back();
        assertEquals(1, host.findAll("ExitAlert").size());
        tap("btnCancel");
        assertNull(host.find("ExitAlert"));
        tap("btnSetting");
        // After cancelling, the hub must still react to taps.
        assertNotNull(host.find("WinSetting"));
    }

    @Test
    public void backTwiceWhileLoadingLeavesTheGame() {
        GameHost.newProcess();
        // The no-op executor drops the loading task, so loading never finishes.
        ShadowPausedAsyncTask.overrideExecutor(r -> { }); // the loading screen stays up
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Mirrors GameHost.start's handoff from StartActivity without waiting for the scene.
        // Assigning host.controller lets tearDown destroy the activity.
        host.controller = Robolectric.buildActivity(Main.class, shadowOf(start).getNextStartedActivity()).setup();
        host.main = host.controller.get();
        host.back();
        assertFalse(host.main.isFinishing());
        host.back();
        assertTrue(host.main.isFinishing());
    }

    @Test
    public void hubTutorialStepShowsAndEndsOnItsTapAndStaysDone() {
        host.start().run(10);
        // The saved toy state makes the restarted hub show the collection tutorial asserted below.
        DataCenter.instance.getToy(1001).state = 44;
        DataCenter.instance.saveUser();
        restart();
        tap("btnClose");
        assertNotNull(host.find("CpFTEArrow"));
        assertEquals("新玩偶已经收进收藏，去看看吧!", label("CpFTEContent/txtContent"));

        tap("btnCollect");
        host.run(1);
        assertTrue(FteManager.instance.isFinish(FteManager.STEP_6));
        assertNotNull(host.find("HubCollect"));
        assertEquals("点击玩偶，和它聊聊天吧!", label("CpFTEContent/txtContent"));
        // Scene coordinates are in the 960×540 space GameHost.tapScene scales to the view.
        host.tapScene(100, 100);
        assertNull(host.find("CpFTEContent"));
        back();
        host.run(1);
        assertNotNull(host.find("HubMap"));

        // After another start the finished step must stay finished.
        host.stop();
        host.start();
        assertNull(host.find("CpFTEContent"));
    }

    @Test
    public void levelGuideStepsEndOnTheirTaps() {
        host.start().run(10);
        tapLevel(1);
        tap("btnStart");
        host.run(4);
        assertEquals("欢迎来到玩偶工厂!传送带会送来\n玩偶零件。", label("CpFTEContent/txtContent"));
        host.tapScene(480, 270);
        assertEquals("点击这两个零件，把它们组装在一\n起。", label("CpFTEContent/txtContent"));

        // Levels 1 and 2 are booked as won in the model without playing them, so level 3 can be
        // opened after the restart.
        for (int id = 1; id <= 2; id++) {
            GameHost.book(id, true, 2500, 0);
        }
        restart();
        tap("btnClose");
        tapLevel(3);
        tap("btnStart");
        host.run(5);
        assertEquals("点这里使用冰冻魔法，传送带会后\n退!", label("CpFTEContent/txtContent"));
        int skills = DataCenter.instance.getSkillCount(2001);
        tap("skill_0");
        assertNull(host.find("CpFTEContent"));
        // Using the skill during its guide step consumes one unit.
        assertEquals(skills - 1, DataCenter.instance.getSkillCount(2001));
    }

    @Test
    public void customerServiceListsRejectsShortTextAddsQuestionAndReturns() {
        host.start().run(10);
        CustomerServices cs = openCustomerServices();
        ListView list = cs.findViewById(R.id.listView);
        // The server is new for this test, so no questions exist yet.
        assertEquals(0, list.getAdapter().getCount());
        send(cs, "abc");
        assertEquals("最少需要5个字符，谢谢！", ShadowToast.getTextOfLatestToast());
        // 501 NUL chars turned into 'x' give one more than the 500 allowed, as "abc" gives two
        // fewer than the 5 needed.
        send(cs, new String(new char[501]).replace('\0', 'x'));
        assertEquals("最多不超过500个字符，谢谢！", ShadowToast.getTextOfLatestToast());
        send(cs, "where is my toy?");
        assertEquals(1, list.getAdapter().getCount());
        cs.findViewById(R.id.btnReturn).performClick();
        assertTrue(cs.isFinishing());
        // The first CustomerServices is destroyed before the field is reused for the second.
        customerServices.pause().stop().destroy();

        cs = openCustomerServices();
        list = cs.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter with no view to reuse.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("where is my toy?"));
        assertTrue(texts(row).contains("(您的意见我们已经收到，客服将尽快给您回复)"));

        // The send must fail to connect; it should yield exactly one network error toast.
        EngineManager.SERVER_URL = "http://127.0.0.1:1";
        int toasts = ShadowToast.shownToastCount();
        send(cs, "no network here");
        assertEquals("网络链接失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private ActivityController<CustomerServices> customerServices;

    private CustomerServices openCustomerServices() {
        tap("btnFeedback");
        customerServices = Robolectric.buildActivity(CustomerServices.class,
                shadowOf(host.main).getNextStartedActivity()).setup();
        host.run(1);
        return customerServices.get();
    }

    private void send(CustomerServices cs, String text) {
        ((EditText) cs.findViewById(R.id.input)).setText(text);
        cs.findViewById(R.id.btnSend).performClick();
        host.run(1);
    }

    private static List<String> texts(android.view.View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void heartSpentAtLevelStartComesBackAfterHeartCd() {
        host.start().run(10);
        tapLevel(1);
        tap("btnStart");
        host.run(4);
        // One of the five hearts is spent at the level start.
        assertEquals(4, DataCenter.instance.getHeartQuantity());
        back();
        back();
        host.run(3);
        tap("btnContinue");
        await("WinDaily");
        assertEquals("4", label("btnHeart/txtNum"));
        // heartCooldown is 1800 s by default, so just after spending, the countdown reads 29:xx.
        assertTrue(label("btnHeart/spSmall/txtNum").startsWith("29:"));

        host.controller.pause();
        // idleMainLooper advances Robolectric's clock by the full cooldown, which the instrumented
        // MiscUtil reads as elapsed time.
        ShadowLooper.idleMainLooper(GameConstants.heartCooldown, TimeUnit.SECONDS);
        host.controller.resume();
        host.run(1);
        assertEquals(5, DataCenter.instance.getHeartQuantity());
        assertEquals("5", label("btnHeart/txtNum"));
        assertEquals("已满", label("btnHeart/spSmall/txtNum"));
    }

    @Test
    public void newerConfigIsSavedAndUsedAfterRestart() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bravelin/config.json");
        JSONObject cfg = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        // The server answers with version 2 and 600 for the first config entry.
        cfg.put("version", 2);
        cfg.getJSONObject("cfg").getJSONArray("config").getJSONObject(0).put("value", 600);
        host.shutdown();
        host = new GameHost(new GameServer(0, cfg).start());
        host.start().run(10);
        // The first start still runs with the bundled 1800; the newer config is expected to apply
        // only after restart.
        assertEquals(1800, GameConstants.heartCooldown);

        restart();
        tap("btnClose");
        assertEquals(600, GameConstants.heartCooldown);
        tap("btnSetting");
        assertEquals("1.0.2", label("txtVersion"));
    }

    @Test
    public void previewHarnessLoadsLikeMainAndShowsTheWelcomeIntro() throws Exception {
        GameHost.newProcess();
        List<Runnable> loads = new ArrayList<Runnable>(); // the loading task waits until the loading scene is seen
        // The loading task is held back until the test has seen the loading scene.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<TestMain> test = Robolectric.buildActivity(TestMain.class).setup();
        // The engine's scene field is private, so it is read by reflection.
        java.lang.reflect.Field scene = org.andengine.engine.a.class.getDeclaredField("scene");
        scene.setAccessible(true);
        assertTrue(scene.get(test.get().getEngine()) instanceof LoadingScene);
        // The held loading task runs on its own thread, as AsyncTask's executor would run it.
        new Thread(loads.get(0)).start();
        for (int i = 0; i < 300 && !(scene.get(test.get().getEngine()) instanceof TestScene); i++) {
            host.run(0.1f);
        }
        assertTrue(scene.get(test.get().getEngine()) instanceof TestScene);
        // The preview loads the config at version 1, not the 2 the changed config above carries.
        assertEquals(1, DataCenter.instance.configVersion);
        assertNotNull(host.find("WinWelcome"));
        // host.controller stays null here, so this activity must be destroyed by the test itself.
        test.pause().stop().destroy();
    }
}
