/*
 * Checks the map hub's side features under Robolectric: unlocking the next map, treasure boxes,
 * the score challenge with server ranks and the player-name dialogs, and the toy collection. setUp
 * starts the program, gives the intro ten seconds and marks the daily reward claimed. Tests book
 * wins through GameHost.book instead of playing, tap elements by name and check the top popup by
 * its name and frame. The challenge rank test first fills the host's game server with other
 * players through plain HTTP posts, so the ranks the player sees follow from those scores.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIScaledSprite;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.ui.PopupManager;

/** Map unlock, treasure box, challenge with ranks and player name, collection. */
@RunWith(RobolectricTestRunner.class)
public class MapChallengeCollectTest {
    /**
     * Started in setUp and shut down after every test.
     */
    private GameHost host;
    /**
     * Cached singleton, read after the start so it holds the started program's data.
     */
    private DataCenter dc;

    @Before
    public void setUp() throws Exception {
        host = new GameHost().start();
        host.run(10);
        dc = DataCenter.instance;
        dc.user.stat.hasDailyReward = true; // claimed today: the daily reward window stays away (HubServicesTest has it)
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        host.shutdown();
    }

    // ---- unlock next map

    @Test
    public void unlockMapWhenMedalsAndToysAreMet() {
        // High-scoring wins for levels 1 to 10, booking toy 1001 at level 4 and toy 1002 at level
        // 10. The unlock button then shows ten medals against six needed.
        for (int id = 1; id <= 10; id++) {
            win(id, 5000, id == 4 ? 1001 : id == 10 ? 1002 : 0);
        }
        // The drag left brings the unlock button into view on the map.
        host.drag(800, 300, 300, 300);
        assertEquals("10/6", text(host.find("btnUnlock"), "txtRequire"));
        tap("btnUnlock");
        UIElement win = window("WinUnlockMap", 1);
        assertEquals("解锁地图-玩具森林", text(win, "txtMap"));
        UIElement items = win.getChild("needItems");
        assertEquals("金牌10/6", text(items.getChild("item_0"), "txtNeed"));
        // Frame 0 on a need item is the met state; the short-of test shows frame 1 when a need is
        // unmet.
        assertEquals(0, items.getChild("item_1").currentFrame);
        assertEquals(0, items.getChild("item_2").currentFrame);

        // Unlocking closes the popup, gives the user two maps and sets toy 1003's state to 42.
        // cloud_2 then shows and gives way to cloud_3 after 5 s.
        tap("btnOK2");
        assertNull(PopupManager.getInstance().getCurrentWindow());
        assertEquals(2, dc.getUserMap().unlockMapIds.size());
        assertEquals(42, dc.getToy(1003).state);
        assertNotNull(host.find("cloud_2"));
        host.run(5);
        assertNull(host.find("cloud_2"));
        assertNotNull(host.find("cloud_3"));
    }

    @Test
    public void unlockMapShortOfMedalsOrToysOffersPromoAndComesBack() {
        // With no wins the button reads 0/6 and item_0 shows frame 1. OK opens the promo window on
        // frame 4, and closing it returns to the unlock window.
        host.drag(800, 300, 300, 300);
        assertEquals("0/6", text(host.find("btnUnlock"), "txtRequire"));
        tap("btnUnlock");
        UIElement items = window("WinUnlockMap", 0).getChild("needItems");
        assertEquals("金牌0/6", text(items.getChild("item_0"), "txtNeed"));
        assertEquals(1, items.getChild("item_0").currentFrame);
        tap("btnOK");
        window("WinPromo", 4);
        tap("btnClose");
        window("WinUnlockMap", 0);
        tap("btnClose");

        for (int id = 1; id <= 10; id++) { // medals enough, toys not collected
            win(id, 5000, 0);
        }
        // Medals are met now (item_0 frame 0), but item_1 stays unmet, so the user still has one
        // map.
        tap("btnUnlock");
        items = window("WinUnlockMap", 0).getChild("needItems");
        assertEquals(0, items.getChild("item_0").currentFrame);
        assertEquals(1, items.getChild("item_1").currentFrame);
        assertEquals(1, dc.getUserMap().unlockMapIds.size());
    }

