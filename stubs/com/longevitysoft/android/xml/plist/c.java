package com.longevitysoft.android.xml.plist;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.False;
import com.longevitysoft.android.xml.plist.domain.True;
import com.longevitysoft.android.xml.plist.domain.d;
import com.longevitysoft.android.xml.plist.domain.g;
import com.longevitysoft.android.xml.plist.domain.h;
import com.longevitysoft.android.xml.plist.domain.j;
import com.longevitysoft.android.xml.plist.domain.l;
import com.longevitysoft.android.xml.plist.domain.m;

// Stand-in for android-plist-parser's PListXMLHandler (obfuscated ...plist.c): builds the plist from SAX events
// (dict, key, array, real, integer, string, true, false).
public class c extends DefaultHandler {
    private final Deque<j> containers = new ArrayDeque<j>();
    private final Deque<String> keys = new ArrayDeque<String>();
    private final StringBuilder text = new StringBuilder();
    private h plist;

    // getPlist
    public h a() {
        return plist;
    }

    @Override
    public void startDocument() {
        containers.clear();
        keys.clear();
        plist = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("dict".equals(qName)) {
            containers.push(new d());
            keys.push("");
        } else if ("array".equals(qName)) {
            containers.push(new Array());
            keys.push("");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString();
        text.setLength(0);
        if ("key".equals(qName)) {
            keys.pop();
            keys.push(value);
        } else if ("dict".equals(qName) || "array".equals(qName)) {
            keys.pop();
            add(containers.pop());
        } else if ("real".equals(qName)) {
            add(new l(Float.parseFloat(value.trim())));
        } else if ("integer".equals(qName)) {
            add(new g(Integer.parseInt(value.trim())));
        } else if ("string".equals(qName)) {
            add(new m(value));
        } else if ("true".equals(qName)) {
            add(new True());
        } else if ("false".equals(qName)) {
            add(new False());
        }
    }

    private void add(j value) {
        j container = containers.peek();
        if (container == null) {
            plist = new h(value);
        } else if (container instanceof d) {
            ((d) container).a().put(keys.peek(), value);
        } else {
            ((Array) container).a().add(value);
        }
    }
}
