// Stand-in for AndEngine's TextureOptions: filtering only matters when drawing.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
