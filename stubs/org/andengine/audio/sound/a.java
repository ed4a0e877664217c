package org.andengine.audio.sound;

// Stand-in for AndEngine's Sound (obfuscated org.andengine.audio.sound.a): play, pause, resume, stop, loop count, rate and
// volume kept as state; nothing is heard.
public class a extends org.andengine.audio.BaseAudioEntity {
    private int loopCount;
    private float rate = 1;
    private float volume = 1;

    // setLoopCount (-1 loops forever)
    public void a(int loopCount) {
        this.loopCount = loopCount;
    }

    // stop
    public void m() {
        playing = false;
        paused = false;
    }

    /**
     * Stored only here, unlike AndEngine, which also changes the rate of a stream that is playing.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
