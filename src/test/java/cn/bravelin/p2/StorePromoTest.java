/*
 * Runs the app to the map screen, then records every event of type 1003 and 1004 into events. In
 * these tests a paid order is followed by 1003 and an unpaid one by 1004. Orders stay unpaid
 * unless CeltAgent.payNextOrder is called before tapping OK. Taps go through a helper that also
 * runs 0.5 s, so windows opened or closed by a tap exist before the next find.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.celtgame.sdk.CeltAgent;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.start.StartPowerItem;

/** Store, promo windows and billing, unlimited hearts (store item 4). */
@RunWith(RobolectricTestRunner.class)
public class StorePromoTest {
    private GameHost host;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        host = new GameHost().start();
        host.run(10);
        EventListener record = new EventListener() {
            @Override
            public void onEvent(int type, Object data) {
                events.add(type);
            }
        };
        EventDispatcher.addListener(1003, record);
        EventDispatcher.addListener(1004, record);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    private void tap(UIElement e) {
        // Runs 0.5 s after every tap so windows can open or close before the next lookup.
        host.tap(e);
        host.run(0.5f);
    }

    private void tap(String name) {
        tap(host.find(name));
    }

    private UIElement slot(String tab, int i, String child) {
        // Slot i of a store tab is the child "item_i"; child then names a part of that slot.
        return host.find(tab).getChild("item_" + i).getChild(child);
    }

    private static String text(UIElement e, String... path) {
        // Walks the child names in order; with no names it reads e itself as the label.
        for (String name : path) {
            e = e.getChild(name);
        }
        return ((UILabel) e).getText();
    }

    private String hubCoins() {
        return text(host.find("btnCoin"), "spSmall", "txtNum");
    }

    private String hubHeartTimer() {
        return text(host.find("btnHeart"), "spSmall", "txtNum");
    }

    private void tapLevel(String id) {
        // Taps the first button whose parent's "txt" label equals id; if none matches, nothing is
        // tapped.
        for (UIElement btn : host.findAll("btn")) {
            UIElement txt = ((UIElement) btn.getParent()).getChild("txt");
            if (txt != null && id.equals(((UILabel) txt).getText())) {
                tap(btn);
                return;
            }
        }
    }

    @Test
    public void skillTabBuysWithCoinsUntilTheyRunShort() {
        tap("btnStore");
        tap("btnTab1");
        // The player starts with 3 of skill 2001 and 2000 coins; four buys take it to 7 and the
        // coins to 0, so each costs 500.
        assertEquals("拥有3个", text(slot("tab1", 0, "txtNum")));
        for (int i = 0; i < 4; i++) {
            tap(slot("tab1", 0, "btnItemBuy"));
        }
        assertEquals("拥有7个", text(slot("tab1", 0, "txtNum")));
        assertEquals("0", hubCoins());

        // A fifth buy is refused with a toast, and neither the label nor the stored quantity of
        // item 2001 (type 13) changes.
        tap(slot("tab1", 0, "btnItemBuy"));
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        assertEquals("拥有7个", text(slot("tab1", 0, "txtNum")));
        assertEquals(7, DataCenter.instance.getItem(13, 2001).getQuantity());
    }

    @Test
    public void storeOpensOnItsSlotFromHubButtonsAndAirship() {
        String[][] entries = { { "btnStore", "0", "获得500钻石" }, { "btnCoin", "1", "获得1200钻石" },
                { "btnHeart", "3", "爱心永远用不完" }, { "btnShip", "0", "获得500钻石" } };
        for (String[] entry : entries) {
            tap(entry[0]);
            UIElement tab = host.find("tab0");
            // Each entry point opens the store with its slot of tab0 highlighted at frame 1 and
            // that slot's text in txtTime.
            assertEquals(entry[0], 1, tab.getChild("item_" + entry[1]).currentFrame);
            assertEquals(entry[0], entry[2], text(tab, "txtTime"));
            tap("btnClose");
            assertNull(host.find("WinStore"));
        }
        tap("btnStore");
        // Tapping slot 2's background moves the highlight there from slot 0.
        tap(slot("tab0", 2, "btnBg"));
        assertEquals(1, host.find("tab0").getChild("item_2").currentFrame);
        assertEquals(0, host.find("tab0").getChild("item_0").currentFrame);
        assertEquals("冰冻、暂停、炸弹各1个", text(host.find("tab0"), "txtTime"));
    }

