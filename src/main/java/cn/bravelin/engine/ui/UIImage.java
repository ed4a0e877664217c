/*
 * Shows a texture from AssetCache either as one sprite or, when src carries an '@' spec, as a
 * nine-slice of up to nine sprites stretched to a given view size. Every sprite is added as a
 * child, and bounds is set to the resulting size. sprite ends up as the last sprite created, and
 * showHighlight is based on it. Opacity and brightness are applied to every
 * org.andengine.limbo.entity.a child, including the tiles and the highlight.
 */
package cn.bravelin.engine.ui;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;

public class UIImage extends UIElement {
	private org.andengine.limbo.entity.a sprite = null;
	private org.andengine.limbo.entity.a tiles[] = null;
	private org.andengine.limbo.entity.a highlightSprite = null;
	
	private float opacity = 1.0f;
	
	public void initFromJson(JSONObject json) {
		applyJson(this, json);
		try {
			String src = json.getString("src");
			
			// The exact src 'btn_bullet_12' is given a fixed nine-slice spec.
			if (src.equals("btn_bullet_12")) {
				src += "@31,31,62,62,140,140";
			}
			
			// The spec after '@' is marginLeft, marginTop, marginRight, marginBottom, viewWidth,
			// viewHeight, with the right and bottom margins measured from the texture's left and
			// top edges. For a 93-wide texture and '31,31,62,62,140,140', each column takes 31
			// source pixels; the middle column is stretched to 140-31-31 = 78 at x 31, and the
			// right column is placed at x 109.
			int atPos = src.indexOf("@");
			if (atPos > -1) {
				// build tiles
				String scaleStr = src.substring(atPos+1);
				src = src.substring(0, atPos);
				
				tiles = new org.andengine.limbo.entity.a[9];
				
				org.andengine.util.texturepack.j tr = (org.andengine.util.texturepack.j)AssetCache.get(src + ".png");
				
				String parts[] = scaleStr.split(",");
				
				int marginLeft = Integer.parseInt(parts[0]);
				int marginTop = Integer.parseInt(parts[1]);
				int marginRight = Integer.parseInt(parts[2]);
				int marginBottom = Integer.parseInt(parts[3]);
				
				float texWidth = tr.e();
				float texHeight = tr.f();
				
				float viewWidth = Integer.parseInt(parts[4]);
				float viewHeight = Integer.parseInt(parts[5]);
				
				/*
				 * 0: top left corner
				 * 1: top edge
				 * 2: top right corner
				 * 3: left side
				 * 4: middle
				 * 5: right side
				 * 6: bottom left corner
				 * 7: bottom edge
				 * 8: bottom right corner
				 */
				
				// top left corner
				tiles[0] = createSlice(tr, 0,0,marginLeft,marginTop,0,0,marginLeft,marginTop);
				// top edge
				tiles[1] = createSlice(tr, marginLeft,0,
						marginRight - marginLeft,
						marginTop,
						marginLeft,0,
						viewWidth- marginLeft - (texWidth - marginRight),
						marginTop);
				// topright corner
				tiles[2] = createSlice(tr, marginRight,0,
						texWidth - marginRight,
						marginTop, 
						viewWidth - (texWidth - marginRight), 0,
						texWidth - marginRight,
						marginTop);
				// left side
				tiles[3] = createSlice(tr, 0, marginTop,
						marginLeft,
						marginBottom - marginTop,
						0, marginTop,
						marginLeft,
						viewHeight - marginTop - (texHeight - marginBottom));
				
				// middle
				tiles[4] = createSlice(tr, marginLeft, marginTop,
						marginRight - marginLeft,
						marginBottom - marginTop,
						marginLeft, marginTop, viewWidth- marginLeft - (texWidth - marginRight), viewHeight - marginTop - (texHeight - marginBottom));
				
				// right side
				tiles[5] = createSlice(tr, marginRight, marginTop, 
						texWidth - marginRight,
						marginBottom - marginTop, 
						viewWidth - (texWidth - marginRight), marginTop, 
						texWidth - marginRight,viewHeight - marginTop - (texHeight - marginBottom));

				// bottom left
				tiles[6] = createSlice(tr, 0, marginBottom,
						marginLeft,
						texHeight - marginBottom,
						0,viewHeight - (texHeight - marginBottom),
						marginLeft,
						texHeight - marginBottom);


				// bottom edge
				tiles[7] = createSlice(tr, marginLeft, marginBottom,
						marginRight - marginLeft,
						texHeight - marginBottom,
						marginLeft, viewHeight - (texHeight - marginBottom), viewWidth- marginLeft - (texWidth - marginRight), texHeight-marginBottom);
				
				// bottom right
				tiles[8] = createSlice(tr, marginRight, marginBottom, 
						texWidth - marginRight,
						texHeight - marginBottom, 
						viewWidth - (texWidth - marginRight), viewHeight - (texHeight - marginBottom), 
						texWidth - marginRight,
						texHeight - marginBottom);
				
				// Bounds take the view size, not the texture size, so layout sees the stretched
				// result.
				bounds.set(0, 0, viewWidth, viewHeight);
			}
			else {
				loadImage(src);
				
				// scaleX is read only for the single-sprite form and is applied to that sprite
				// alone, not to bounds.
				if (json.has("scaleX")) {
					LogUtil.log("xui" + json.getDouble("scaleX"));
					sprite.l((float)json.getDouble("scaleX"));
				}
			}
		} catch (JSONException e) {
			// A JSONException, such as a missing src, is only logged, and nothing is built.
			LogUtil.log("UIImage::initWithJson>>" + e);
		}
	}
	
