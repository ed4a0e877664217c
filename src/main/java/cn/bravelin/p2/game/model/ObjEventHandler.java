/*
 * Reacts to special gems by their layer value and registers with the global EventDispatcher for
 * events 20131 and 20132. A layer-101 gem locks touch on the shared GameLevelState and is kept as
 * triggerObj until ObjEventListener sees either event and unlocks. Other layers reset lane motion
 * or add a skill. release must be called to unregister the listener.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.obj.Gem;

import java.util.List;

public class ObjEventHandler {

    private EventListener listener = new ObjEventListener(this);

    Gem triggerObj;

    GameLevelState game;

    public ObjEventHandler(GameLevelState game) {
        this.game = game;
        EventDispatcher.addListener(20131, listener);
        EventDispatcher.addListener(20132, listener);
    }

    public void onObjEvent(Gem obj) {
        // Layers other than 101 to 104 are ignored.
        switch (obj.layer) {
            case 101:
                triggerObj = obj;
                game.lockTouch();
                break;
            case 102:
                resetLaneSpeeds();
                break;
            case 103:
                startCoinConvert();
                break;
            case 104:
                startTypeSpread();
                break;
            default:
                break;
        }
    }



    private void resetLaneSpeeds() {
        List<Lane> lanes = game.lanes;
        int size = lanes.size();
        // Every lane's motion is reset, not only one lane.
        for (int i = 0; i < size; i++) {
            lanes.get(i).motion.reset();
        }
    }

    private void startCoinConvert() {
        game.skillManager.addSkill(3100);
    }

    private void startTypeSpread() {
        game.skillManager.addSkill(2005);
    }

    public void release() {
        EventDispatcher.removeListener(20131, listener);
        EventDispatcher.removeListener(20132, listener);
        game = null;
        triggerObj = null;
    }
}
