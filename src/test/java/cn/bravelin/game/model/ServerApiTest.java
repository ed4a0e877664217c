/*
 * Runs the model's server calls against a local GameServer and checks what comes back through
 * DataCenter events and API callbacks. Each test starts a new server and points
 * EngineManager.SERVER_URL at it. It then gives SharedObject an activity context, caches the
 * bundled config asset and registers one recording listener for six event types before
 * constructing DataCenter. The tests poll until DataCenter.instance has a uuid. Events are copied
 * into a bounded queue that awaitEvent drains. Callback-style API classes report into local queues
 * instead. tearDown stops the server and clears the listeners so none carry into the next test.
 */
package cn.bravelin.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.p2.model.api.customer.Feedback;
import cn.bravelin.p2.model.api.customer.GetList;
import cn.bravelin.p2.model.api.customer.QuestionCallback;
import cn.bravelin.p2.model.api.customer.QuestionListCallback;
import cn.bravelin.p2.model.api.store.BuyMysteryItem;
import cn.bravelin.p2.model.api.store.MysteryBuyCallback;
import cn.bravelin.p2.model.vo.OQuestion;
import cn.bravelin.p2.model.vo.ORankItem;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;
import cn.bravelin.server.GameServer;

/** The API classes and DataCenter against the game server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private GameServer server;
    /**
     * Capacity 16: ArrayBlockingQueue.add throws IllegalStateException once 16 recorded events
     * wait unpolled, so a burst of unconsumed events fails inside onEvent.
     */
    private final BlockingQueue<Object[]> events = new ArrayBlockingQueue<Object[]>(16);
    private final EventListener recorder = new EventListener() {
        @Override
        public void onEvent(int type, Object data) {
            // The type is boxed to Integer here, which is what awaitEvent's cast of e[0] relies
            // on.
            events.add(new Object[] {type, data});
        }
    };

    @Before
    public void setUp() throws Exception {
        // Clearing first makes the recorder the only listener, whatever an earlier test left
        // behind.
        EventDispatcher.clearListeners();
        server = new GameServer(0, null).start();
        // Must come before new DataCenter() so its first requests reach this test's server.
        EngineManager.SERVER_URL = server.url();
        SharedObject.init(Robolectric.buildActivity(Activity.class).create().get());
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bravelin/config.json");
        // The \A delimiter makes next() return the whole stream as one token, giving the full JSON
        // text.
        AssetCache.put("bravelin/config.json", new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        // Registered before DataCenter is built so events fired during its construction are
        // recorded too.
        for (int type : new int[] {100, 101, 7001, 7002, 7003, 7004}) {
            EventDispatcher.addListener(type, recorder);
        }
        // The reference is dropped; tests reach the model only through the static
        // DataCenter.instance.
        new DataCenter();
    }

    @After
    public void tearDown() {
        server.stop();
        EventDispatcher.clearListeners();
    }

    private Object awaitEvent(int type) throws InterruptedException {
        // Events of other types are discarded while searching, so calls must ask for types in the
        // order they arrive. Each poll waits up to 30 s, so the total wait grows while unrelated
        // events keep coming.
        for (Object[] e; (e = events.poll(30, TimeUnit.SECONDS)) != null; ) {
            if ((Integer) e[0] == type) {
                return e[1];
            }
        }
        throw new AssertionError("no event " + type);
    }

    private void awaitRole() throws InterruptedException {
        // At most 300 sleeps of 100 ms, about 30 s, before the assertion below fails.
        for (int i = 0; i < 300 && DataCenter.instance.getUuid() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(DataCenter.instance.getUuid());
    }

    @Test
    public void roleIsCreatedAtFirstStartThenRenamed() throws Exception {
        awaitRole();
        DataCenter.instance.rename("小明");
        awaitEvent(7003);
        assertEquals("小明", DataCenter.instance.user.name);
    }

    @Test
    public void challengeResultShowsInRankListAroundMe() throws Exception {
        awaitRole();
        DataCenter dc = DataCenter.instance;
        dc.startLevel(1001, false, false);
        OUserLevelResult result = new OUserLevelResult();
        result.levelId = 1001;
        result.score = 4321;
        result.isWin = true;
        dc.finishLevel(result);
        dc.submitResult();
        awaitEvent(7004);
        // The server is new for this test, so this single submitted score ranks first.
        assertEquals(1, dc.mapModel.getUserLevel(1001).bestRank);

        dc.loadRankList(1001, false);
        @SuppressWarnings("unchecked")
        ArrayList<ORankItem> list = (ArrayList<ORankItem>) awaitEvent(7001);
        assertEquals(1, list.size());
        assertEquals(0, list.get(0).uid);
        assertEquals(4321, list.get(0).bestScore);
    }

    @Test
    public void feedbackShowsInQuestionList() throws Exception {
        awaitRole();
        // Capacity 2 is enough because the two calls below each add one item and are polled in
        // turn.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(2);
        OQuestion q = new OQuestion();
        q.question = "怎么获得爱心?";
        q.answer = "";
        new Feedback(q, new QuestionCallback() {
            @Override
            public void onResult(OQuestion question) {
                answers.add(question);
            }
        });
        assertEquals("怎么获得爱心?", ((OQuestion) answers.poll(30, TimeUnit.SECONDS)).question);
        new GetList(new QuestionListCallback() {
            @Override
            public void onResult(ArrayList<OQuestion> list) {
                answers.add(list);
            }
        });
        ArrayList<?> list = (ArrayList<?>) answers.poll(30, TimeUnit.SECONDS);
        // The server is new for this test, so the list holds only the question sent just above.
        assertEquals(1, list.size());
        assertEquals("怎么获得爱心?", ((OQuestion) list.get(0)).question);
    }

    @Test
    public void errorCodesReachOnFailedAsEvents() throws Exception {
        // a token-only call sent without a token (before the role exists) is refused with ERROR_AUTH (serious: event 100)
        awaitRole();
        String token = DataCenter.instance.user.uuid;
        // The token is restored straight after the call, so this works only if rename takes the
        // uuid when it is called, and later calls stay authenticated.
        DataCenter.instance.user.uuid = null;
        DataCenter.instance.rename("早了");
        DataCenter.instance.user.uuid = token;
        // -2002 is boxed to Integer, so this equality holds only if the event payload is an
        // Integer too.
        assertEquals(-2002, awaitEvent(100));
        // an unknown mystery item is a business error (general: event 101)
        new BuyMysteryItem(99, new MysteryBuyCallback() {
            @Override
            public void onResult(OUserItem item, OUserStoreMysteryItem msItem) {
                throw new AssertionError("no such item");
            }
        });
        assertEquals(1, awaitEvent(101));
        // The refused rename must leave the locally held name unchanged.
        assertTrue(DataCenter.instance.user.name != null && !DataCenter.instance.user.name.equals("早了"));
    }
}
