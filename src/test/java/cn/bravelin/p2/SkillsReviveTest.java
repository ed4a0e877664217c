/*
 * Drives whole levels through GameHost. Each test calls play to start a numbered level and bind
 * the live GameLevelState. It then taps HUD elements found by name and advances simulated time
 * with host.run. Finally it reads lane, item and clock state to check each skill's effect. The
 * revive tests run a level until WinPromo appears, then tap OK with the order unpaid, or after
 * CeltAgent.payNextOrder so that it is paid.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.celtgame.sdk.CeltAgent;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;

/** Skills and tools, revive: in a level started from its start panel, through the HUD's real buttons. */
@RunWith(RobolectricTestRunner.class)
public class SkillsReviveTest {
    private GameHost host;
    /**
     * Set only by play, so it stays null until a test calls play; every helper that reads it must
     * run after that.
     */
    private GameLevelState game;

    @Before
    public void setUp() throws Exception {
        host = new GameHost().start();
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    private void play(int level) {
        host.playLevel(level);
        // Read right after playLevel returns, so it holds the level that call started; starting
        // another level needs play again to refresh it.
        game = GameLevelState.instance;
    }

    private String count(String skill) {
        // The child "txt" of the skill button holds its stock label, such as "2个"; the cast fails
        // if that child is not a UILabel.
        return ((UILabel) host.find(skill).getChild("txt")).getText();
    }

    private float lead() {
        // Only lane 0 is sampled, so movement on the other lanes is not checked through this
        // helper.
        return game.lanes.get(0).getLeadPosition();
    }

    private int kits(int kind) {
        // Counts items of one kind on every lane; the tests use kind 1 for ordinary pieces, 2 for
        // tool gems and 3 for coins.
        int n = 0;
        for (Lane lane : game.lanes) {
            for (Item kit : lane.kits) {
                n += kit.kind == kind ? 1 : 0;
            }
        }
        return n;
    }

    /** How far the lanes went back while Hold pulls them (direction −1), clock stopped. */
    private float pulledBack(float from) {
        // min starts at from, so a pull that never goes below from gives 0; the start time is kept
        // to check the clock afterwards.
        float min = from, time = game.elapsedTime;
        // At most 40 steps of 0.05 s, which is 2 s simulated, while lane 0 still moves backward;
        // if it already moves forward the loop does not run.
        for (int i = 0; i < 40 && game.lanes.get(0).direction < 0; i++) {
            host.run(0.05f);
            min = Math.min(min, lead());
        }
        // The clock may drift by at most one step, so time must not advance during the pull.
        assertEquals(time, game.elapsedTime, 0.05f);
        // The deepest point reached, e.g. from 400 with a minimum of 220 gives 180.
        return from - min;
    }

    /** How many toys the ordinary pieces on the lanes belong to. */
    private int toys() {
        Set<Integer> groups = new HashSet<Integer>();
        for (Lane lane : game.lanes) {
            for (Item kit : lane.kits) {
                // Frozen, special and hidden items are left out, and the set merges pieces of the
                // same group, so the result counts distinct groups.
                if (kit.kind == 1 && !kit.frozen && !kit.special && !kit.hidden) {
                    groups.add(kit.group);
                }
            }
        }
        return groups.size();
    }

    private boolean stopped() {
        return game.lanes.get(0).stopped;
    }

    private void runUntilLost() {
        // At most 400 steps of 0.5 s, 200 s simulated; if WinPromo never appears the loop just
        // ends and the next find returns null.
        for (int i = 0; i < 400 && host.find("WinPromo") == null; i++) {
            host.run(0.5f);
        }
    }

    @Test
    public void holdPullsLanesBackSpendsOneCoolsDownAndWithoutStockBuysInStore() {
        play(16); // skills 2004, 2001, 2002
        float before = lead();
        host.tap(host.find("skill_1"));
        assertNotNull(host.find("PopSkill"));
        // Stock starts at three: this cast leaves 2, and the loop below takes it to 1 and then 0.
        assertEquals("2个", count("skill_1"));
        assertTrue(pulledBack(before) > 150);
        // One more second after the pull, lane 0 moves forward again (direction 1) and the popup
        // is gone.
        host.run(1);
        assertEquals(1, game.lanes.get(0).direction);
        assertNull(host.find("PopSkill"));

        host.tap(host.find("skill_1"));
        // A tap right after casting is refused with this notice, and the stock stays at 2.
        assertTrue(host.texts().contains("魔法冷却中"));
        assertEquals("2个", count("skill_1"));

        for (String left : new String[] {"1个", "0个"}) {
            // Each 10 s wait outlasts the cooldown, so each tap casts and spends one.
            host.run(10);
            host.tap(host.find("skill_1"));
            assertEquals(left, count("skill_1"));
        }
        host.run(10);
        host.tap(host.find("skill_1")); // no stock: the store's skill tab, Hold selected
        assertEquals(1, host.find("WinStore").currentFrame);
        assertEquals(2, host.find("item_0").currentFrame);
        host.tap(host.find("item_0").getChild("btnItemBuy"));
        before = lead();
        host.tap(host.find("btnClose")); // closing casts the bought skill
        // The count stays at 0 because the skill bought at the store is spent by the cast on
        // close.
        assertEquals("0个", count("skill_1"));
        assertTrue(pulledBack(before) > 150);
    }

    @Test
    public void powerStopsLanesAndClockForItsSeconds() {
        play(16);
        host.tap(host.find("skill_2"));
        float time = game.elapsedTime, at = lead();
        // At 4 s the lanes are still stopped, with clock and lead unchanged; by 6 s both move
        // again, so the effect ends between 4 s and 6 s.
        host.run(4);
        assertTrue(stopped());
        assertEquals(time, game.elapsedTime, 0.001f);
        assertEquals(at, lead(), 0.001f);
        host.run(2);
        assertFalse(stopped());
        assertTrue(game.elapsedTime > time && lead() > at);
    }

    @Test
    public void bombsFallExplodePiecesNearThemAndEnd() {
        play(16);
        int pieces = kits(1);
        host.tap(host.find("skill_0"));
        assertEquals(5, host.findAll("game_bomb").size());
        float time = game.elapsedTime;
        // Bounded at 40 steps of 0.1 s; while lanes are stopped the clock may move by no more than
        // one step.
        for (int i = 0; i < 40 && stopped(); i++) {
            host.run(0.1f);
            assertEquals(time, game.elapsedTime, 0.1f);
        }
        assertFalse(stopped());
        assertTrue(kits(1) < pieces);
        host.run(1);
        assertEquals(0, host.findAll("game_bomb").size());
        // More than 0.5 s passing in the last second shows the clock restarted after the bombs.
        assertTrue(game.elapsedTime > time + 0.5f);
    }

    @Test
    public void typeSpreadMakesEveryPieceOneToy() {
        play(27); // skills 2005, 2001, 2004
        assertTrue(toys() > 1);
        host.tap(host.find("skill_0"));
        host.run(1.5f);
        // After 1.5 s all ordinary pieces share one group; one cast takes the stock from 3 to 2.
        assertEquals(1, toys());
        assertFalse(stopped());
        assertEquals("2个", count("skill_0"));
    }

    @Test
    public void coinRainTurnsPiecesIntoCreditedCoinsAndGivesThemBack() {
        play(33); // skills 2006, 2002, 2005; its tutorial points at skill_0
        int pieces = kits(1);
        host.tap(host.find("skill_0"));
        // A count still at 3 means the first tap was spent on the tutorial, so the skill is tapped
        // again.
        if ("3个".equals(count("skill_0"))) {
            host.tap(host.find("skill_0")); // the tutorial step took the first tap
        }
        for (int i = 0; i < 40 && kits(1) > 0; i++) {
            host.run(0.05f);
        }
        int coins = kits(3);
        // Every piece became exactly one coin; two seconds later the coins are gone, credited one
        // each to extraCoin, and the same number of pieces is back.
        assertEquals(pieces, coins);
        host.run(2);
        assertEquals(0, kits(3));
        assertEquals(coins, game.extraCoin);
        assertEquals(pieces, kits(1));
        assertFalse(stopped());
    }

    @Test
    public void coinRainWithoutStockOpensStoreAndClosingCastsNothing() {
        host.run(1);
        for (int i = 0; i < 3; i++) {
            // Three spends empty the stock of three, so the tap below finds none and opens the
            // store.
            DataCenter.instance.useSkill(2006); // the game's spend of one skill item
        }
        play(33);
        host.tap(host.find("skill_0"));
        if (host.find("WinStore") == null) {
            host.tap(host.find("skill_0")); // the tutorial step took the first tap
        }
        assertEquals(2, host.find("item_0").currentFrame); // the tab sells 2001, 2002, 2004 only
        host.tap(host.find("btnClose"));
        // Closing the store casts nothing: input comes back, no coins appear and the stock stays
        // at 0.
        assertNull(host.find("WinStore"));
        assertTrue(game.flags.isInputEnabled());
        host.run(1);
        assertEquals(0, kits(3));
        assertEquals("0个", count("skill_0"));
    }

    @Test
    public void toolPairConvertsPiecesToCoinsWhileHudSkillsConflict() {
        play(5); // tool 103 from the third and fifth piece dispensed; skill 2001
        // Waits up to 10 s (40 × 0.25 s) for the two gems to be on the lanes.
        for (int i = 0; i < 40 && kits(2) < 2; i++) {
            host.run(0.25f);
        }
        for (Lane lane : game.lanes) {
            // Iterates over a copy so the tap can change lane.kits without disturbing the loop.
            for (Item gem : lane.kits.toArray(new Item[0])) {
                if (gem.kind == 2) {
                    host.tapScene(gem.position.x, gem.position.y);
                }
            }
        }
        for (int i = 0; i < 20 && kits(3) == 0; i++) {
            host.run(0.05f);
        }
        assertTrue(kits(3) > 0);
        // Lanes stay stopped while the coins are shown; a HUD skill tapped then is refused with
        // this notice and keeps its stock of 3.
        assertTrue(stopped());
        host.tap(host.find("skill_0"));
        assertTrue(host.texts().contains("魔法冲突"));
        assertEquals("3个", count("skill_0"));
        host.run(2);
        assertEquals(0, kits(3));
        assertTrue(game.extraCoin > 0);
        assertFalse(stopped());
    }

    @Test
    public void toolPairWithALongerScheduleSpawnsItsTwoGemsAndPlayGoesOn() {
        host.run(1);
        // Appends one more entry to tool 0's schedule in the level info before play, so the level
        // starts with the longer list.
        DataCenter.instance.getLevelInfo(5).tools.get(0).params.add(7); // three times for a pair of two
        play(5);
        for (int i = 0; i < 40 && game.spawner.dispensedCount < 9; i++) {
            host.run(0.25f);
        }
        // Even after nine pieces have been dispensed, exactly two gems are on the lanes.
        assertTrue(game.spawner.dispensedCount >= 9);
        assertEquals(2, kits(2));
    }

    @Test
    public void reviveUnpaidEndsLevelAsLost() {
        play(16);
        runUntilLost();
        assertEquals(6, host.find("WinPromo").currentFrame); // store item 7
        host.tap(host.find("btnOK")); // the billing stand-in answers unpaid
        host.run(1);
        assertNull(host.find("WinPromo"));
        // Unpaid, the promo closes and WinEnd shows its frame 2 with the level over.
        assertEquals(2, host.find("WinEnd").currentFrame);
        assertTrue(game.flags.over);
    }

    @Test
    public void revivePaidRewindsLanesAndPlayGoesOn() {
        play(16);
        runUntilLost();
        float time = game.elapsedTime;
        CeltAgent.payNextOrder();
        host.tap(host.find("btnOK"));
        host.run(0.5f);
        assertNull(host.find("WinPromo"));
        // Paying rewinds lane 0's lead below 300, and more than 2 s of the following 3 s count on
        // the clock.
        assertTrue(lead() < 300);
        assertFalse(game.flags.over);
        assertTrue(game.flags.isInputEnabled());
        host.run(3);
        assertTrue(game.elapsedTime > time + 2);
        assertNull(host.find("WinEnd"));
    }

    @Test
    public void revivePaidRewindsALaneWhoseOnlyPieceIsAtItsStart() {
        play(16);
        runUntilLost();
        Lane lane = game.lanes.get(1);
        // Lane 1 is cut down to one piece at distance 0, so the rewind starts with nothing behind
        // that piece.
        while (lane.kits.size() > 1) {
            lane.returnKit(lane.kits.get(0), 0);
        }
        lane.kits.get(0).distance = 0;
        CeltAgent.payNextOrder();
        host.tap(host.find("btnOK"));
        host.run(4);
        assertFalse(game.flags.rewinding);
        // After 4 s the rewind has finished and lane 1 is back at normal speed.
        assertEquals(1, lane.speedScale, 0);
    }

    @Test
    public void revivePaidInTimeModeGivesSecondsBack() {
        play(17); // mode 62
        runUntilLost();
        CeltAgent.payNextOrder();
        host.tap(host.find("btnOK"));
        // Paying leaves 15 s on the clock; after 3.5 s more, about 11.5 s remain, within 0.5 s.
        assertEquals(15, game.timeLimit - game.elapsedTime, 0.5f);
        host.run(0.5f); // after the notice of the granted item
        assertTrue(host.texts().contains("时间回流15秒"));
        host.run(3);
        assertFalse(game.flags.over);
        assertEquals(11.5f, game.timeLimit - game.elapsedTime, 0.5f);
    }
}
