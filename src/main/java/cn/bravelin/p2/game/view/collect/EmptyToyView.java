/*
 * Placeholder element that loads the "Toy_None" layout from bravelin/game.json without a class
 * map.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.UIElement;

public class EmptyToyView extends UIElement {
    public EmptyToyView() {
        this.loadLayout(
                "bravelin/game.json",
                "Toy_None", null);

    }
}
