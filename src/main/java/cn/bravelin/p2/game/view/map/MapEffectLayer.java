/*
 * Animates the map's ambient clips. onShow builds a new list of MapEffectItems, one per mc_N clip,
 * each with its own timing and placement, and starts the four mc_9_ clips on a random frame.
 * onUpdate advances every item before the base update, and release frees the items and drops the
 * list. Because items is created in onShow, onShow must run before the first update.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UIMovieClip;

import java.util.ArrayList;

public class MapEffectLayer extends UIElement {
    private ArrayList<MapEffectItem> items;
    public MapEffectLayer() {
        loadLayout("bravelin/map.json", "CpMapEffect");
    }

    @Override
    public void onShow() {
        super.onShow();
        this.items = new ArrayList();
        // Mode 0 with null points: only timing applies, and the clip stays where the layout put
        // it.
        this.addEffect(2, 5.0f, 2.0f, null, 0);
        this.addEffect(3, 6.0f, 3.0f, null, 0);
        float[] points = new float[]{3796.0f, 279.0f, 3942.0f, 285.0f, 2718.0f, 301.0f, 2843.0f, 331.0f, 3522.0f, 160.0f, 3522.0f, 160.0f, 3809.0f, 115.0f, 3894.0f, 131.0f, 3000.0f, 540.0f, 3045.0f, 555.0f};
        // Twenty values make five boxes. A box whose corners match, such as 3522, 160, 3522, 160,
        // always yields that exact point.
        this.addEffect(4, 10.0f, 5.0f, points, MapEffectConfig.MODE_BOX);
        // Twenty-eight values make seven boxes, several of them degenerate single points.
        points = new float[]{165.0f, 397.0f, 320.0f, 397.0f, 25.0f, 50.0f,
                65.0f, 50.0f, 520.0f, 103.0f, 520.0f, 103.0f, 746.0f,
                161.0f, 746.0f, 161.0f, 621.0f, 436.0f, 621.0f, 436.0f,
                454.0f, 409.0f, 454.0f, 409.0f, 84.0f, 285.0f, 84.0f, 285.0f};
        this.addEffect(6, 10.0f, 5.0f, points, MapEffectConfig.MODE_BOX);
        points = new float[]{2216.0f, 50.0f, 2657.0f, 490.0f, 1.5f};
        this.addEffect(7, 10.0f, 5.0f, points, MapEffectConfig.MODE_PATH);
        points = new float[]{2305.0f, 231.0f, 2447.0f, 156.0f, 2350.0f, 369.0f, 2557.0f, 464.0f, 2707.0f, 100.0f};
        this.addEffect(8, 10.0f, 5.0f, points, MapEffectConfig.MODE_POINT);
        // These clips get no MapEffectItem; they only start on a random frame.
        for(int i = 0; i < 4; ++i) {
            ((UIMovieClip)this.getChild("mc_9_" + i)).playRandomFrame();
        }

        points = new float[]{4063.0f, 192.0f, 4285.0f, 265.0f, 4638.0f, 508.0f};
        this.addEffect(10, 10.0f, 5.0f, points, MapEffectConfig.MODE_POINT);
        this.addEffect(11, 5.0f, 2.0f, null, 0);
        points = new float[]{1228.0f, 80.0f, 1117.0f, 202.0f, 1056.0f, 458.0f, 1485.0f, 348.0f, 1388.0f, 295.0f, 1787.0f, 277.0f, 1856.0f, 170.0f, 1682.0f, 147.0f};
        // With base 2 and jitter 0.5, this clip replays every 1.5 to 2 seconds.
        this.addEffect(12, 2.0f, 0.5f, points, MapEffectConfig.MODE_POINT);
    }

    private void addEffect(int index, float baseInterval, float intervalJitter, float[] points, int mode) {
        UIMovieClip mc = (UIMovieClip)this.getChild("mc_" + index);
        // The clip stays hidden until its item's first interval elapses.
        mc.c(false);
        MapEffectConfig config = new MapEffectConfig(this, baseInterval, intervalJitter, points, mode);
        MapEffectItem item = new MapEffectItem(this, mc, config);
        this.items.add(item);
    }

    @Override
    protected void onUpdate(float deltaTime) {
        int count = this.items.size();

        for(int i = 0; i < count; ++i) {
            MapEffectItem item = this.items.get(i);
            item.update(deltaTime);
        }

        super.onUpdate(deltaTime);
    }

    @Override
    public void release() {
        for(int i = this.items.size() - 1; i >= 0; --i) {
            MapEffectItem item = this.items.get(i);
            item.release();
        }

        this.items.clear();
        this.items = null;
        super.release();
    }
}
