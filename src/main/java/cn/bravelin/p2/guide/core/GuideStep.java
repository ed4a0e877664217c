package cn.bravelin.p2.guide.core;

import org.andengine.input.touch.TouchEvent;

/**
 * Interface for tutorial steps.
 */
public interface GuideStep {

    /**
     * Initializes the step.
     * Override to create display objects or otherwise prime things.
     */
    public void init();

    /**
     * BaseGuideStep.update calls checkReady, markReady, run, checkDone and markDone in that order;
     * attach calls init.
     */
    public void update(float delta);

    /**
     * Attaches the step to its chain.
     */
    public void attach(GuideChain chain);

    public boolean onTouch(TouchEvent event);

    public void markReady();

    public void checkReady(float delta);

    public void markDone();

    public void run(float delta);

    public void release();

    public void checkDone(float delta);

}
