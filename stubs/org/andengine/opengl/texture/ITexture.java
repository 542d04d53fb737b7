// Stand-in for AndEngine's ITexture: a texture's size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/** Uploads to the GPU in AndEngine; the stand-in has no GL. */
	void load();
}
