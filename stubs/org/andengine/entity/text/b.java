package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.l;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Stand-in for AndEngine's Text (obfuscated org.andengine.entity.text.b): keeps exactly the CharSequence it was given
// (no maxChars limit) and estimates its size from the font's line height. No glyph is drawn.
public class b extends RectangularShape {
    private final l font;
    private CharSequence text;

    /**
     * The options are ignored, so alignment changes nothing here; AndEngine lays lines out by it.
     */
    public b(float x, float y, l font, CharSequence text, int maxChars, c options, VertexBufferObjectManager vbom) {
        super(x, y, 0, 0);
        this.font = font;
        a(text);
    }

    // setText
    public void a(CharSequence text) {
        this.text = text;
        float lineHeight = font.getLineHeight();
        float widest = 0;
        float lineWidth = 0;
        int lines = 1;
        for (int k = 0; k < text.length(); k++) {
            char ch = text.charAt(k);
            if (ch == '\n') {
                lines++;
                lineWidth = 0;
            } else {
                // wide (CJK) glyphs are about square, the others about half as wide
                lineWidth += ch >= 0x2E80 ? lineHeight : lineHeight * 0.5f;
                widest = Math.max(widest, lineWidth);
            }
        }
        b_(widest);
        b(lines * lineHeight);
    }

    // getText
    public CharSequence as() {
        return text;
    }
}
