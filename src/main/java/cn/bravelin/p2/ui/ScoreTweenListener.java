/*
 * Listener attached to EndWindow's score count-up: b sets the window's scoring flag and a clears
 * it. For levelType 53 with a reward toy, a also fades the medal and shows a ToyView beside it.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UIElement;

class ScoreTweenListener implements org.andengine.entity.modifier.q {
    final EndWindow window;

    ScoreTweenListener(EndWindow endWindow) {
        window = endWindow;
    }

    // score tween running
    @Override
    public void b(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
        window.scoring = true;
    }

    // score tween done
    @Override
    public void a(org.andengine.util.modifier.i<org.andengine.entity.c> pModifier, org.andengine.entity.c pItem) {
        window.scoring = false;
        // update toy
        if (window.result.levelType == 53 && window.result.rewardToy != null) {
            // add toy item
            UIElement item = window.getChild("spMedal");

            // fade out the medal
            item.addModifier(new org.andengine.entity.modifier.a(0.5f, 1.f, 0.f));

            // create toy
            ToyView toy = new ToyView(window.result.rewardToy);
            window.addChild(toy);
            // The toy sits at the medal's right edge and below its bottom by half the toy's width;
            // a medal at (100, 50) sized 80x60 with a 40-wide toy puts the toy at (180, 130),
            // starting fully transparent.
            toy.setX(item.getX() + item.getBounds().getWidth());
            toy.setY(item.getY() + item.getBounds().getHeight() + 0.5f * toy.getWidth());
            toy.setAlpha(0.f);
            toy.addModifier(new org.andengine.entity.modifier.al(new org.andengine.entity.modifier.h(0.4f),
                    new org.andengine.entity.modifier.z(new org.andengine.entity.modifier.a(1.0f, 0.5f, 1.f),
                    new org.andengine.entity.modifier.aj(1.5f, 3.5f, 1.0f, 0.f, 0.f,
                    org.andengine.util.modifier.ease.f.a()))));
        }
    }
}
