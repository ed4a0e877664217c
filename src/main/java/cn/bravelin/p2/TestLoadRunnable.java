/*
 * Starts a new TestLoadTask for its activity; TestMain posts it to the main thread.
 */
package cn.bravelin.p2;

class TestLoadRunnable implements Runnable {
    final TestMain activity;

    TestLoadRunnable(TestMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new TestLoadTask(this).execute("");
    }
}
