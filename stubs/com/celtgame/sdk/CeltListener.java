package com.celtgame.sdk;

// Stand-in (with CeltAgent) for the publisher SDK's callback: what the SDK hands back to the game through the helper given
// to CeltAgent.init. The game's SdkHelper implements it.
public interface CeltListener {
    // the result of CeltAgent.order: 301 paid, 302 not completed
    void onOrderResult(int code);

    // the player asked to leave (CeltAgent.confirmExit); the game asks with its own exit window
    void onExitRequest();
}