    @Test
    public void yuanPurchaseAnsweredUnpaidChangesNothingAndPromoCloses() {
        tap("btnStore");
        tap(slot("tab0", 2, "btnBuy"));
        host.run(0.5f);
        // An unpaid order sends one 1004 and leaves the store open with the 2001 stock at 3.
        assertEquals("[1004]", events.toString());
        assertNotNull(host.find("WinStore"));
        assertEquals(3, DataCenter.instance.getItem(13, 2001).getQuantity());
        tap("btnClose");

        tap("btnPromote");
        assertEquals("新手礼包", text(host.find("WinPromo"), "txtTitle"));
        assertEquals("1元购买", text(host.find("btnOK"), "txtName"));
        tap("btnOK");
        host.run(0.5f);
        assertNull(host.find("WinPromo"));
        // The unpaid promo closes with no window left current, and neither the coins, the promo
        // button nor store id 6 change.
        assertNull(PopupManager.getInstance().getCurrentWindow());
        assertEquals("[1004, 1004]", events.toString());
        assertEquals("2000", hubCoins());
        assertEquals("新手礼包", text(host.find("btnPromote"), "txtName"));
        assertFalse(DataCenter.instance.user.buyStoreIds.contains(6));
    }

    @Test
    public void paidPromoGrantsTheItemAndRefreshesTheHub() {
        tap("btnPromote");
        CeltAgent.payNextOrder();
        tap("btnOK");
        host.run(0.5f);
        // Paid, the pack adds 1000 coins (2000 to 3000) and two of item 2001 (3 to 5), and the
        // promo button moves on to the next pack.
        assertEquals("[1003]", events.toString());
        assertNull(host.find("WinPromo"));
        assertEquals("3000", hubCoins());
        assertEquals(5, DataCenter.instance.getItem(13, 2001).getQuantity());
        assertEquals("超值礼包", text(host.find("btnPromote"), "txtName"));
    }

    @Test
    public void promoFromEachCallerClosesWith1004AndGivesTheWindowUnderneathBack() {
        // Spends five of item 113 (type 11) first; after that btnStart opens a promo over the
        // start panel instead of starting.
        DataCenter.instance.useItem(11, 113, 5);
        tapLevel("1");
        tap("btnStart");
        assertClosesBackTo("WinStart", "无限爱心");
        tap("btnClose");

        tap("btnUnlock");
        tap("btnOK");
        assertClosesBackTo("WinUnlockMap", "开启全部地图");
        tap("btnClose");

        DataCenter.instance.requestDailyRewards();
        host.run(2);
        tap("btnDouble");
        assertClosesBackTo("WinDaily", "超值礼包");
        tap("btnClose");

        tap("btnCollect");
        host.run(2);
        tap("toy_1003");
        assertEquals("开启全部地图", text(host.find("WinPromo"), "txtTitle"));
        tap("btnClose");
        assertNull(host.find("WinPromo"));
        assertNotNull(host.find("CollectView"));
        // Four 1004 events in all: three from the windows checked above and one from closing the
        // promo over CollectView.
        assertEquals(4, events.size());
    }

    private void assertClosesBackTo(String under, String title) {
        // While the promo shows, the window underneath cannot be found; after the close, the first
        // new event is 1004 and the same window is back as PopupManager's current window.
        UIElement window = host.find(under);
        assertNull(window);
        assertEquals(title, text(host.find("WinPromo"), "txtTitle"));
        int seen = events.size();
        tap("btnClose");
        assertNull(host.find("WinPromo"));
        assertEquals(Integer.valueOf(1004), events.get(seen));
        assertNotNull(host.find(under));
        assertSame(host.find(under), PopupManager.getInstance().getCurrentWindow());
    }

    @Test
    public void heartPackPaidAtTheStartPanelMakesHeartsUnlimitedAndTheLevelStarts() {
        DataCenter.instance.useItem(11, 113, 5);
        tapLevel("1");
        tap("btnStart");
        CeltAgent.payNextOrder();
        tap("btnOK");
        host.run(0.5f);
        // Once paid, hearts become unlimited, the hub heart timer shows that state, and the start
        // panel stays open.
        assertTrue(DataCenter.instance.hasInfiniteHearts());
        assertEquals("无尽", hubHeartTimer());
        assertNotNull(host.find("WinStart"));

        tap("btnStart");
        host.run(3);
        assertNull(host.find("WinStart"));
        assertNotNull(host.find("HubLevel"));
    }

    @Test
    public void paidCoinsForAStartPowerCheckThatPower() {
        for (int id = 1; id <= 5; id++) {
            GameHost.book(id, true, 2500, 0);
        }
        // Spends coins down to 100, so checking a start power costs more than the player has and
        // opens the coin pack promo.
        DataCenter.instance.useItem(11, 111, DataCenter.instance.getCoinCount() - 100);
        host.run(1);
        tapLevel("6");
        StartPowerItem power = (StartPowerItem) host.find("WinStart").getChild("item_0");
        assertFalse(power.isChecked());
        tap(power.getChild("btnCheckBox"));
        assertEquals("一箱钻石", text(host.find("WinPromo"), "txtTitle"));
        CeltAgent.payNextOrder();
        tap("btnOK");
        host.run(0.5f);
        // Paying both credits the pack and checks the power; the end numbers pin both sides, with
        // 1300 coins left and 300 recorded as spent.
        assertTrue(power.isChecked());
        assertEquals(1300, DataCenter.instance.getCoinCount());
        assertEquals(300, DataCenter.instance.coinsSpent);
    }
}
