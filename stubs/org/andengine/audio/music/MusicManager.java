package org.andengine.audio.music;

// Stand-in for AndEngine's MusicManager (the activity's u()): keeps the master volume; nothing is heard.
public class MusicManager {
    private float masterVolume = 1;

    // setMasterVolume
    public void a(float volume) {
        masterVolume = volume;
    }
}
