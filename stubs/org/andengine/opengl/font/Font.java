// Stand-in for AndEngine's Font: measures text with its typeface and size; renders no glyphs.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, Color pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public float measureText(CharSequence pText) {
		return mPaint.measureText(pText.toString());
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}
}
