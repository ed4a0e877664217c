package org.andengine.audio.music;

// Stand-in for AndEngine's Music (obfuscated org.andengine.audio.music.a): play, pause, resume, looping and position kept as
// state; nothing is heard.
public class a extends org.andengine.audio.BaseAudioEntity {
    private boolean looping;
    private int position;

    // setLooping
    public void a(boolean looping) {
        this.looping = looping;
    }

    // seekTo (milliseconds)
    public void a(int position) {
        this.position = position;
    }
}
