package org.andengine.audio;

// Stand-in for AndEngine's BaseAudioEntity (its obfuscated name is not used by the game): the play, pause and resume
// state that sounds and music share; nothing is heard.
public class BaseAudioEntity {
    protected boolean playing;
    protected boolean paused;

    // play
    public void j() {
        playing = true;
        paused = false;
    }

    // pause
    public void k() {
        paused = playing;
    }

    // resume
    public void l() {
        paused = false;
    }

    // isReleased: never released here
    public boolean a() {
        return false;
    }
}
