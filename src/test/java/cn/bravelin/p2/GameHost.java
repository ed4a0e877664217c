package cn.bravelin.p2;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.net.NetClient;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.server.GameServer;

/**
 * The host's part of a start: StartActivity, its Intent to Main, the game server stand-in on 127.0.0.1, game time,
 * taps on the content view, and what the screen shows. Used by the start launcher and the tests.
 */
public class GameHost {
    public final GameServer server;
    public ActivityController<Main> controller;
    public Main main;

    public GameHost() throws Exception {
        // Port 0 lets the server take a free port. url() reports it.
        this(new GameServer(0, null).start());
    }

    public GameHost(GameServer server) {
        this.server = server;
        // Set before start() creates the activities, so every request from them reaches this
        // server.
        EngineManager.SERVER_URL = server.url();
    }

    /**
     * Starts the program at StartActivity and runs it until the game scene with its data is up. The server's answers
     * wait until the game scene is set up (as a network slower than the local start would), so what the first start
     * asks before the player has a token (the daily reward) is always asked without one.
     */
    public GameHost start() {
        // Clears what a previous run left in the statics before anything new starts.
        newProcess();
        CountDownLatch sceneUp = new CountDownLatch(1);
        try {
            // This task holds NetClient's single worker, so every request queues behind it until
            // sceneUp counts down.
            netWorker().execute(() -> {
                try {
                    // The 60-second limit frees the worker even if the scene never comes up.
                    sceneUp.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag for the worker's owner.
                    Thread.currentThread().interrupt();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Main is built from the Intent StartActivity issued, so its extras carry through.
        Intent intent = shadowOf(start).getNextStartedActivity();
        controller = Robolectric.buildActivity(Main.class, intent).setup();
        main = controller.get();
        // Runs at most 600 × 0.1 s = 60 s of game time.
        for (int i = 0; i < 600 && (DataCenter.instance == null || DataCenter.instance.getUuid() == null); i++) {
            run(0.1f);
            if (DataCenter.instance != null) {
                // Counting down again after the first time has no effect.
                sceneUp.countDown();
            }
        }
        // Frees the worker even when the loop ended without a DataCenter.
        sceneUp.countDown();
        run(1f);
        return this;
    }

    /** What a new process starts with: Main.onDestroy releases the statics (AssetCache's cache to null) and ends the process. */
    static void newProcess() {
        try {
            java.lang.reflect.Field cache = AssetCache.class.getDeclaredField("cache");
            cache.setAccessible(true);
            // Uses a fresh empty map, so reads after a released run do not meet a null cache.
            cache.set(null, new java.util.HashMap<String, Object>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Cleared so the wait in start() only ever sees the DataCenter the new Main makes.
        DataCenter.instance = null;
        EventDispatcher.clearListeners();
    }

    /** Lets the game run for the given game time; background work (loading, network) gets real time to finish. */
    public void run(float seconds) {
        // Game time advances in 50 ms steps, each with 2 ms of real sleep. For example, 1 s is 20
        // steps and about 40 ms of real time for background threads.
        for (int ms = 0; ms < seconds * 1000; ms += 50) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Then runs whatever is already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** NetClient's single worker (made as NetClient makes it if no request was sent yet); it outlives a Main. */
    private static ExecutorService netWorker() throws ReflectiveOperationException {
        java.lang.reflect.Field worker = NetClient.class.getDeclaredField("worker");
        worker.setAccessible(true);
        // Under the class lock, so concurrent calls here install only one worker.
        synchronized (NetClient.class) {
            if (worker.get(null) == null) {
                worker.set(null, Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "NetClient");
                    // A daemon thread, so the worker never keeps the test JVM alive.
                    thread.setDaemon(true);
                    return thread;
                }));
            }
        }
        return (ExecutorService) worker.get(null);
    }

    /** Stops the program as the system would, once the answers on their way have arrived (NetClient's worker outlives it). */
    public void stop() {
        if (controller != null) {
            try {
                // The worker runs tasks in order, so once this empty task finishes, every request
                // queued before it has finished.
                netWorker().submit(() -> { }).get(60, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Same lifecycle order the system uses to end an activity.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    public void shutdown() {
        stop();
        server.stop();
    }

    /** Taps the middle of an element's bounds through the content view, as a finger would. */
    public void tap(UIElement element) {
        float[] p = element.convertLocalToSceneCoordinates(element.getBounds().getCenterX(), element.getBounds().getCenterY());
        tapScene(p[0], p[1]);
    }

    public void tapScene(float x, float y) {
        View view = main.findViewById(android.R.id.content);
        // The game's view is the content view's first child.
        view = ((android.view.ViewGroup) view).getChildAt(0);
        // Scene coordinates are 960×540. For example, on a 1920×1080 view, scene x 480 becomes
        // view x 960.
        float vx = x * view.getWidth() / 960f, vy = y * view.getHeight() / 540f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0);
        view.dispatchTouchEvent(down);
        // The game runs between down and up, so the tap is seen as a press, not a single event.
        run(0.05f);
        view.dispatchTouchEvent(up);
        run(0.1f);
    }

    /** Drags a finger across the content view from one scene point to another and holds it there before lifting it. */
    public void drag(float x0, float y0, float x1, float y1) {
        View view = ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        float sx = view.getWidth() / 960f, sy = view.getHeight() / 540f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0 * sx, y0 * sy, 0));
        // Ten moves 50 ms apart, each a further tenth of the way to the end point.
        for (int i = 1; i <= 10; i++) {
            run(0.05f);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE,
                    (x0 + (x1 - x0) * i / 10) * sx, (y0 + (y1 - y0) * i / 10) * sy, 0));
        }
        run(0.3f);
        // A last move at the end point, then the lift at the same time and place.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 850, MotionEvent.ACTION_MOVE, x1 * sx, y1 * sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 850, MotionEvent.ACTION_UP, x1 * sx, y1 * sy, 0));
        run(1f);
    }

    /** Presses and releases the back key on the activity. */
    public void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.1f);
    }

    /** The visible elements with this name, the topmost first. */
    public List<UIElement> findAll(String name) {
        List<UIElement> all = new ArrayList<UIElement>();
        collect(EngineManager.getInstance().getScene(), all);
        List<UIElement> found = new ArrayList<UIElement>();
        // collect adds parents before children and earlier siblings before later ones. Walking
        // backwards puts the last-visited element first.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (name.equals(all.get(i).name)) {
                found.add(all.get(i));
            }
        }
        return found;
    }

    /** The topmost visible element with this name, or null. */
    public UIElement find(String name) {
        List<UIElement> found = findAll(name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(org.andengine.entity.c entity, List<UIElement> out) {
        // An entity for which n() is false is skipped together with its whole subtree.
        if (entity == null || !entity.n()) {
            return;
        }
        if (entity instanceof UIElement) {
            out.add((UIElement) entity);
        }
        for (int i = 0; i < entity.T(); i++) {
            collect(entity.j(i), out);
        }
    }

    /** Books a level's end in the model as its play would: DataCenter.startLevel, then finishLevel with this result. */
    public static cn.bravelin.p2.model.vo2.GameResult book(int levelId, boolean win, int score, int bossToy) {
        // startLevel must come first, as in real play, before finishLevel books the result.
        DataCenter.instance.startLevel(levelId, false, false);
        cn.bravelin.p2.model.vo.OUserLevelResult result = new cn.bravelin.p2.model.vo.OUserLevelResult();
        result.levelId = levelId;
        result.isWin = win;
        result.score = score;
        result.finishBossToyId = bossToy;
        return DataCenter.instance.finishLevel(result);
    }

    /** Books levels 1..id-1 as won, opens level id's start panel, starts it and runs until its clock runs. */
    public void playLevel(int id) {
        // Lets 10 s of game time pass before booking any levels.
        run(10);
        for (int i = 1; i < id; i++) {
            book(i, true, 2500, 0);
        }
        // Waits at most 200 × 0.5 s = 100 s for the notice queue to empty.
        for (int i = 0; i < 200 && !cn.bravelin.p2.ui.TextNotifier.messageQueue.isEmpty(); i++) {
            run(0.5f); // the rewards' notices
        }
        cn.bravelin.p2.ui.PopupManager.getInstance().showPopup(new cn.bravelin.p2.ui.start.WinStartPanel(id, false));
        run(0.5f);
        // Waits for a GameLevelState other than the one before the tap, so a running earlier level
        // does not count.
        cn.bravelin.p2.game.model.GameLevelState old = cn.bravelin.p2.game.model.GameLevelState.instance, level = old;
        tap(find("btnStart"));
        // Waits at most 100 × 0.25 s = 25 s.
        for (int i = 0; i < 100 && (level == old || !level.flags.running); i++) {
            run(0.25f);
            level = cn.bravelin.p2.game.model.GameLevelState.instance;
        }
    }

    /** The texts of the visible plain text entities (labels and the game's floating notices). */
    public List<String> texts() {
        List<String> out = new ArrayList<String>();
        collectTexts(EngineManager.getInstance().getScene(), out);
        return out;
    }

    private static void collectTexts(org.andengine.entity.c entity, List<String> out) {
        if (entity == null || !entity.n()) {
            return;
        }
        if (entity instanceof org.andengine.entity.text.b) {
            out.add(String.valueOf(((org.andengine.entity.text.b) entity).as()));
        }
        for (int i = 0; i < entity.T(); i++) {
            collectTexts(entity.j(i), out);
        }
    }

    /** What the screen shows: the visible named UI elements with their frames and label texts, as a tree. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        dump(EngineManager.getInstance().getScene(), "", out);
        return out.toString();
    }

    private static void dump(org.andengine.entity.c entity, String indent, StringBuilder out) {
        if (entity == null || !entity.n()) {
            return;
        }
        String next = indent;
        // Only named UIElements are printed and indented. Unnamed ones pass their children up at
        // the same indent.
        if (entity instanceof UIElement && ((UIElement) entity).name != null && ((UIElement) entity).name.length() > 0) {
            UIElement e = (UIElement) entity;
            out.append(indent).append(e.name).append(" (").append(e.getClass().getSimpleName());
            // The frame is printed only for elements with more than one.
            if (e.totalFrames > 1) {
                out.append(", frame ").append(e.currentFrame).append('/').append(e.totalFrames);
            }
            out.append(')');
            if (e instanceof UILabel) {
                out.append(" \"").append(((UILabel) e).getText()).append('"');
            }
            out.append('\n');
            next = indent + "  ";
        }
        for (int i = 0; i < entity.T(); i++) {
            dump(entity.j(i), next, out);
        }
    }
}
