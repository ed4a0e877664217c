package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UILabel;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.ui.UILoader;
import cn.bravelin.game.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo2.PlayerStatus;
import cn.bravelin.p2.ui.GameWidget;

import java.util.HashMap;

public class MapItemView extends GameWidget {
    public PlayerStatus info;
    private UIElement arrowLayer;

    public MapItemView(boolean isBoss) {
        this.a("bravelin/map.json", isBoss ? "CpMapItemBoss" : "CpMapItem", (HashMap)null);
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    public void dispose() {
        this.arrowLayer = null;
        this.info = null;
        super.dispose();
    }

    public void bind(PlayerStatus vo) {
        this.info = vo;
        if (this.info.gold == 3) {
            this.f(1);

            if (this.info.health % 10 == 1) {
                OInfoMap mapvo = this.gameModel.getMapInfo(this.gameModel.getUserData().unlockMapIds.size() + 1);
                this.setLabel("txtRequire", this.gameModel.getTotalStars() + "/" + mapvo.unlockStar, this.b("btnUnlock"));
            }
        } else {
            this.f(0);
            UIElement btn2 = this.b("btn");
            if (vo.shielded) {
                btn2.f(vo.defense - 1);

            } else {
                switch (vo.speed) {
                    case 51:
                        btn2.f(3);
                        break;
                    case 52:
                        btn2.f(4);
                        break;
                    case 53:
                        org.andengine.util.debug.a.g(this.info.health + ", vo.bossToyId=" + this.info.attack);
                        btn2.f(this.gameModel.getToyInfo(this.info.attack).toyQuality + 5 - 21);
                        break;
                }
            }

            ((UILabel)this.b("txt")).setNumber(vo.health);
            if (this.info.attack > 0) {
                OInfoToy tvo2 = DataCenter.instance.getToyInfo(this.info.attack);
                UIElement sp2 = this.b("spBoss");
                sp2.f(tvo2.toyQuality - 21);
                String loaderName2 = "toy_" + tvo2.toyModel + "_" + tvo2.id + "_0";
                ((UILoader)sp2.b("loader")).setContentFromPath(loaderName2);
            }
        }
    }

    public void setArrowVisible(boolean z) {
        if(arrowLayer != null ){
            arrowLayer.W();
            arrowLayer.dispose();
            arrowLayer = null;
        }
        if(z){
            arrowLayer = new UIElement();
            arrowLayer.a("bravelin/map.json", "CpMapItemArrow" );
            arrowLayer.f(info.attack>0?1:0);
            c(arrowLayer);
        }
    }
}
