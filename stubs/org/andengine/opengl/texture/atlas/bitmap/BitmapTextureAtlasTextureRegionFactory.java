// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region of the asset's size.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.io.in.IInputStreamOpener;

import android.content.Context;

public class BitmapTextureAtlasTextureRegionFactory {
	/**
	 * Unlike AndEngine, this ignores the atlas and texture position, and places nothing in the
	 * atlas.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, int pTextureX, int pTextureY) {
		try {
			BitmapTexture bitmap = new BitmapTexture(null, new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return pContext.getAssets().open(pAssetPath);
				}
			});
			return new TextureRegion(bitmap.getWidth(), bitmap.getHeight());
		} catch (IOException e) {
			throw new IllegalArgumentException("Asset not readable: " + pAssetPath, e);
		}
	}
}
