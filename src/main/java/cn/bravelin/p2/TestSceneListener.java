/*
 * Handles event 102 for TestMain by putting the activity's gameScene on the engine, then hiding
 * the loading scene and clearing its reference; any other event id is ignored.
 */
package cn.bravelin.p2;

import cn.bravelin.engine.core.EventListener;

class TestSceneListener implements EventListener {
    final TestMain activity;

    TestSceneListener(TestMain activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventId, Object param) {
        switch (eventId) {
            case 102:
                activity.getEngine().setScene(activity.gameScene);
                activity.loadingScene.hide();
                activity.loadingScene = null;
                break;
            default:
                break;
        }
    }
}
