package org.andengine.audio.music;

// Stand-in for AndEngine's Music (obfuscated org.andengine.audio.music.a): play, pause, resume, looping and position kept as
// state; nothing is heard.
public class a {
    private boolean playing;
    private boolean paused;
    private boolean looping;
    private int position;

    // setLooping
    public void a(boolean looping) {
        this.looping = looping;
    }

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

    // isReleased: music is never released here
    public boolean a() {
        return false;
    }

    // seekTo (milliseconds)
    public void a(int position) {
        this.position = position;
    }
}
