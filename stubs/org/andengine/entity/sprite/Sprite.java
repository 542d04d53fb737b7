// Stand-in for AndEngine's Sprite: an entity the size of its texture region. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	/** The two boxes overlap. */
	public boolean collidesWith(Sprite pOther) {
		return getBoxLeft() < pOther.getBoxRight() && pOther.getBoxLeft() < getBoxRight()
				&& getBoxTop() < pOther.getBoxBottom() && pOther.getBoxTop() < getBoxBottom();
	}

	/** Called with the point local to the sprite when it is a registered touch area. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// Drawing only: the stand-in has no GL.
	public void setAlpha(float pAlpha) {
	}

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
	}
}
