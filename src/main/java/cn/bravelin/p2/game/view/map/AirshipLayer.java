package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.p2.ui.GameWidget;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.store.StoreWindow;

import org.andengine.input.touch.a;

public class AirshipLayer extends GameWidget {
    public AirshipLayer() {
        a("bravelin/map.json", "CpAirship");
    }

    @Override
    public void onEnter() {
        super.onEnter();
        bindButton("btnShip");
        // Ship button is bound but set non-interactive
        PulseHighlight ui = (PulseHighlight)b("btnShip");
        ui.setInteractive(false);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onClick(PulseHighlight ui, a event) {
        super.onClick(ui, event);
        // Handle ship-specific click events
        if (ui.name.equals("btnShip")) {
            // Airship clicked - open shop
            PopupManager.getInstance().show(new StoreWindow());
        }
    }
}
