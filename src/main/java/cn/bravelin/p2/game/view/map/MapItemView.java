/*
 * Displays one map level node, using the boss layout when built for a boss. bind stores the
 * MapLevelEntry. State 3 gets frame 1, and levels whose id ends in 1 show gold medals against the
 * next map's unlockStar. Other states get frame 0: the button frame comes from the star count or
 * level type, and a boss portrait is loaded when bossToyId is positive. setArrowVisible replaces
 * any existing arrow child and reads info, so bind must come first.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo2.MapLevelEntry;
import cn.bravelin.p2.ui.GameWidget;

public class MapItemView extends GameWidget {
    public MapLevelEntry info;
    private UIElement arrowLayer;

    public MapItemView(boolean isBoss) {
        this.loadLayout("bravelin/map.json", isBoss ? "CpMapItemBoss" : "CpMapItem", null);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void release() {
        this.arrowLayer = null;
        this.info = null;
        super.release();
    }

    public void bind(MapLevelEntry vo) {
        this.info = vo;
        if (this.info.state == 3) {
            this.setFrame(1);

            if (this.info.levelId % 10 == 1) {
                // The next map id is one past the count of unlocked maps: with 2 unlocked, map 3's
                // unlockStar is shown.
                OInfoMap mapvo = this.gameModel.getMapInfo(this.gameModel.getUserMap().unlockMapIds.size() + 1);
                this.setLabel("txtRequire", this.gameModel.getGoldMedalCount() + "/" + mapvo.unlockStar, this.getChild("btnUnlock"));
            }
        } else {
            this.setFrame(0);
            UIElement btn = this.getChild("btn");
            if (vo.hasStar) {
                // Stars 1 to 3 map to frames 0 to 2, which keeps them apart from the type frames
                // 3, 4 and 5 upward.
                btn.setFrame(vo.star - 1);

            } else {
                switch (vo.levelType) {
                    case 51:
                        btn.setFrame(3);
                        break;
                    case 52:
                        btn.setFrame(4);
                        break;
                    case 53:
                        org.andengine.util.debug.a.g(this.info.levelId + ", vo.bossToyId=" + this.info.bossToyId);
                        // A boss toy of quality 21 gives frame 5, and quality 22 gives frame 6.
                        btn.setFrame(this.gameModel.getToyInfo(this.info.bossToyId).toyQuality + 5 - 21);
                        break;
                }
            }

            ((UILabel)this.getChild("txt")).setNumber(vo.levelId);
            if (this.info.bossToyId > 0) {
                OInfoToy toyInfo = DataCenter.instance.getToyInfo(this.info.bossToyId);
                UIElement spBoss = this.getChild("spBoss");
                // The same quality offset without the +5 picks the boss badge frame, so quality 21
                // gives frame 0.
                spBoss.setFrame(toyInfo.toyQuality - 21);
                String loaderName = "toy_" + toyInfo.toyModel + "_" + toyInfo.id + "_0";
                ((UILoader)spBoss.getChild("loader")).setContentFromPath(loaderName);
            }
        }
    }

    public void setArrowVisible(boolean visible) {
        // Any previous arrow is detached and released first, so repeated calls never leave two
        // arrows.
        if(arrowLayer != null ){
            arrowLayer.W();
            arrowLayer.release();
            arrowLayer = null;
        }
        if(visible){
            arrowLayer = new UIElement();
            arrowLayer.loadLayout("bravelin/map.json", "CpMapItemArrow" );
            // Reads info, so this throws if bind has not been called.
            arrowLayer.setFrame(info.bossToyId>0?1:0);
            c(arrowLayer);
        }
    }
}
