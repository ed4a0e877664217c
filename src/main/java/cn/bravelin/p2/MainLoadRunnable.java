/*
 * Starts a new MainLoadTask for its activity; Main posts it to the main thread.
 */
package cn.bravelin.p2;

// 初始化图形及资源
class MainLoadRunnable implements Runnable {
    final Main activity;
    MainLoadRunnable(Main activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new MainLoadTask(this).execute("");
    }
}
