package org.andengine.engine.options;

// Stand-in for AndEngine's AudioOptions (its obfuscated name is not used by the game): inert.
public class AudioOptions {
    private final SoundOptions soundOptions = new SoundOptions();

    // getSoundOptions
    public SoundOptions a() {
        return soundOptions;
    }

    // setNeedsMusic
    public AudioOptions a(boolean needsMusic) {
        return this;
    }

    // setNeedsSound
    public AudioOptions b(boolean needsSound) {
        return this;
    }
}