    // ---- treasure box

    @Test
    public void claimBoxGrantsRewardsAndShowsItClaimed() {
        // Four wins meet box 1's need of four. Claiming adds 300 coins and one of item (13, 2002),
        // and the box opens on frame 1 when tapped again.
        for (int id = 1; id <= 4; id++) {
            win(id, 1000, 0);
        }
        int coins = dc.getCoinCount(), skill = dc.getItem(13, 2002).getQuantity();
        tap("icon_box_1");
        assertEquals("4/4", text(window("WinBox", 0), "txtNeedGold"));
        tap("btnOK");
        window("WinBox", 1);
        assertEquals(coins + 300, dc.getCoinCount());
        assertEquals(skill + 1, dc.getItem(13, 2002).getQuantity());
        tap("btnClose");
        tap("icon_box_1");
        window("WinBox", 1);
    }

    @Test
    public void boxShortOfMedalsToastsAndStaysClosed() {
        // With no medals, OK only toasts; the box stays on frame 0 and coins are unchanged.
        int coins = dc.getCoinCount();
        tap("icon_box_1");
        assertEquals("0/4", text(window("WinBox", 0), "txtNeedGold"));
        tap("btnOK");
        assertEquals("没有足够的金牌", ShadowToast.getTextOfLatestToast());
        window("WinBox", 0);
        assertEquals(coins, dc.getCoinCount());
    }

    // ---- challenge and ranks

    @Test
    public void challengeResultIsUploadedAndRankListsShowThePlayer() throws Exception {
        for (int i = 1; i <= 9; i++) { // other players, best scores 500..4500
            // Each role is created on the server, then posts its level 1001 score with its token.
            // The key is the md5 of "p2" followed by that score.
            JSONObject role = post("/usr/createRole", new JSONObject().put("name", "p" + i));
            post("/rank/setResult", new JSONObject().put("token", role.getString("token")).put("key", MiscUtil.md5("p2" + 500 * i))
                    .put("result", new JSONObject().put("levelId", 1001).put("score", 500 * i)));
        }
        // Of the nine others (500 to 4500), five score above 2345, so the player's best rank is 6.
        UIElement end = playChallenge(2345);
        UILabel score = (UILabel) end.getChild("tab1").getChild("txtScore");
        // Right after the end window opens, the score label is still counting up; 3 s later it
        // shows 2345.
        int counting = Integer.parseInt(score.getText());
        assertTrue(counting > 0 && counting < 2345);
        host.run(3);
        assertEquals("2345", score.getText());
        assertEquals("超越全国44%的玩家", text(end.getChild("tab1"), "txtRank"));
        assertEquals(6, dc.getUserLevel(1001).bestRank);

        tap("btnRank"); // around me
        assertRanks(end, 2, 4);
        tap("btnRankMe"); // top
        assertRanks(end, 1, 5);

        // Return switches the end window back to frame 0; continue closes it to the map.
        tap("btnReturn");
        assertEquals(0, end.currentFrame);
        tap("btnContinue");
        assertNull(PopupManager.getInstance().getCurrentWindow());
        assertNotNull(host.find("HubMap"));
    }

    @Test
    public void challengeNeedsMedalsAndRetryReopensItsStartWithBestRank() {
        // With no medals the challenge icon only toasts and opens no popup; playChallenge books
        // the three wins that open it.
        tap("icon_challenge_1");
        assertEquals("需要3个金牌才能解锁新挑战", ShadowToast.getTextOfLatestToast());
        assertNull(PopupManager.getInstance().getCurrentWindow());

        playChallenge(1500);
        host.run(3);
        // Retry reopens the challenge start window, which the test expects on frame -1, showing
        // 1500 as the best score at first place.
        tap("btnRetry");
        UIElement start = window("WinChallengeStart", -1);
        assertEquals("挑战1", text(start, "txtTitle"));
        assertEquals("1500", text(start, "txtScore"));
        assertEquals("第1名", text(start, "txtBest"));
        tap("btnClose");
        assertNull(PopupManager.getInstance().getCurrentWindow());
        assertNotNull(host.find("HubMap"));
        assertNotNull(host.find("Hub2"));
    }

