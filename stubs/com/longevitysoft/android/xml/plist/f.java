package com.longevitysoft.android.xml.plist;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

// Stand-in for android-plist-parser's PListXMLParser (obfuscated ...plist.f): runs the platform's SAX parser over the
// stream with the handler set; the plist DTD is never fetched.
public class f {
    private DefaultHandler handler;

    // setHandler
    public void a(DefaultHandler handler) {
        this.handler = handler;
    }

    // getHandler
    public DefaultHandler a() {
        return handler;
    }

    // parse
    public void a(InputStream in) throws IOException {
        if (handler == null) {
            throw new IllegalStateException("handler is null");
        }
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            reader.parse(new InputSource(in));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
