/*
 * Routes layout action events for ClawWindow: "claw" plays the claw movie from frame 0, "release"
 * plays it reversed from its last frame index with a sound, and "complete" raises the flag that
 * ClawWindow.onUpdate uses to close the window. Other codes are ignored.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionCallback;

class ClawActionListener implements ActionCallback {
    final ClawWindow window;

    ClawActionListener(ClawWindow clawWindow) {
        window = clawWindow;
    }

    @Override
    public void onEvent(String eventCode) {
        if (eventCode.equals("claw")) {
            window.clawMovie.playOnce(0);
        } else if (eventCode.equals("release")) {
            window.clawMovie.playReverseOnce(window.clawMovie.totalFrames - 1);
            // play sound
            SoundManager.getInstance().playSound("bravelin/music/claw_kit.mp3");
        } else if (eventCode.equals("complete")) {
            window.finished = true;
        }
    }
}
