/*
 * Dimmed window for the current tutorial step. setStep looks up the step's entry in gameModel and
 * builds a mask layer plus a tip panel placed from that entry. For some step types, touch input is
 * passed to the step. On release it reports the step id through CeltAgent.
 */
package cn.bravelin.p2.guide.core;

import cn.bravelin.engine.ui.MaskFactory;
import cn.bravelin.engine.ui.UIElement;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OInfoFTE;
import cn.bravelin.p2.ui.DimmedWindow;
import cn.bravelin.p2.util.ItemTextHelper;

import com.celtgame.sdk.CeltAgent;

/**
 * Tutorial view.
 */
public class GuideView extends DimmedWindow {
    private BaseGuideStep step;

    public GuideView() {
        addChild(background);
    }

    public void setStep(BaseGuideStep step) {
        this.step = step;
        buildViews();
    }

    private void buildViews() {
        // The background starts fully transparent; buildMask raises the dim to 0.3 only when no
        // mask cut-out is drawn.
        background.setAlpha(0f);
        buildMask();
        buildContent();
    }

    private void buildMask() {
        OInfoFTE info = gameModel.getFteGameInfo(step.vo.step);
        if (info != null) {
            LogUtil.log("-------------------" + info.arrowPosition);
            // With no arrowPosition, the cut-outs come from the vo's ptAndRadius triples, which
            // TargetsStep fills in markReady. Adding at index 0 keeps the mask below the children
            // added later.
            if (info.arrowPosition == null) {
                if (step.vo.ptAndRadius != null && step.vo.ptAndRadius.length > 0) {
                    addChildAt(0, MaskFactory.createMask(960, 540, step.vo.ptAndRadius));
                } else {
                    background.setAlpha(0.3F);
                }
            } else {
                // arrowPosition is read as x at index 0 and y at index 1. For info type 3, an
                // arrow layout is also placed at that same point.
                addChildAt(0, MaskFactory.createMask(960, 540, info.arrowPosition.get(0).intValue(), info.arrowPosition.get(1).intValue(), 80));
                if (info.type == 3) {
                    UIElement uiElement = new UIElement();
                    uiElement.loadLayout("bravelin/fte.json", "CpFTEArrow");
                    uiElement.setX(info.arrowPosition.get(0).intValue());
                    uiElement.setY(info.arrowPosition.get(1).intValue());
                    addChild(uiElement);
                }
            }

        } else {
            LogUtil.log("GuildView::createMask>>" + step.vo.step);
        }
    }

    private void buildContent() {
        OInfoFTE info = gameModel.getFteGameInfo(step.vo.step);
        if (info != null) {
            UIElement uiElement = new UIElement();
            uiElement.loadLayout("bravelin/fte.json", "CpFTEContent");
            // The tip text is wrapped by ItemTextHelper.wrapText with 15, and the panel is placed
            // at tipPosition x and y.
            setLabel("txtContent", ItemTextHelper.wrapText(info.tip, 15), uiElement);
            uiElement.setX(info.tipPosition.get(0).intValue());
            uiElement.setY(info.tipPosition.get(1).intValue());
            addChild(uiElement);
        } else {
            LogUtil.log("GuildView::createPanel>>" + step.vo.step);
        }
    }

    @Override
    public boolean a(org.andengine.input.touch.a event, float localX, float localY) {
        // A view without a step or vo consumes nothing. Only vo types 1 to 3 hand the touch to the
        // step, and the step's return value is used.
        if (step == null || step.vo == null) {
            return false;
        }
        switch (step.vo.type) {
            case 1:
            case 2:
            case 3:
                return step.onTouch(event);
        }

        return false;
    }

    @Override
    public void release() {
        if (step != null && step.vo != null) {
            // The stat event must be sent before step is cleared, because its key is built from
            // step.vo.step.
            CeltAgent.getInstance().onEvent(StatKeys.fteLevelPrefix + step.vo.step);
        }
        step = null;
        super.release();
    }

}
