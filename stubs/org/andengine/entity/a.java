package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.modifier.p;

// Stand-in for AndEngine's Entity (obfuscated org.andengine.entity.a): plain state, child list and modifiers, no rendering.
public class a implements c {
    public static int U;

    protected List<c> F;

    private c parent;
    private boolean visible = true;
    private float x;
    private float y;
    private float rotation;
    private float scaleX = 1;
    private float scaleY = 1;
    private float red = 1;
    private float green = 1;
    private float blue = 1;
    private float alpha = 1;
    private final List<p> modifiers = new ArrayList<p>();

    public a() {
        this(0, 0);
    }

    public a(float x, float y) {
        this.x = x;
        this.y = y;
        U++;
    }

    // onManagedUpdate: this entity's modifiers, then the children
    protected void a(float dt) {
        for (p m : new ArrayList<p>(modifiers)) {
            m.a(dt, this);
            if (m.isFinished()) {
                modifiers.remove(m);
            }
        }
        if (F != null) {
            for (c child : new ArrayList<c>(F)) {
                ((a) child).a(dt);
            }
        }
    }

    /**
     * This body is empty in this stub, so nothing is ever drawn. AndEngine's Entity draws itself
     * and then its visible children here.
     */
    protected void onManagedDraw(org.andengine.opengl.util.f glState, org.andengine.engine.camera.b camera) {
    }

    public void f_() {
    }

    public void h_() {
    }

    public boolean n() {
        return visible;
    }

    public void c(boolean visible) {
        this.visible = visible;
    }

    public boolean s() {
        return parent != null;
    }

    public c t() {
        return parent;
    }

    public int T() {
        return F == null ? 0 : F.size();
    }

    public c j(int index) {
        // In this stub an empty child list gives null. AndEngine's Entity gives null only when
        // there is no list at all, and otherwise lets List.get throw for a bad index.
        return F == null || F.isEmpty() ? null : F.get(index);
    }

    public void c(c child) {
        a(T(), child);
    }

    public void a(int index, c child) {
        if (child.s()) {
            throw new IllegalStateException("entity already has a parent");
        }
        if (F == null) {
            F = new ArrayList<c>();
        }
        F.add(index, child);
        ((a) child).parent = this;
        ((a) child).f_();
    }

    public boolean f(c child) {
        if (F == null || !F.remove(child)) {
            return false;
        }
        ((a) child).parent = null;
        ((a) child).h_();
        return true;
    }

    public boolean W() {
        return parent != null && ((a) parent).f(this);
    }

    public void a(d comparator) {
        if (F != null) {
            Collections.sort(F, comparator);
        }
    }

    public void f(float x) {
        this.x = x;
    }

    public void g(float y) {
        this.y = y;
    }

    public void c(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float w() {
        return x;
    }

    public float x() {
        return y;
    }

    public float y() {
        return rotation;
    }

    public void h(float rotation) {
        this.rotation = rotation;
    }

    public float D() {
        return scaleX;
    }

    public float F() {
        return scaleY;
    }

    public void l(float scaleX) {
        this.scaleX = scaleX;
    }

    public void m(float scaleY) {
        this.scaleY = scaleY;
    }

    public void n(float scale) {
        e(scale, scale);
    }

    public void e(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // setScaleCenter: the scale centre only matters for drawing
    public void f(float x, float y) {
    }

    public float R() {
        return alpha;
    }

    public void e(float alpha) {
        this.alpha = alpha;
    }

    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void a(org.andengine.util.color.a color) {
        this.red = color.getRed();
        this.green = color.getGreen();
        this.blue = color.getBlue();
        this.alpha = color.getAlpha();
    }

    public void a(p modifier) {
        modifiers.add(modifier);
    }

    public boolean b(p modifier) {
        return modifiers.remove(modifier);
    }

    public void ac() {
        modifiers.clear();
    }
}
