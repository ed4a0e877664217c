/*
 * A single collection slot that shows an EmptyToyView when the toy's state is 0 and a ToyView
 * otherwise. Each child view is created on first need and then hidden or shown. setToy releases
 * any existing ToyView, so refresh builds a new one for the new toy. release clears the references
 * before handing off to the base release.
 */
package cn.bravelin.p2.game.view.collect;

import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.p2.model.vo2.UserToyInfo;
import cn.bravelin.p2.ui.ToyView;

public class ToyItem extends UIElement {

    public UserToyInfo toy;

    private ToyView itemView;
    private EmptyToyView emptyView;

    public ToyItem(UserToyInfo toy) {
        setToy(toy);
    }

    public void setToy(UserToyInfo toy) {
        this.toy = toy;
        if (itemView != null) {
            // Released here so a ToyView built for an earlier toy is never reused for the new one.
            itemView.release();
            itemView = null;
        }
        refresh();
    }

    private void refresh() {
        if (toy.state == 0) {
            if (emptyView == null) {
                this.emptyView = new EmptyToyView();
                this.addChild(emptyView);
            }
            emptyView.setVisible(true);
            // The frame is toyModel minus one, so toyModel must be at least 1; for example,
            // toyModel 3 shows frame 2.
            emptyView.setFrame(toy.toyModel - 1);
            if (itemView != null) {
                itemView.setVisible(false);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisible(false);
            }
            if (itemView == null) {
                this.itemView = new ToyView(toy);
                this.addChild(itemView);
            } else {
                itemView.refreshToyFrames();
            }
            itemView.setVisible(true);
        }
    }

    @Override
    public void release() {
        // Clears references only; the child views are released through super.release, if it
        // releases children.
        toy = null;
        itemView = null;
        emptyView = null;
        super.release();
    }

}
