/*
 * Listener for EndWindow that, on event 1007, rewrites the result to a three-star win scored at
 * the third threshold and redraws it; other codes, including 1004, do nothing.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class EndEventListener implements EventListener {
    final EndWindow window;

    EndEventListener(EndWindow endWindow) {
        window = endWindow;
    }

    @Override
    public void onEvent(int eventCode, Object param) {
        switch (eventCode) {
            case 1007:
                window.result.bestStars = 3;
                window.result.stars = 3;
                window.result.win = true;
                window.result.score = window.result.scoreThresholds.get(2);
                window.refreshResult();
                break;
        }
    }
}
