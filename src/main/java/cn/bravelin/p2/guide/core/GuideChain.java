package cn.bravelin.p2.guide.core;

import cn.bravelin.p2.guide.level.ButtonTapStep;
import cn.bravelin.p2.guide.level.TimedHoldStep;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs a series of tutorial steps.
 */
public class GuideChain {
    public ArrayList<BaseGuideStep> steps = new ArrayList<>();

    public BaseGuideStep current;

    public GuideChain() {
    }

    public void loadSteps(ArrayList<GuideVo> data, HashMap<Integer, Class<? extends BaseGuideStep>> _stepMap) {
        BaseGuideStep step;
        int length = data.size();
        for (int i = 0; i < length; i++) {
            GuideVo step_data = data.get(i);

            if (_stepMap != null && _stepMap.containsKey(step_data.step)) {
                Class<? extends BaseGuideStep> clas = _stepMap.get(step_data.step);
                try {
                    step = clas.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    step = null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    step = null;
                }
            } else {
                switch (step_data.type) {
                    case 3:
                        step = new ButtonTapStep();
                        break;
                    default:
                        step = new TimedHoldStep();
                        break;
                }
            }
            if (step != null) {
                step.vo = step_data;
                addStep(step);
            }
        }
    }

    public void addStep(BaseGuideStep p) {
        steps.add(p);
    }

    public void addSteps(BaseGuideStep... list) {
        for (BaseGuideStep p : list) {
            addStep(p);
        }
    }

    public void start() {
        next();
    }

    public void onFinish() {
    }

    public void next() {
        if (current != null) {
            current.release();
            current = null;
        }
        if (steps.size() > 0) {
            current = steps.remove(0);
            current.attach(this);
        }
    }

    public void update(float delta) {
        if (current != null) {
            current.update(delta);
        }
    }

    public void release() {
        if (current != null) {
            current.release();
            current = null;
        }
        steps.clear();
        steps = null;
    }

}
