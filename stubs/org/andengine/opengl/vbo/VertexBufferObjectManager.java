package org.andengine.opengl.vbo;

// Stand-in for AndEngine's VertexBufferObjectManager (the activity's p()): only passed to shape constructors; nothing is drawn.
public class VertexBufferObjectManager {
}
