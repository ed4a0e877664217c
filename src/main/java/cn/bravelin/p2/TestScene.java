/*
 * Test scene: showMainMenu builds a WelcomeWindow and passes it to the inherited c(), and
 * releaseLoadingLayer sets loadingLayer to null.
 */
package cn.bravelin.p2;

import cn.bravelin.loading.LoadingLayer;
import cn.bravelin.p2.ui.WelcomeWindow;

import org.andengine.entity.scene.f;

public class TestScene extends f {
    public LoadingLayer loadingLayer;

    public void showMainMenu() {
        WelcomeWindow welcome = new WelcomeWindow();
        c(welcome);
    }

    public void releaseLoadingLayer() {
        if (loadingLayer != null) {
            loadingLayer = null;
        }
    }
}
