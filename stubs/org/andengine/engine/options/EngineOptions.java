package org.andengine.engine.options;

import org.andengine.engine.camera.b;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

// Stand-in for AndEngine's EngineOptions under its real name: only the camera is used.
public class EngineOptions {
    private final b camera;
    private final AudioOptions audioOptions = new AudioOptions();

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy policy, b camera) {
        this.camera = camera;
    }

    public EngineOptions setWakeLockOptions(WakeLockOptions options) {
        return this;
    }

    // getAudioOptions
    public AudioOptions d() {
        return audioOptions;
    }

    public b getCamera() {
        return camera;
    }
}