    // ---- player name

    @Test
    public void createAndRenamePlayerWithEmptyInputRejected() {
        UIElement end = playChallenge(1200);
        host.run(3);
        tap("btnRank");
        dc.user.uuid = null; // the automatic creation at start did not get through
        // With no uuid, rename opens a creation dialog prefilled with a non-empty name. Blank
        // input keeps it open with an error.
        tap("btnRename");
        AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) Shadows.shadowOf(create).getView();
        assertFalse(input.getText().toString().isEmpty());
        input.setText("  ");
        click(create, DialogInterface.BUTTON_POSITIVE);
        assertTrue(create.isShowing());
        assertEquals("输入无效", input.getError().toString());
        // A valid name closes the dialog; two seconds later uuid and name are set and a toast
        // confirms.
        input.setText("小红");
        click(create, DialogInterface.BUTTON_POSITIVE);
        assertFalse(create.isShowing());
        host.run(2);
        assertNotNull(dc.user.uuid);
        assertEquals("小红", dc.user.name);
        assertEquals("创建用户成功", ShadowToast.getTextOfLatestToast());

        // A new dialog, prefilled with the current name, rejects empty input and cuts input to
        // five characters. The neutral button replaces the text but keeps the dialog open.
        tap("btnRename");
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(create, rename);
        input = (EditText) Shadows.shadowOf(rename).getView();
        assertEquals("小红", input.getText().toString());
        input.setText("");
        click(rename, DialogInterface.BUTTON_POSITIVE);
        assertTrue(rename.isShowing());
        input.setText("一二三四五六七");
        assertEquals("一二三四五", input.getText().toString());
        click(rename, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(rename.isShowing());
        assertNotEquals("一二三四五", input.getText().toString());
        input.setText("小明");
        // The count shows the rename raises exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        click(rename, DialogInterface.BUTTON_POSITIVE);
        assertFalse(rename.isShowing());
        host.run(2);
        assertEquals("小明", dc.user.name);
        assertEquals("改名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The rank list shows the new name with the "(我)" suffix in row 0 of tab2.
        UIElement me = end.getChild("tab2").getChild("spItem_0");
        assertEquals("小明(我)", text(me, "txtName"));
    }

    // ---- collection

    @Test
    public void collectionShowsCollectedToyAndReturnsToMap() {
        // Four wins with toy 1001 booked at level 4 give 1 of 8 toys, so progress is scaled to 1/8
        // = 0.125.
        for (int id = 1; id <= 4; id++) {
            win(id, 3000, id == 4 ? 1001 : 0);
        }
        tap("btnCollect");
        host.run(1);
        UIElement hub = host.find("HubCollect");
        assertEquals("1/8", text(hub, "txtPercent"));
        assertEquals(0.125f, ((UIScaledSprite) hub.getChild("progress")).getScale(), 1e-6);
        tap("toy_1001");
        UIElement tip = host.find("spTip");
        assertNotNull(tip);
        // The tip shows the label numbered one above its frame, holding one of two chat lines.
        String chat = ((UILabel) tip.getChild("txt" + (tip.currentFrame + 1))).getText();
        assertTrue(chat, chat.equals("喵~谢谢你把我组装好!") || chat.equals("今天也要招财进宝哦!"));

        tap("btnMap");
        host.run(1);
        assertNotNull(host.find("HubMap"));
        assertNull(host.find("HubCollect"));
        assertEquals(-540f, host.find("CollectView").x(), 0.01f); // slid up out of sight
    }

    @Test
    public void bossLevelRevealsNewToyThenToysAnswerByStateAndBackKeyReturns() {
        // Levels 1 to 9 are booked, then level 10's node is found by its "txt" label and started.
        for (int id = 1; id <= 9; id++) {
            win(id, 5000, 0);
        }
        for (UIElement btn : host.findAll("btn")) {
            if ("10".equals(text((UIElement) btn.getParent(), "txt"))) {
                host.tap(btn);
            }
        }
        tap("btnStart");
        host.run(6);
        GameLevelState.instance.flags.success = true; // a won play (winning by taps is the level-play path)
        GameLevelState.instance.bossCleared = true;
        tap("btnPause");
        tap("btnEnd");
        host.run(4);
        tap("btnContinue");
        // The new toy fades in: its R starts under 1 and reaches 1 after 3 s, while its state
        // becomes 44 and the percent stays 1/8.
        UIElement toy = host.find("toy_1002");
        assertTrue(toy.R() < 1f);
        host.run(3);
        assertEquals(1f, toy.R(), 1e-6);
        assertEquals(44, dc.getToy(1002).state);
        assertEquals("1/8", text(host.find("HubCollect"), "txtPercent"));

        // Uncollected toy 1001 only toasts, and toy 1003 opens the promo window. The back key,
        // sent to host.main, returns from the collection to the map.
        tap("toy_1001");
        assertEquals("我是招财猫,快帮我解锁", ShadowToast.getTextOfLatestToast());
        tap("toy_1003");
        window("WinPromo", 4);
        tap("btnClose");
        host.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(1);
        assertNotNull(host.find("HubMap"));
        assertNull(host.find("HubCollect"));
    }

    // ---- helpers

    /** Player progress as a won level books it. */
    private void win(int id, int score, int bossToy) {
        // 0.2 s lets the map take in the booked win before the next step.
        GameHost.book(id, true, score, bossToy);
        host.run(0.2f);
    }

    /** Three gold medals, the map's challenge icon, start, the score the play reached, pause, end: the challenge end. */
    private UIElement playChallenge(int score) {
        // Three wins at 5000 give the three medals the challenge icon needs.
        for (int id = 1; id <= 3; id++) {
            win(id, 5000, 0);
        }
        tap("icon_challenge_1");
        tap("btnStart");
        host.run(6);
        // The score is set on the running game after 6 s, and pause then end close the challenge
        // with that score.
        GameLevelState.instance.scoreCounter.score = score;
        tap("btnPause");
        tap("btnEnd");
        host.run(1);
        return window("WinChallengeEnd", 0);
    }

    private void assertRanks(UIElement end, int firstRank, int me) {
        host.run(1);
        assertEquals(1, end.currentFrame);
        // All eight rows show, ranked consecutively from firstRank, and only the player's row uses
        // frame 1. Row me holds rank firstRank + me, so (2, 4) and (1, 5) both place the player
        // sixth.
        for (int i = 0; i < 8; i++) {
            UIElement row = end.getChild("tab2").getChild("spItem_" + i);
            assertTrue(row.isVisible());
            assertEquals("" + (firstRank + i), text(row, "txtRank"));
            assertEquals(i == me ? 1 : 0, row.currentFrame);
        }
        UIElement row = end.getChild("tab2").getChild("spItem_" + me);
        assertEquals(dc.user.name + "(我)", text(row, "txtName"));
        assertEquals("2345", text(row, "txtScore"));
    }

    /**
     * Every tap is followed by half a second so popups can open or close.
     */
    private void tap(String name) {
        host.tap(host.find(name));
        host.run(0.5f);
    }

    /**
     * The 0.2 s run lets the dialog's click handling take effect before the asserts.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        host.run(0.2f);
    }

    /**
     * Checks the top popup's name and frame and returns it for further checks.
     */
    private UIElement window(String name, int frame) {
        UIElement w = PopupManager.getInstance().getCurrentWindow();
        assertEquals(name, w.name);
        assertEquals(frame, w.currentFrame);
        return w;
    }

    private static String text(UIElement parent, String label) {
        return ((UILabel) parent.getChild(label)).getText();
    }

    /** Another player's request to the game server. */
    private JSONObject post(String path, JSONObject body) throws Exception {
        // Adds "v": 5 to the body and posts it. The "\\A" delimiter makes Scanner read the whole
        // reply, whose "data" object is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.put("v", 5).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }
}
