// Stand-in for AndEngine's FontManager: there are no glyph textures to upload.
package org.andengine.opengl.font;

public class FontManager {
	public void loadFont(Font pFont) {
	}
}
