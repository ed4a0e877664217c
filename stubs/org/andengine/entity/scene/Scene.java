package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

// Stand-in for AndEngine's Scene under its real name: an entity with touch areas and a touch listener.
public class Scene extends org.andengine.entity.a {
    private final List<d> touchAreas = new ArrayList<d>();
    private c touchListener;
    private boolean frontToBack;

    // registerTouchArea
    public void a(d area) {
        touchAreas.add(area);
    }

    // unregisterTouchArea
    public boolean b(d area) {
        return touchAreas.remove(area);
    }

    // setOnSceneTouchListener
    public void a(c listener) {
        touchListener = listener;
    }

    // setOnAreaTouchTraversalFrontToBack: the last registered area is asked first
    public void au() {
        frontToBack = true;
    }

    // the engine's update entry: onManagedUpdate of the scene and its children
    public void onUpdate(float secondsElapsed) {
        a(secondsElapsed);
    }

    // areas that contain the point, until one answers true; else the scene touch listener
    public boolean onSceneTouchEvent(org.andengine.input.touch.a event) {
        List<d> areas = new ArrayList<d>(touchAreas);
        int count = areas.size();
        for (int k = 0; k < count; k++) {
            d area = areas.get(frontToBack ? count - 1 - k : k);
            // Here the area gets scene coordinates as its local ones; AndEngine converts them to
            // the area's local coordinates first.
            if (area.a(event.b(), event.c()) && area.a(event, event.b(), event.c())) {
                return true;
            }
        }
        return touchListener != null && touchListener.a((f) this, event);
    }
}
