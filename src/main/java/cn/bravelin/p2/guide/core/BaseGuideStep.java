/*
 * Runs the step lifecycle for the chain. attach stores the chain and calls init. Each update then
 * does a ready check, a run and a done check. markDone hands control back to the chain, which
 * releases this step and starts the next one. Subclasses override these hooks, and they can open
 * or close the tutorial view through the event dispatcher.
 */
package cn.bravelin.p2.guide.core;

import cn.bravelin.engine.core.EventDispatcher;

import org.andengine.input.touch.TouchEvent;

/**
 * Base for all tutorial steps.
 */
public class BaseGuideStep implements GuideStep {
    public GuideChain chain;
    public GuideVo vo;
    protected boolean ready;
    protected boolean done;

    public BaseGuideStep() {
    }

    @Override
    public void attach(GuideChain chain) {
        this.chain = chain;
        init();
    }

    @Override
    public void init() {
    }

    /**
     * A step that first turns ready also runs in that same frame. checkDone is called every frame
     * until done, whether or not the step is ready.
     */
    @Override
    public void update(float delta) {
        // Check if ready.
        if (!ready) {
            checkReady(delta);
            if (ready) {
                markReady();
            }
        }

        // Run if ready.
        if (ready && !done) {
            run(delta);
        }

        // Check if done.
        if (!done) {
            checkDone(delta);
            if (done) {
                markDone();
            }
        }
    }

    @Override
    public void checkReady(float delta) {
    }

    @Override
    public void markReady() {
        ready = true;
    }

    @Override
    public void run(float delta) {
    }

    @Override
    public boolean onTouch(TouchEvent event) {
        return true;
    }

    @Override
    public void checkDone(float delta) {
    }

    @Override
    public void markDone() {
        // done is set before chain.next so that update skips its later checks. chain.next releases
        // this step and clears chain and vo, so a subclass must do its own cleanup before calling
        // super.
        done = true;
        chain.next();
    }

    @Override
    public void release() {
        chain = null;
        vo = null;
    }

    protected void openGuideView() {
        // setStep builds the view from this step's vo, so the view is complete before the open
        // event carries it to listeners.
        GuideView v = new GuideView();
        v.setStep(this);
        EventDispatcher.dispatchEvent(GuideEvent.EVENT_OPEN_VIEW, v);
    }

    protected void sendCloseEvent() {
        EventDispatcher.dispatchEvent(GuideEvent.EVENT_CLOSE_VIEW);
    }

}
