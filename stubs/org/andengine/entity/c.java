package org.andengine.entity;

import org.andengine.entity.modifier.p;

// Stand-in for AndEngine's IEntity (obfuscated org.andengine.entity.c): the members the game calls; Entity (a) keeps the state.
public interface c extends IEntity {
    boolean n();

    boolean s();

    c t();

    int T();

    c j(int index);

    void c(boolean visible);

    void c(c child);

    void f(float x);

    void g(float y);

    float w();

    float x();

    float y();

    float D();

    float F();

    float R();

    void e(float alpha);

    void e(float scaleX, float scaleY);

    void h(float rotation);

    void l(float scaleX);

    void a(p modifier);

    void a(float red, float green, float blue);

    void a(float red, float green, float blue, float alpha);

    void a(org.andengine.util.color.a color);
}
