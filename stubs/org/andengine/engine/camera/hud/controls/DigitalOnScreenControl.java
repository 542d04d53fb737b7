// Stand-in for AndEngine's DigitalOnScreenControl: each axis is -1, 0 or 1, and without diagonals
// only the axis with the larger offset counts.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DigitalOnScreenControl extends BaseOnScreenControl {
	/** Offsets smaller than this, as a part of the base's half size, count as 0. */
	private static final float DEAD_ZONE = 0.25f;

	private boolean mAllowDiagonal;

	public DigitalOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion, ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pOnScreenControlListener);
	}

	public void setAllowDiagonal(boolean pAllowDiagonal) {
		mAllowDiagonal = pAllowDiagonal;
	}

	@Override
	protected void onControlMoved(float pRelativeX, float pRelativeY) {
		float x = Math.abs(pRelativeX) < DEAD_ZONE ? 0 : Math.signum(pRelativeX);
		float y = Math.abs(pRelativeY) < DEAD_ZONE ? 0 : Math.signum(pRelativeY);
		if (!mAllowDiagonal) {
			if (Math.abs(pRelativeX) >= Math.abs(pRelativeY)) {
				y = 0;
			} else {
				x = 0;
			}
		}
		setValues(x, y);
	}
}
