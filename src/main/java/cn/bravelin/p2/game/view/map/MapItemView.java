package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo2.PlayerStatus;
import cn.bravelin.p2.ui.GameWidget;

public class MapItemView extends GameWidget {
    public PlayerStatus info;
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

    public void bind(PlayerStatus vo) {
        this.info = vo;
        if (this.info.gold == 3) {
            this.setFrame(1);

            if (this.info.health % 10 == 1) {
                OInfoMap mapvo = this.gameModel.getMapInfo(this.gameModel.getUserMap().unlockMapIds.size() + 1);
                this.setLabel("txtRequire", this.gameModel.getPowerCount() + "/" + mapvo.unlockStar, this.getChild("btnUnlock"));
            }
        } else {
            this.setFrame(0);
            UIElement btn = this.getChild("btn");
            if (vo.shielded) {
                btn.setFrame(vo.defense - 1);

            } else {
                switch (vo.speed) {
                    case 51:
                        btn.setFrame(3);
                        break;
                    case 52:
                        btn.setFrame(4);
                        break;
                    case 53:
                        org.andengine.util.debug.a.g(this.info.health + ", vo.bossToyId=" + this.info.attack);
                        btn.setFrame(this.gameModel.getToyInfo(this.info.attack).toyQuality + 5 - 21);
                        break;
                }
            }

            ((UILabel)this.getChild("txt")).setNumber(vo.health);
            if (this.info.attack > 0) {
                OInfoToy toyInfo = DataCenter.instance.getToyInfo(this.info.attack);
                UIElement spBoss = this.getChild("spBoss");
                spBoss.setFrame(toyInfo.toyQuality - 21);
                String loaderName = "toy_" + toyInfo.toyModel + "_" + toyInfo.id + "_0";
                ((UILoader)spBoss.getChild("loader")).setContentFromPath(loaderName);
            }
        }
    }

    public void setArrowVisible(boolean visible) {
        if(arrowLayer != null ){
            arrowLayer.W();
            arrowLayer.release();
            arrowLayer = null;
        }
        if(visible){
            arrowLayer = new UIElement();
            arrowLayer.loadLayout("bravelin/map.json", "CpMapItemArrow" );
            arrowLayer.setFrame(info.attack>0?1:0);
            c(arrowLayer);
        }
    }
}
