/*
 * Turns a list of GuideVo records into step objects and runs them one at a time. loadSteps picks a
 * class for each record and queues the step. next releases the previous step, then pops the head
 * of the queue and attaches it. Each step calls next from markDone. update forwards frames only to
 * the current step, so steps holds only the steps not yet started.
 */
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

    public void loadSteps(ArrayList<GuideVo> data, HashMap<Integer, Class<? extends BaseGuideStep>> stepMap) {
        BaseGuideStep step;
        int length = data.size();
        for (int i = 0; i < length; i++) {
            GuideVo stepData = data.get(i);

            // A step id found in stepMap picks the class, which is created reflectively; if
            // creation throws, the record is skipped. Otherwise type 3 gives a ButtonTapStep and
            // any other type gives a TimedHoldStep.
            if (stepMap != null && stepMap.containsKey(stepData.step)) {
                Class<? extends BaseGuideStep> stepClass = stepMap.get(stepData.step);
                try {
                    step = stepClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    step = null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    step = null;
                }
            } else {
                switch (stepData.type) {
                    case 3:
                        step = new ButtonTapStep();
                        break;
                    default:
                        step = new TimedHoldStep();
                        break;
                }
            }
            if (step != null) {
                step.vo = stepData;
                addStep(step);
            }
        }
    }

    public void addStep(BaseGuideStep step) {
        steps.add(step);
    }

    public void addSteps(BaseGuideStep... list) {
        for (BaseGuideStep step : list) {
            addStep(step);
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
        // When the queue is empty, current stays null and later updates do nothing.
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
        // steps is nulled here, so after release the chain can't take new steps or advance.
        steps = null;
    }

}
