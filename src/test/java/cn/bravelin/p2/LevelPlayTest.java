/*
 * Drives levels end to end through a GameHost under Robolectric. Each play test starts the program
 * and books earlier wins through GameHost.book so the level is open on the map. It then taps the
 * level's node, runs to the ready-go and taps merging pieces until the level ends, checking the
 * end window, coins, hearts, stars and map progress. The helpers share the host field and read the
 * singletons DataCenter.instance, GameLevelState.instance and the PopupManager's top window, so
 * startToReadyGo needs a start panel already open. The last three tests leave the UI aside and
 * check merge rules, result booking and scoring on the model directly.
 */
package cn.bravelin.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIScaledSprite;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.game.model.GameLevelState;
import cn.bravelin.p2.game.model.Lane;
import cn.bravelin.p2.game.obj.Item;
import cn.bravelin.p2.game.util.LinkUtils;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.model.vo2.LevelInfo;
import cn.bravelin.p2.ui.EndWindow;
import cn.bravelin.p2.ui.PauseWindow;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.start.WinStartPanel;

/** A level from the map's start panel through play, pause and back to its end window. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    /**
     * Built fresh in setUp and shut down in tearDown; every helper drives the program through it.
     */
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        // Only built here; each test starts it itself, and the time-mode test also stops and
        // restarts it partway.
        host = new GameHost();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so a host is never left running
        // into the next test.
        host.shutdown();
    }

    /** Starts the program and lets the first start's welcome intro end; today's daily reward counts as claimed. */
    private void startOnMap() {
        // The first start gets ten seconds of game time for its intro before the flag is set.
        host.start().run(10);
        DataCenter.instance.user.stat.hasDailyReward = true;
    }

    /** Wins the levels before this one through the model, as earlier play would have. */
    private DataCenter clearLevelsBefore(int levelId) {
        DataCenter dc = DataCenter.instance;
        // Books a 3000-point win with no boss toy for each id from 1 to levelId - 1, so levelId 2
        // books only level 1 and levelId 1 books nothing.
        for (int id = 1; id < levelId; id++) {
            GameHost.book(id, true, 3000, 0);
        }
        // Returned so callers can chain onto it, as the time-mode test does with unlockNextMap.
        return dc;
    }

    private void tapLevelNode(int levelId) {
        // A node is matched by the label "txt" under its button's parent, and nodes without that
        // label are skipped. Every matching button is tapped, not just the first.
        for (UIElement btn : host.findAll("btn")) {
            UILabel txt = (UILabel) ((UIElement) btn.getParent()).getChild("txt");
            if (txt != null && txt.getText().equals("" + levelId)) {
                host.tap(btn);
            }
        }
        // Half a second lets the start panel open before callers read window().
        host.run(0.5f);
    }

    private String text(String name) {
        // The cast assumes the named element is a UILabel.
        return ((UILabel) host.find(name)).getText();
    }

    private UIElement window() {
        // Null when no popup is open, which the pause test relies on after resume.
        return PopupManager.getInstance().getCurrentWindow();
    }

    /** Starts the level on the open start panel and runs it to the ready-go, then until the clock runs. */
    private GameLevelState startToReadyGo() {
        host.tap(host.find("btnStart"));
        // Polls in 0.1 s steps for at most 100 steps, which is 10 s of game time. If the ready-go
        // never shows, the asserts below fail.
        for (int i = 0; i < 100 && host.find("PopReadyGo") == null; i++) {
            host.run(0.1f);
        }
        GameLevelState game = GameLevelState.instance;
        // At ready-go every lane is filled and the clock has not started: running is false and
        // elapsedTime is exactly 0.
        for (Lane lane : game.lanes) {
            assertTrue(lane.filled);
        }
        assertFalse(game.flags.running);
        assertEquals(0, game.elapsedTime, 0);
        // 2.5 s carries play past the ready-go, after which the clock counts and the popup is
        // gone.
        host.run(2.5f);
        assertTrue(game.elapsedTime > 0);
        assertNull(host.find("PopReadyGo"));
        return game;
    }

    /** Taps two pieces on screen that merge, boss pieces only until the boss toy is done. */
    private boolean tapMatchingPieces(GameLevelState game) {
        // While a boss exists (bossId > 0) and is not cleared, only special pieces may be the
        // first tap.
        boolean bossOnly = game.bossId > 0 && !game.bossCleared;
        for (Lane a : game.lanes) {
            for (Lane b : game.lanes) {
                for (Item x : a.kits) {
                    for (Item y : b.kits) {
                        // Only kind 1 items are tried, and both must sit at x > 60; x != y keeps a
                        // piece from pairing with itself. The first pair canMerge accepts is
                        // tapped, x then y, so each call makes at most one merge.
                        if (x != y && x.kind == 1 && (x.special || !bossOnly) && x.position.x > 60 && y.position.x > 60 && LinkUtils.canMerge(x, y)) {
                            host.tapScene(x.position.x, x.position.y);
                            host.tapScene(y.position.x, y.position.y);
                            return true;
                        }
                    }
                }
            }
        }
        // Callers then run half a second so new pieces can come into view.
        return false;
    }

    @Test
    public void levelFromStartPanelIsWonByTappingPiecesAndBooked() {
        startOnMap();
        DataCenter dc = clearLevelsBefore(2);
        int coins = dc.getCoinCount();
        // Level 2 can be tapped because clearLevelsBefore(2) booked level 1.
        tapLevelNode(2);
        assertTrue(window() instanceof WinStartPanel);
        assertEquals("第2关", text("txtTitle"));

        GameLevelState game = startToReadyGo();
        // Hearts read 4 during play; after the win the test expects 5.
        assertEquals(4, dc.getHeartQuantity());
        // Runs up to 60 rounds, stopping once a toy is removed or finished. Each round either
        // merges one pair or, with no pair in view, runs 0.5 s.
        for (int i = 0; i < 60 && game.removedKits.isEmpty() && game.finishToyNum == 0; i++) {
            if (!tapMatchingPieces(game)) {
                host.run(0.5f);
            }
        }
        // After 3 s the target label reads one of two toys done and doneKits holds one.
        host.run(3);
        assertEquals("1/2", text("txtTarget"));
        assertEquals(1, game.doneKits.size());
        for (int i = 0; i < 60 && !game.flags.over; i++) {
            if (!tapMatchingPieces(game)) {
                host.run(0.5f);
            }
        }
        assertTrue(game.flags.success);
        assertEquals("2/2", text("txtTarget"));
        // Waits up to 3 s in 0.1 s steps for the end window. A won level opens it on frame 0,
        // while the lost ends below show frame 2.
        for (int i = 0; i < 30 && !(window() instanceof EndWindow); i++) {
            host.run(0.1f);
        }
        assertEquals(0, window().currentFrame);
        UILabel score = (UILabel) window().getChild("txtScore");
        // Right after opening, the score label is still counting up below 2000 while the final
        // score is at least 2000. After 2.5 s more it shows the exact score.
        assertTrue(game.scoreCounter.score >= 2000 && Integer.parseInt(score.getText()) < 2000);
        host.run(2.5f);
        assertEquals("" + game.scoreCounter.score, score.getText());
        assertEquals(1, ((UIScaledSprite) window().getChild("progressBar")).getScale(), 0);
        // This first clear pays 120 coins, which the balance reflects; hearts return to 5, level 2
        // keeps three stars and the map moves on to level 3.
        assertEquals("120", ((UILabel) window().getChild("txtCoin")).getText());
        assertEquals(2, window().getChild("spMedal").currentFrame);
        assertEquals(coins + 120, dc.getCoinCount());
        assertEquals(5, dc.getHeartQuantity());
        assertEquals(3, dc.getUserLevel(2).star);
        assertEquals(3, dc.user.map.currentLevelId);

        // Continue returns to the map, where level 3's node now opens its start panel.
        host.tap(host.find("btnContinue"));
        host.run(1);
        assertNotNull(host.find("HubMap"));
        tapLevelNode(3);
        assertEquals("第3关", text("txtTitle"));
    }

    @Test
    public void bossLevelWinRevealsNewToyAndContinuesToCollection() {
        startOnMap();
        clearLevelsBefore(10);
        tapLevelNode(10);
        GameLevelState game = startToReadyGo();
        // Allows up to 200 rounds, more than level 2 needs, since boss pieces must go first.
        for (int i = 0; i < 200 && !game.flags.over; i++) {
            if (!tapMatchingPieces(game)) {
                host.run(0.5f);
            }
        }
        assertTrue(game.flags.success && game.bossCleared);
        // Six seconds lets the end window open with the reveal element for toy 1002, whose state
        // is then 44.
        host.run(6);
        assertTrue(window() instanceof EndWindow);
        assertNotNull(host.find("toy_0_1002_0"));
        assertEquals(44, DataCenter.instance.getToy(1002).state);

        // After a boss win, continue leads to the collection hub, not the map.
        host.tap(host.find("btnContinue"));
        host.run(1);
        assertNotNull(host.find("HubCollect"));
        assertNotNull(host.find("toy_full_1002"));
    }

    @Test
    public void timeModeLevelIsLostWhenTimeRunsOut() {
        startOnMap();
        // Books levels 1 to 16, unlocks the next map and saves. The test then restarts the
        // program, so level 17 is opened after a fresh start on the saved user.
        clearLevelsBefore(17).unlockNextMap(false);
        DataCenter.instance.saveUser();
        host.stop();
        host.start();
        DataCenter dc = DataCenter.instance;
        int coins = dc.getCoinCount();
        tapLevelNode(17);
        // Opening the start panel preselects 300 + 500 coins of items; unticking item_1 drops the
        // 500.
        assertEquals(300 + 500, dc.coinsSpent);
        host.tap(window().getChild("item_1").getChild("btnCheckBox"));
        assertEquals(300, dc.coinsSpent);
        host.run(0.5f);
        // The top bar's coin label already shows the balance minus 300. The stored count only
        // drops at the start, where coinsSpent returns to 0.
        assertEquals("" + (coins - 300), ((UILabel) host.find("btnCoin").getChild("spSmall").getChild("txtNum")).getText());

        GameLevelState game = startToReadyGo();
        assertEquals(coins - 300, dc.getCoinCount());
        assertEquals(0, dc.coinsSpent);
        // The limit is 60 + 10 s. 68 s after ready-go the level still runs; 2 s more end it as a
        // loss with the timer at 00:00.
        assertEquals(60 + 10, game.timeLimit, 0);
        host.run(68);
        assertFalse(game.flags.over);
        host.run(2);
        assertTrue(game.flags.over);
        assertFalse(game.flags.success);
        assertEquals("00:00", text("txtTarget"));

        // Closing leads to the end window on frame 2. Coins stay at the spent balance, hearts at
        // 4, and level 18 stays locked.
        host.tap(host.find("btnClose"));
        host.run(1);
        assertTrue(window() instanceof EndWindow);
        assertEquals(2, window().currentFrame);
        assertEquals(coins - 300, dc.getCoinCount());
        assertEquals(4, dc.getHeartQuantity());
        assertNull(dc.getUserLevel(18));
    }

    @Test
    public void pauseResumesOrEndsLevelRetryReopensStartAndBackTwiceEnds() {
        startOnMap();
        clearLevelsBefore(2);
        tapLevelNode(2);
        GameLevelState game = startToReadyGo();

        // While paused, a full second passes with elapsedTime unchanged; resume closes the popup
        // and the clock moves on.
        host.tap(host.find("btnPause"));
        assertTrue(window() instanceof PauseWindow);
        float elapsed = game.elapsedTime;
        host.run(1);
        assertEquals(elapsed, game.elapsedTime, 0);
        host.tap(host.find("btnResume"));
        host.run(1);
        assertNull(window());
        assertTrue(game.elapsedTime > elapsed);

        // Pause and end are tapped back to back. A second later the level is over and the end
        // window shows frame 2.
        host.tap(host.find("btnPause"));
        host.tap(host.find("btnEnd"));
        host.run(1);
        assertTrue(game.flags.over);
        assertTrue(window() instanceof EndWindow);
        assertEquals(2, window().currentFrame);

        // Retry reopens level 2's start panel, from which a new play starts.
        host.tap(host.find("btnRetry"));
        host.run(1);
        assertTrue(window() instanceof WinStartPanel);
        assertEquals("第2关", text("txtTitle"));
        game = startToReadyGo();
        // The first back press only toasts and leaves the level running; the second ends it and
        // opens the end window.
        host.back();
        assertEquals("再按一次结束关卡挑战", ShadowToast.getTextOfLatestToast());
        assertFalse(game.flags.over);
        host.back();
        host.run(1);
        assertTrue(game.flags.over);
        assertTrue(window() instanceof EndWindow);
    }

    @Test
    public void piecesMergeOnlyWithTheSameToysFreeSlotsAndCompleteWhenFull() {
        // head, body and legs differ only in the last argument; otherToy has 12 where they have
        // 11.
        ArrayList<Integer> art = new ArrayList<Integer>(Arrays.asList(1, 1, 1));
        Item head = LinkUtils.createPiece(0, art, 11, 3, 0), body = LinkUtils.createPiece(0, art, 11, 3, 1);
        Item legs = LinkUtils.createPiece(0, art, 11, 3, 2), otherToy = LinkUtils.createPiece(0, art, 12, 3, 2);
        // The same last argument, a different third argument or a different first argument each
        // stop a merge.
        assertTrue(LinkUtils.canMerge(head, body));
        assertFalse(LinkUtils.canMerge(head, LinkUtils.createPiece(0, art, 11, 3, 0)));
        assertFalse(LinkUtils.canMerge(head, otherToy));
        assertFalse(LinkUtils.canMerge(head, LinkUtils.createPiece(1, art, 11, 3, 2)));
        // Freezing otherToy makes it mergeable with head; marking head special stops that again.
        otherToy.frozen = true;
        assertTrue(LinkUtils.canMerge(head, otherToy));
        head.special = true;
        assertFalse(LinkUtils.canMerge(head, otherToy));

        // After body absorbs head it is not complete and rejects another piece with body's last
        // argument. Absorbing legs completes it, with children kept in absorb order.
        LinkUtils.absorb(head, body);
        assertFalse(LinkUtils.tryComplete(body));
        assertFalse(LinkUtils.canMerge(LinkUtils.createPiece(0, art, 11, 3, 1), body));
        LinkUtils.absorb(legs, body);
        assertTrue(LinkUtils.tryComplete(body));
        assertEquals(Arrays.asList(head, legs), body.children);

        // Gems merge only with the same first and a different second argument, and never with a
        // piece. One absorbed gem completes the pair.
        Item gem = LinkUtils.createGem(103, 0), pair = LinkUtils.createGem(103, 1);
        assertFalse(LinkUtils.canMerge(gem, LinkUtils.createGem(103, 0)));
        assertFalse(LinkUtils.canMerge(gem, LinkUtils.createGem(104, 1)));
        assertFalse(LinkUtils.canMerge(gem, legs));
        assertTrue(LinkUtils.canMerge(gem, pair));
        LinkUtils.absorb(gem, pair);
        assertTrue(LinkUtils.tryComplete(pair));
    }

    @Test
    public void resultGivesStarsByThresholdsCoinsOnlyForWinsAndFirstClearBonus() {
        // No intro run here, since this test books results only through the model.
        host.start();
        DataCenter dc = DataCenter.instance;
        int coins = dc.getCoinCount();
        // A loss books 0 coins, leaves hearts at 4 and keeps level 2 locked.
        GameResult lost = GameHost.book(1, false, 1500, 0);
        assertFalse(lost.win);
        assertEquals(0, lost.coins);
        assertEquals(4, dc.getHeartQuantity());
        assertNull(dc.getUserLevel(2));

        // 1499 points give one star, and this first clear pays 110 coins and opens level 2.
        GameResult first = GameHost.book(1, true, 1499, 0);
        assertEquals(1, first.stars);
        assertTrue(first.firstClear);
        assertEquals(110, first.coins);
        assertEquals(4, dc.getHeartQuantity());
        assertNotNull(dc.getUserLevel(2));

        // A replay at 2000 gives three stars but no first-clear flag and 32 coins. The balance
        // rises by 110 + 32, and the level keeps three stars.
        GameResult again = GameHost.book(1, true, 2000, 0);
        assertEquals(3, again.stars);
        assertFalse(again.firstClear);
        assertEquals(32, again.coins);
        assertEquals(coins + 110 + 32, dc.getCoinCount());
        assertEquals(3, dc.getUserLevel(1).star);
    }

    /**
     * Fetches the level's LevelInfo and sets selectedPowers in order from the booleans given.
     * Slots beyond them keep their values, and the info is loaded into a newly built
     * GameLevelState.
     */
    private static GameLevelState load(int levelId, boolean... powers) {
        LevelInfo info = DataCenter.instance.getLevelDetail(levelId);
        for (int i = 0; i < powers.length; i++) {
            info.selectedPowers[i] = powers[i];
        }
        GameLevelState game = new GameLevelState();
        game.loadLevel(info);
        return game;
    }

    @Test
    public void levelEndsByItsModeAndScoresToysWithPowerAndCombos() {
        host.start();
        GameLevelState game = load(1);
        // With finishToyNum at 2, level 1 ends as a win on flags.update(0), with no time advanced.
        game.finishToyNum = 2;
        game.flags.update(0);
        assertTrue(game.flags.over && game.flags.success);

        game = load(1);
        // With no taps, steps 1/60 s at a time for up to 3600 steps, calling start whenever ready
        // is set. Level 1 ends as a loss with lane 0 at its end.
        for (int i = 0; i < 60 * 60 && !game.flags.over; i++) {
            if (game.flags.ready) {
                game.start();
            }
            game.update(1 / 60f);
        }
        assertTrue(game.flags.over);
        assertFalse(game.flags.success);
        assertTrue(game.lanes.get(0).reachedEnd());

        // With time used up, level 1001 is judged by score: 1999 loses, 2000 wins.
        game = load(1001);
        game.elapsedTime = game.timeLimit;
        game.scoreCounter.score = 1999;
        game.flags.update(0);
        assertTrue(game.flags.over && !game.flags.success);
        game.scoreCounter.score = 2000;
        game.flags.update(0);
        assertTrue(game.flags.success);

        // Level 7 is loaded after booking levels 1 to 6, with the second power ticked.
        clearLevelsBefore(7);
        game = load(7, false, true);
        Item toy = game.lanes.get(0).pool.takeNext();
        // With that power the perfect bonus is 1200. Three combo hits add 144 (48 + 96). After
        // resetCombo, one more hit leaves comboScore plus perfectScore at that same total.
        game.scoreCounter.addPerfectBonus(toy);
        assertEquals(1200, game.scoreCounter.score);
        game.scoreCounter.onComboHit(toy);
        game.scoreCounter.onComboHit(toy);
        game.scoreCounter.onComboHit(toy);
        assertEquals(1200 + 48 + 96, game.scoreCounter.score);
        game.scoreCounter.resetCombo();
        game.scoreCounter.onComboHit(toy);
        assertEquals(1200 + 48 + 96, game.scoreCounter.comboScore + game.scoreCounter.perfectScore);
    }
}
