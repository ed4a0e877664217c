/*
 * Map widget for the airship that loads the CpAirship layout. On show it binds btnShip and then
 * makes it non-interactive. It opens a StoreWindow popup through PopupManager when a touch reaches
 * a button named btnShip.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.store.StoreWindow;

import org.andengine.input.touch.TouchEvent;

public class AirshipLayer extends GameWidget {
    public AirshipLayer() {
        loadLayout("bravelin/map.json", "CpAirship");
    }

    @Override
    public void onShow() {
        super.onShow();
        bindButton("btnShip");
        // Ship button is bound but set non-interactive
        PulseHighlight ui = (PulseHighlight)getChild("btnShip");
        ui.setInteractive(false);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onTouch(PulseHighlight ui, TouchEvent event) {
        // The base handler runs first, and the store then opens for any touch event whose button
        // name matches, without checking the event's action.
        super.onTouch(ui, event);
        // Handle ship-specific click events
        if (ui.name.equals("btnShip")) {
            // Airship clicked - open shop
            PopupManager.getInstance().showPopup(new StoreWindow());
        }
    }
}
