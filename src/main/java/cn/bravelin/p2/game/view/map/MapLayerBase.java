/*
 * Base for map layers. Before each draw it recomputes whether every UIElement child is culled,
 * from the child's bounds, its own x and the parent's x, then draws normally.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.ui.UIElement;

import org.andengine.engine.camera.b;
import org.andengine.entity.c;
import org.andengine.opengl.util.f;

public class MapLayerBase extends UIElement {

    @Override
    protected void onManagedDraw(f pGLState, b pCamera) {
        // Mark children outside the 960px-wide screen as culled
        if (this.children != null) {
            // scroll offset: x of the scrolled content this layer sits in
            float offsetX = this.getParent().w();
            int count = this.children.size();

            for (int i = 0; i < count; ++i) {
                c child = this.children.get(i);
                if (child instanceof UIElement) {
                    UIElement ui = (UIElement) child;
                    // Example: with parent x -1000, a child at x 1200 with bounds 0 to 100 spans
                    // 200 to 300 on screen. That gives 300 > 0 and 200 < 960, so the child stays
                    // drawn.
                    if (ui.getBounds().right + ui.w() + offsetX > 0.0F && ui.getBounds().left + ui.w() + offsetX < 960.0F) {
                        ui.culled = false;
                    } else {
                        ui.culled = true;
                    }
                }
            }
        }

        super.onManagedDraw(pGLState, pCamera);
    }
}
