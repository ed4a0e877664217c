/*
 * Forwards scene touches to GameScene's levelView and returns its answer while a level is shown;
 * otherwise it returns true without handling them.
 */
package cn.bravelin.p2.game;

import org.andengine.entity.scene.f;

class SceneTouchHandler implements org.andengine.entity.scene.c {

    final GameScene owner;

    SceneTouchHandler(GameScene owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(f pScene, org.andengine.input.touch.a pSceneTouchEvent) {
        if (owner.levelView != null) {
            return owner.levelView.onSceneTouch(pSceneTouchEvent);
        }
        return true;
    }

}
