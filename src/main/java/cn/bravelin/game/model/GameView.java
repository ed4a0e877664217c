package cn.bravelin.game.model;

public interface GameView {
    void showMessage(String text, boolean anim);

    void setBusy(boolean busy);

    void setTabEnabled(int i, boolean enable);

    void onPause();

    void onResume();

    void selectTab(int index);

    void refresh();
}
