/*
 * Robolectric tests that build layouts from JSON placed directly into AssetCache. They check child
 * creation, frames, name lookup, the bounds union, hook order, release, a scale action sequence, a
 * nine-slice image and particle release. Probe is mapped through the classes map and records its
 * hook calls in a static list that is cleared before each test.
 */
package cn.bravelin.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.c;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.p2.Main;

@RunWith(RobolectricTestRunner.class)
public class UIElementTest {
    private static final String PATH = "test/ui.json";

    /** A class-mapped child that records its hooks in order. */
    public static class Probe extends UIElement {
        /**
         * Static so that instances made by newInstance all write to one list.
         */
        static List<String> calls = new ArrayList<String>();

        @Override
        public void onInit() {
            calls.add("init:" + name);
        }

        @Override
        public void onShow() {
            calls.add("show:" + name);
        }

        @Override
        public void onExit() {
            calls.add("exit:" + name);
        }

        @Override
        protected void onUpdate(float dt) {
            calls.add("update:" + name);
            super.onUpdate(dt);
        }

        @Override
        public void release() {
            calls.add("release:" + name);
            super.release();
        }
    }

    @Before
    public void putLayout() throws Exception {
        Probe.calls.clear();
        // Win holds two spSmall children in frames 0 and 1, each with its own nested txtNum, a
        // direct txtNum, and a Probe in frame 1 mapped by symbol.
        AssetCache.put(PATH, new JSONObject("{\"Win\": {\"type\": \"Sprite\", \"name\": \"win\", \"children\": ["
                + "{\"type\": \"Sprite\", \"name\": \"spSmall\", \"x\": 10, \"y\": 20, \"width\": 30, \"height\": 40,"
                + " \"children\": [{\"type\": \"Sprite\", \"name\": \"txtNum\"}]},"
                + "{\"type\": \"Sprite\", \"name\": \"spSmall\", \"frameIndex\": 1, \"x\": 50, \"width\": 10, \"height\": 10,"
                + " \"children\": [{\"type\": \"Sprite\", \"name\": \"txtNum\"}]},"
                + "{\"type\": \"Sprite\", \"name\": \"txtNum\", \"width\": 5, \"height\": 5},"
                + "{\"symbol\": \"sp/Probe\", \"name\": \"probe\", \"frameIndex\": 1}"
                + "]}}"));
    }

    private UIElement load() {
        HashMap<String, Class<?>> classes = new HashMap<String, Class<?>>();
        classes.put("sp/Probe", Probe.class);
        UIElement win = new UIElement();
        // The JSON is already in AssetCache, so no file is read.
        win.loadLayout(PATH, "Win", classes);
        return win;
    }

    @Test
    public void buildsChildrenWithFramesAndLookup() {
        UIElement win = load();

        assertEquals("win", win.name);
        // Four direct children and a highest frameIndex of 1 give two frames, with frame 0
        // selected after the build.
        assertEquals(4, win.getChildCount());
        assertTrue(win.getChildAt(3) instanceof Probe);
        assertEquals(2, win.totalFrames);
        assertEquals(0, win.currentFrame);

        UIElement small0 = win.getChild("spSmall");
        assertEquals(10f, small0.getX(), 0f);
        assertEquals(20f, small0.getY(), 0f);
        assertEquals(40f, small0.getBounds().height, 0f);
        assertTrue(small0.isVisible());
        // The probe is in frame 1, so it starts hidden.
        assertFalse(win.getChild("probe").isVisible());
        // union of the children's boxes
        assertEquals(0f, win.getBounds().left, 0f);
        // Right edge 60 comes from the second spSmall at x 50 with width 10, and bottom 60 from
        // the first at y 20 with height 40.
        assertEquals(60f, win.getBounds().right, 0f);
        assertEquals(60f, win.getBounds().bottom, 0f);

        // a direct child wins over a deeper one with the same name
        UIElement deep = small0.getChild("txtNum");
        // getChild looks only at direct children, so the nested txtNum elements are never reached.
        assertSame(win.getChildAt(2), win.getChild("txtNum"));
        assertNotSame(deep, win.getChild("txtNum"));
        assertNull(win.getChild("missing"));
        assertEquals(2, win.findChildren("sp").size());

        win.f(1); // obfuscated callers: setFrame, not setX
        // x stays 0, showing that the int call changed frames and not the position.
        assertEquals(0f, win.getX(), 0f);
        assertEquals(1, win.currentFrame);
        UIElement small1 = win.getChild("spSmall");
        assertNotSame(small0, small1);
        assertEquals(50f, small1.getX(), 0f);
        assertTrue(small1.isVisible());
        assertFalse(small0.isVisible());
        assertTrue(win.getChild("probe").isVisible());
    }

