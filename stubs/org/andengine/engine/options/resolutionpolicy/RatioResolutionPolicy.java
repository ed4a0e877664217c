package org.andengine.engine.options.resolutionpolicy;

// Stand-in for AndEngine's RatioResolutionPolicy under its real name: the view fills the window, touches are scaled.
public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float width, float height) {
    }
}
