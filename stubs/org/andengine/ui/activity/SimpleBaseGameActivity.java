package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

// Stand-in for AndEngine's SimpleBaseGameActivity under its real name: creates resources, then the scene it shows.
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
    // onCreateResources
    protected abstract void c();

    // onCreateScene
    protected abstract Scene d();

    @Override
    void onCreateGame() {
        c();
        mEngine.setScene(d());
    }
}