    @Test
    public void hooksFireOnceInOrder() {
        UIElement win = load();
        // loadLayout alone triggers both hooks: onInit during the build and onShow when win
        // attaches the probe.
        assertEquals("[init:probe, show:probe]", Probe.calls.toString());

        UIElement root = new UIElement();
        root.addChild(win);
        // The probe two levels down gets the update even though frame 0 hides it.
        root.onUpdate(0.1f);
        assertEquals("[init:probe, show:probe, update:probe]", Probe.calls.toString());
    }

    @Test
    public void releaseDetachesTheTree() {
        UIElement win = load();
        UIElement root = new UIElement();
        root.addChild(win);
        UIElement probe = win.getChild("probe");
        // Cleared so that only the calls made by release are checked.
        Probe.calls.clear();

        win.release();

        // The probe's onExit from being detached comes before its own release entry.
        assertEquals("[exit:probe, release:probe]", Probe.calls.toString());
        assertEquals(0, root.getChildCount());
        assertNull(win.getParent());
        assertEquals(0, win.getChildCount());
        // The probe was detached too, so nothing in the released subtree keeps a parent.
        assertNull(probe.getParent());
    }

    @Test
    public void scaleByActionAddsItsDeltaStepByStep() throws Exception {
        String step = "{\"type\": \"ScaleBy\", \"duration\": 1, \"deltaScaleX\": 0.5, \"deltaScaleY\": 0.25}";
        // A Sequence of two identical one-second ScaleBy steps.
        AssetCache.put("test/grow.json", new JSONObject("{\"Grow\": {\"name\": \"grow\", \"action\":"
                + " {\"type\": \"Sequence\", \"list\": [" + step + ", " + step + "]}}}"));
        UIElement grow = new UIElement();
        grow.loadLayout("test/grow.json", "Grow");
        // Three one-second ticks: two finish the steps and the third comes after the sequence is
        // done.
        for (int i = 0; i < 3; i++) {
            grow.onUpdate(1f);
        }
        // 2 and 1.5 equal 1 plus each delta taken twice, so the extra tick added nothing.
        assertEquals(2f, grow.D(), 0.001f);
        assertEquals(1.5f, grow.F(), 0.001f);
    }

    @Test
    public void nineSliceWithAZeroLeftMarginLaysOutTheOtherTiles() throws Exception {
        // The texture load is given an activity built by Robolectric.
        AssetCache.activity = Robolectric.buildActivity(Main.class).get();
        AssetLoader.loadTexture("bravelin/textures/ui/ui10.xml"); // need_bg_ok: 110x140
        AssetCache.put("test/slice.json", new JSONObject("{\"Box\": {\"children\": [{\"type\": \"Image\","
                + " \"name\": \"bg\", \"src\": \"need_bg_ok@0,40,80,100,220,280\"}]}}"));
        UIElement box = new UIElement();
        box.loadLayout("test/slice.json", "Box");

        UIElement bg = box.getChild("bg");
        // The test expects the given width 220, six tiles because the zero left margin drops the
        // left column, and the last tile at (190, 240).
        assertEquals(220f, bg.getWidth(), 0f);
        assertEquals(6, bg.getChildCount()); // no left column
        c bottomRight = bg.getChildAt(5);
        assertEquals(190f, bottomRight.w(), 0f);
        assertEquals(240f, bottomRight.x(), 0f);
    }

    @Test
    public void particleSwitchedBeforeItsDelayOrAfterReleaseIsLeftAlone() throws Exception {
        AssetCache.put("test/fx.json", new JSONObject("{\"Fx\": {\"children\": [{\"type\": \"Particle\","
                + " \"name\": \"fx\", \"plist\": \"hearts\", \"delay\": 1}]}}"));
        UIElement fx = new UIElement();
        fx.loadLayout("test/fx.json", "Fx");
        UIParticleSystem particles = (UIParticleSystem) fx.getChild("fx");
        // Switching off, releasing, then switching on again must not throw or re-attach the
        // system; the parent ends with no children.
        particles.setEmitting(false);
        particles.release();
        particles.setEmitting(true);
        assertEquals(0, fx.getChildCount());
    }
}
