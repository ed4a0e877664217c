/*
 * Shows map icons from DataCenter.getMapIcons, matched to children by each entry's icon tag.
 * refreshIcons stores each entry as its child's data. For types 1 and 2 it shows the spChat bubble
 * only on the selected icon, with a medal count against the required number. onShow also makes
 * each icon non-interactive and registers the layer as its listener. onTouch then unlocks and
 * opens a challenge for type 1, or opens a WinBoxPopup for type 2.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.ui.PulseHighlight;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo2.MapIconEntry;
import cn.bravelin.p2.ui.PopupManager;
import cn.bravelin.p2.ui.WinBoxPopup;
import cn.bravelin.p2.ui.challenge.ChallengeStartPopup;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

public class MapIconLayer extends MapLayerBase {
    private int selectedId;
    public MapIconLayer() {
        loadLayout("bravelin/map.json", "CpMapIcon");
    }

    @Override
    public void onShow() {
        super.onShow();
        this.selectedId = 0;
        this.refreshIcons();
        ArrayList<MapIconEntry> icons = DataCenter.instance.getMapIcons();

        for(int i = 0; i < icons.size(); ++i) {
            MapIconEntry vo = icons.get(i);

            // If no PulseHighlight child matches the tag, a cast or call throws here. The
            // exception is logged with the tag, and the loop moves on to the next icon.
            try {
                PulseHighlight icon = (PulseHighlight)this.getChild(vo.icon.tag);
                icon.setInteractive(false);
                icon.addListener(this);
            } catch (Exception ex) {
                LogUtil.log("aaa::" + vo.icon.tag);
            }
        }

    }

    @Override
    public void release() {
        super.release();
    }

    public void refreshIcons() {
        ArrayList<MapIconEntry> icons = DataCenter.instance.getMapIcons();
        int i;
        MapIconEntry vo;
        this.selectedId = 0;
        // The selected icon is the first entry with a nonzero type that is not yet visible. If
        // none matches, selectedId stays 0.
        for(i = 0; i < icons.size(); ++i) {
            vo = icons.get(i);
            if (vo.icon.iconType != 0 && !vo.visible) {
                this.selectedId = vo.icon.id;
                break;
            }
        }

        for(i = 0; i < icons.size(); ++i) {
            vo = icons.get(i);
            UIElement ui = this.getChild(vo.icon.tag);
            if (ui != null) {
                ui.data = vo;
                // Case 1 falls through to case 2, so both types get the same bubble handling;
                // other types only get their data set.
                switch (vo.icon.iconType) {
                    case 1:
                    case 2:
                        UIElement sp = ui.getChild("spChat");
                        sp.c(vo.icon.id == this.selectedId);
                        if (sp.n()) {
                            sp.setFrame(1);
                            UILabel txt = (UILabel)sp.getChild("txtRequire");
                            // Shows medals of the icon's toy quality against needNum, for example
                            // "7/10".
                            txt.setText(DataCenter.instance.getMedalCount(vo.icon.toyQuality) + "/" + vo.icon.needNum);
                        }
                }
            }
        }

    }

    @Override
    public void onTouch(PulseHighlight ui, TouchEvent event) {
        MapIconEntry vo = (MapIconEntry)ui.data;
        LogUtil.log("IconLayer::onClick>>" + ui);
        switch (vo.icon.iconType) {
            case 1:
                // Unlocking happens on the tap itself. With needNum 10 and 10 medals of that
                // quality, the icon is unlocked, marked visible, and the challenge opens in the
                // same call.
                if (!vo.visible && DataCenter.instance.getMedalCount(vo.icon.toyQuality) >= vo.icon.needNum) {
                    DataCenter.instance.unlockMapIcon(vo.icon.id, false);
                    vo.visible = true;
                }

                if (vo.visible) {
                    PopupManager.getInstance().showPopup(new ChallengeStartPopup(vo.icon.levelId, false));
                } else {
                    // Otherwise a toast reports how many medals are needed.
                    EngineManager.getInstance().showToast("需要" + vo.icon.needNum + "个金牌才能解锁新挑战");
                }
                break;
            case 2:
                PopupManager.getInstance().showPopup(new WinBoxPopup(vo));
        }

    }
}
