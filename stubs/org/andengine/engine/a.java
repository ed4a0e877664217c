package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.b;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.controller.h;

// Stand-in for AndEngine's Engine (obfuscated org.andengine.engine.a): ticks the update handlers and the scene at fixed
// 1/60 s steps from a main-thread Handler, and routes the view's touches to the scene in scene coordinates.
public class a implements View.OnTouchListener {
    private static final float STEP = 1 / 60f;

    private final b camera;
    private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scene scene;
    private boolean running;
    private long startMillis;
    private long ticks;

    /**
     * Each tick here passes a fixed 1/60 s on the main thread, even when the frame runs late.
     * AndEngine's Engine instead runs its updates on its own update thread and passes the time
     * that actually elapsed.
     */
    private final Runnable tick = new Runnable() {
        public void run() {
            for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(updateHandlers)) {
                updateHandler.onUpdate(STEP);
            }
            if (scene != null) {
                scene.onUpdate(STEP);
            }
            if (running) {
                ticks++;
                handler.postAtTime(this, startMillis + ticks * 1000 / 60);
            }
        }
    };

    public a(EngineOptions options) {
        this.camera = options.getCamera();
    }

    // registerUpdateHandler
    public void a(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * This stub ignores the controller, and onTouch scales the touches itself. AndEngine's Engine
     * sends touches through the controller it is given.
     */
    public void setTouchController(h touchController) {
    }

    public void start() {
        if (!running) {
            running = true;
            startMillis = SystemClock.uptimeMillis();
            ticks = 1;
            handler.postAtTime(tick, startMillis + 1000 / 60);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (scene == null) {
            return true;
        }
        float x = event.getX() * camera.getWidth() / view.getWidth() + camera.w();
        float y = event.getY() * camera.getHeight() / view.getHeight();
        MotionEvent sceneEvent = MotionEvent.obtain(event);
        sceneEvent.setLocation(x, y);
        scene.onSceneTouchEvent(new org.andengine.input.touch.a(event.getActionMasked(), x, y, sceneEvent));
        return true;
    }
}