	/**
	 * Errors after the texture lookup are caught and logged with src. On success, bounds take
	 * tr.u() and tr.v().
	 */
	public void loadImage(String src) {
		org.andengine.util.texturepack.j tr = (org.andengine.util.texturepack.j)AssetCache.get(src + ".png");
		
		try {
			sprite = new org.andengine.limbo.entity.a(0, 0, 
					tr, 
					AssetCache.activity.p());		

			if (tr.r()) {
				sprite.c(tr.s(), tr.t());
			}
			c(sprite);
			
			bounds.set(0, 0, tr.u(), tr.v());
		} catch (Exception ex) {
			LogUtil.log("setImage>>" + src);
		}
	}
	
	/**
	 * u, v, uw and vh select a source area relative to the region, offset by tr.c() and tr.d()
	 * into the shared texture. x and y place the slice, and w and h give its drawn size through
	 * the factors w/uw and h/vh, for example 78/31 ≈ 2.52 for a stretched edge. A source side
	 * under 0.1 returns null and adds nothing, which leaves a null entry in tiles.
	 */
	public org.andengine.limbo.entity.a createSlice(org.andengine.util.texturepack.j tr,
			float u, float v, float uw, float vh, 
			float x, float y, float w, float h) {
		org.andengine.limbo.entity.a ret = null;
		
		LogUtil.log(""+u+", "+v+", "+uw+", "+vh+", "+x+", "+y+", "+w+", "+h);
		
		if (uw < 0.1f || vh < 0.1f) {
			return ret;
		}
		
		org.andengine.opengl.texture.b tex = tr.b();
		org.andengine.opengl.texture.region.d tex_region = new org.andengine.opengl.texture.region.d(
				tex,
				u + tr.c(),
				v + tr.d(), 
				uw,
				vh,
				tr.m());

		sprite = new org.andengine.limbo.entity.a(x, y, 
				tex_region,
				AssetCache.activity.p());		

		if (tr.r()) {
			sprite.c(tr.s() + x, tr.t() + y);
		}
		
		sprite.f(0, 0);
		sprite.l(w/uw);
		sprite.m(h/vh);
		
		ret = sprite;
		
		c(ret);
		
		return ret;
	}
	
	/**
	 * Needs sprite, so call it only after an image is loaded. The highlight is created once, at
	 * index 0, from sprite's region. Each call rescales it by (f()+2w)/f() and (h()+2w)/h(), which
	 * gives 1.08 for an f() of 100 and a w of 4.
	 */
	public void showHighlight(float r, float g, float b, float a, float w) {
		if (null == highlightSprite) {
			highlightSprite = new org.andengine.limbo.entity.a(sprite.w(), sprite.x(), 
					sprite.as().a(),
					AssetCache.activity.p());		
			
			a(0, highlightSprite);
		}
		
		highlightSprite.e((sprite.f() + w*2)/sprite.f(), 
				(sprite.h() + w*2)/sprite.h());
		
		highlightSprite.a(r, g, b, a);
		
		highlightSprite.c(true);		
	}
	
	public void hideHighlight() {
		if (null != highlightSprite) {
			highlightSprite.c(false);
		}
	}
	
	/**
	 * Returns the stored value, not one read back from the children.
	 */
	@Override
	public float getOpacity() {
		return opacity;
	}
	
	
	@Override
	public void setOpacity(float opacity) {

		this.opacity = opacity;

		org.andengine.entity.c node;
		int children = F.size();
		for (int i = children - 1; i >= 0; i--) {
			node = F.get(i);
			if (node instanceof org.andengine.limbo.entity.a) {
				((org.andengine.limbo.entity.a)node).c(opacity);
			}
		}
	}

	/**
	 * 设置亮度: 0为黑色剪影, 1为原色。
	 */
	public void setBrightness(float brightness) {
		org.andengine.entity.c node;
		int children = F.size();
		for (int i = children - 1; i >= 0; i--) {
			node = F.get(i);
			if (node instanceof org.andengine.limbo.entity.a) {
				node.a(brightness, brightness, brightness);
			}
		}
	}

	@Override
	public void release() {
		sprite = null;
		tiles = null;
		highlightSprite = null;
		
		super.release();
	}	
}
