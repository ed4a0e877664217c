package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.options.EngineOptions;

// Stand-in for AndEngine's BaseGameActivity under its real name: makes the engine in onCreate, creates the game on the
// first onResume, runs the engine while resumed; the content view is a plain View whose touches go to the engine.
public abstract class BaseGameActivity extends Activity {
    protected org.andengine.engine.a mEngine;
    private boolean gameCreated;
    private final org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager = new org.andengine.opengl.vbo.VertexBufferObjectManager();
    private final org.andengine.opengl.texture.TextureManager textureManager = new org.andengine.opengl.texture.TextureManager();
    private final org.andengine.opengl.font.FontManager fontManager = new org.andengine.opengl.font.FontManager();
    private final org.andengine.audio.sound.SoundManager soundManager = new org.andengine.audio.sound.SoundManager();
    private final org.andengine.audio.music.MusicManager musicManager = new org.andengine.audio.music.MusicManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is built directly; AndEngine passes the options through an overridable
        // onCreateEngine.
        mEngine = new org.andengine.engine.a(a());
        View view = new View(this);
        view.setOnTouchListener(mEngine);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!gameCreated) {
            gameCreated = true;
            // Built on the first resume here; AndEngine builds the game once its GL surface is
            // created.
            onCreateGame();
        }
        mEngine.start();
        f();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
        e();
    }

    // resources and scene: SimpleBaseGameActivity
    void onCreateGame() {
    }

    // onCreateEngineOptions
    public abstract EngineOptions a();

    // onPauseGame
    public void e() {
    }

    // onResumeGame
    public void f() {
    }

    // getEngine
    public org.andengine.engine.a l() {
        return mEngine;
    }

    public org.andengine.engine.a getEngine() {
        return mEngine;
    }

    // getVertexBufferObjectManager
    public org.andengine.opengl.vbo.VertexBufferObjectManager p() {
        return vertexBufferObjectManager;
    }

    // getTextureManager
    public org.andengine.opengl.texture.TextureManager q() {
        return textureManager;
    }

    // getFontManager
    public org.andengine.opengl.font.FontManager r() {
        return fontManager;
    }

    // getSoundManager
    public org.andengine.audio.sound.SoundManager t() {
        return soundManager;
    }

    // getMusicManager
    public org.andengine.audio.music.MusicManager u() {
        return musicManager;
    }
}
