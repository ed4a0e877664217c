/*
 * Builds a text label from JSON and keeps it updated. initWithJson reads the size, text and
 * alignment, picks a font, creates the text entity and shifts it for alignment; setText later
 * swaps the string and shifts it again. Fonts are shared through AssetCache.fonts, keyed by either
 * the bitmap font name or "DEFAULT_size_color", so labels with equal settings reuse one font.
 */
package cn.bravelin.engine.ui;

import android.R;
import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.MiscUtil;
import cn.bravelin.engine.utils.TextConfig;

/** 
 * 标签。 
 * 字体为FZPWJW--GB1-0且指定了bitmapFont时优先使用位图字体，否则使用默认字体。
 */ 
public class UILabel extends UIElement {

	/** 字体 */
	private org.andengine.opengl.font.l font = null;
	/** 标签本体 */
	private org.andengine.entity.text.b textEntity = null;
	/** 文本 */
	private String text = "";
	/** 位图字体名 */
	private String bitmapFont = null;
	/** 对齐方式 */
	private org.andengine.util.n align;
	/** 宽度 */
	private float width;
	/** 高度 */
	private float height;
	
	public void initWithJson(JSONObject json) {
		try {
			String face = json.getString("face");
			
			int fontSize = json.getInt("fontSize");
			this.text = json.getString("text");
			this.width = json.getInt("width");
			this.height = json.getInt("height");
			
			// Bounds come from the JSON width and height, not from the measured text.
			this.bounds.set(0, 0, this.width, this.height);
			
			String textAlign = json.getString("textAlign");
			// Any value other than "center" or "right" selects LEFT.
			if (textAlign.equals("center"))
			{
				this.align = org.andengine.util.n.CENTER;
			}
			else if (textAlign.equals("right"))
			{
				this.align = org.andengine.util.n.RIGHT;
			}
			else
			{
				this.align = org.andengine.util.n.LEFT;
			}
			
			// Stays true unless a bitmap font is found in the cache or built, which skips the
			// default-typeface branch.
			boolean usingRTT = true;
			if (face.equals("FZPWJW--GB1-0")) {
				if (json.has("bitmapFont")) {
					bitmapFont = json.getString("bitmapFont");
					font = AssetCache.fonts.get(bitmapFont);
					if (font == null) {
						try {
							// Only the constructor depends on hasStyle. If the style is absent,
							// font is still null at font.i(), the exception is logged and usingRTT
							// stays true, so the default font is used.
							if (TextConfig.hasStyle(bitmapFont))
								font = new org.andengine.opengl.font.a(
										AssetCache.activity.q(),
										AssetCache.activity.getAssets(), 
										EngineManager.FONT_PATH + TextConfig.getStyle(bitmapFont) + ".fnt", 
										org.andengine.opengl.texture.g.f);
			    			font.i();
			    			AssetCache.fonts.put(bitmapFont, font);
			    			usingRTT = false;
						} catch (Exception e) {
							LogUtil.log("UILabel::initWithJson>>" + e);
						}
					} else {
						usingRTT = false;
					}
				}
			}
			// forceLandscape sends every label through the default-font branch, even when a bitmap
			// font was found.
			if (EngineManager.forceLandscape || usingRTT) {
				int tWidth = MiscUtil.nextPowerOfTwo(width);
				int tHeight = MiscUtil.nextPowerOfTwo(height);
				int fontColor = MiscUtil.parseHexColor(json.getString("color"));
				// 补上不透明的alpha通道
	        	int opaqueColor = fontColor - 0xffffff - 1;
				// Example key: size 24 in opaque red gives "DEFAULT_24_-65536".
				String fontName = "DEFAULT" + "_" + fontSize + "_" + opaqueColor;
		        font = AssetCache.fonts.get(fontName);
		        if (font == null) {
		        	font = org.andengine.opengl.font.f.a(
							AssetCache.activity.r(), 
							AssetCache.activity.q(),
							512, 256,
							org.andengine.opengl.texture.g.f,
							Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize,
							true, opaqueColor);
		        	font.i();
		        	AssetCache.fonts.put(fontName, font);
		        }
			} 
			
			try {
				// The fifth argument is the larger of 50 and the initial text length, e.g. 50 for
				// a 12-character text.
				textEntity = new org.andengine.entity.text.b(0, 0, font, text, Math.max(50, text.length()), new org.andengine.entity.text.c(align), AssetCache.activity.p());
				addChild(textEntity);
			} catch (Exception e) {
				LogUtil.log("UILabel::initWithJson>>" + e);
			}
			
		} catch (JSONException e) {
			LogUtil.log("UILabel::initWithJson>>" + e);
		}
		// Both calls run even when JSON parsing failed; updateAlignment returns early when no text
		// entity exists.
		applyJson(this, json);
		updateAlignment();
	}

	/**
	 * 设置显示的字符串。
	 * @param str 字符串。
	 */
	public void setText(String str) {
		if (str == null)
			str = "";
		// Equal strings are skipped. The comparison uses the incoming string before any TextConfig
		// lookup replaces a style key with its value.
		if (!this.text.equals(str)) {
			try {
				if (TextConfig.hasStyle(str))
					str = TextConfig.getValue(str);
				this.text = str;
				this.textEntity.a(str);
				this.updateAlignment();
			} catch (Exception e) {
				LogUtil.log("UILabel::setText>>" + this.text + e);
			}
		}
	}
	
	/**
	 * 设置显示的字符串。
	 * @param f 浮点数。
	 */
	public void setNumber(float f) {
		setText(String.valueOf(f));
	}
	
	/**
	 * 以R.integer对象的字符串形式设置显示的字符串。
	 * @param id R.integer对象。
	 */
	public void setTextResource(R.integer id) {
		// Uses the R.integer object's toString, not a resource lookup.
		setText(id.toString());
	}
	
	/**
	 * 设置显示的字符串。
	 * @param i 整数。
	 */
	public void setNumber(int i) {
		setText(String.valueOf(i));
	}
	
	/**
	 * 获取显示的字符串。
	 * @return 字符串。
	 */
	public String getText() {
		// Reads from the text entity rather than the text field, so it throws if initWithJson
		// never created the entity.
		return (String) textEntity.as();
	}

	public org.andengine.entity.text.b getTextEntity() {
		return textEntity;
	}
	
	protected void updateAlignment() {
		if (textEntity == null || this.align == org.andengine.util.n.LEFT) return;
		// Example: width 200 and an f() value of 120 give an offset of 40 for center, or 80 for
		// right.
		if (this.align == org.andengine.util.n.CENTER) textEntity.f((width - textEntity.f()) * 0.5f);
		else textEntity.f((width - textEntity.f()));
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
	
	@Override
	public void release() {
		font = null;
		align = null;
		super.release();
	}
}
