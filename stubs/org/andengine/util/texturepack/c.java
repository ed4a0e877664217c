package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.b;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// Stand-in for AndEngine's TexturePackLoader (obfuscated org.andengine.util.texturepack.c): reads the TexturePacker XML
// from the assets and builds regions of the real sizes; the image itself is never opened or decoded.
public class c {
    private final AssetManager assetManager;

    public c(AssetManager assetManager, TextureManager textureManager) {
        this.assetManager = assetManager;
    }

    public a a(String xmlAssetPath, String assetBasePath) throws org.andengine.util.texturepack.exception.a {
        final b texture = new b();
        final k library = new k();
        try {
            InputStream in = assetManager.open(xmlAssetPath);
            try {
                SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                    @Override
                    public void startElement(String uri, String localName, String qName, Attributes at) {
                        // Regions are keyed only by their src attribute and the id attribute is
                        // never read, whereas AndEngine's library also maps each region by its id.
                        if ("textureregion".equals(qName)) {
                            library.b().put(at.getValue("src"), new j(texture,
                                    number(at, "x"), number(at, "y"), number(at, "width"), number(at, "height"),
                                    Boolean.parseBoolean(at.getValue("rotated")), Boolean.parseBoolean(at.getValue("trimmed")),
                                    number(at, "srcx"), number(at, "srcy"), number(at, "srcwidth"), number(at, "srcheight")));
                        }
                    }
                });
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new org.andengine.util.texturepack.exception.a(e);
        }
        return new a(texture, library);
    }

    private static float number(Attributes at, String name) {
        return Float.parseFloat(at.getValue(name));
    }
}
