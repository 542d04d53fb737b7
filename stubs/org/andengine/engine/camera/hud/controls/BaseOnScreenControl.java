// Stand-in for AndEngine's BaseOnScreenControl: a scene with a base and a knob. A touch that goes
// down on the base is followed until it is released; the subclass turns its offset from the
// base's centre into values, which reach the listener when they change, and 0,0 on release.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends Scene {
	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}

	private final Sprite mControlBase, mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;
	private float mValueX, mValueY;
	private boolean mTouched;

	public BaseOnScreenControl(float pX, float pY, Camera pCamera, ITextureRegion pControlBaseTextureRegion, ITextureRegion pControlKnobTextureRegion, float pTimeBetweenUpdates, VertexBufferObjectManager pVertexBufferObjectManager, IOnScreenControlListener pOnScreenControlListener) {
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		mOnScreenControlListener = pOnScreenControlListener;
		attachChild(mControlBase);
		attachChild(mControlKnob);
		refreshControlKnobPosition();
	}

	public Sprite getControlBase() {
		return mControlBase;
	}

	public Sprite getControlKnob() {
		return mControlKnob;
	}

	/** Centres the knob on the base, moved a quarter of the base's size the way the values point. */
	public void refreshControlKnobPosition() {
		float width = mControlBase.getBoxRight() - mControlBase.getBoxLeft();
		float height = mControlBase.getBoxBottom() - mControlBase.getBoxTop();
		mControlKnob.setPosition(mControlBase.getBoxLeft() + width * (2 + mValueX) / 4 - mControlKnob.getWidth() / 2,
				mControlBase.getBoxTop() + height * (2 + mValueY) / 4 - mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (pEvent.isActionDown()) {
			mTouched = mControlBase.contains(pEvent.getX(), pEvent.getY());
		}
		if (!mTouched) {
			return false;
		}
		if (pEvent.isActionUp()) {
			mTouched = false;
			setValues(0, 0);
		} else {
			float halfWidth = (mControlBase.getBoxRight() - mControlBase.getBoxLeft()) / 2;
			float halfHeight = (mControlBase.getBoxBottom() - mControlBase.getBoxTop()) / 2;
			onControlMoved((pEvent.getX() - mControlBase.getBoxLeft() - halfWidth) / halfWidth,
					(pEvent.getY() - mControlBase.getBoxTop() - halfHeight) / halfHeight);
		}
		return true;
	}

	/** The touch's offset from the base's centre, -1 to 1 on each axis inside the base. */
	protected abstract void onControlMoved(float pRelativeX, float pRelativeY);

	protected void setValues(float pValueX, float pValueY) {
		if (pValueX != mValueX || pValueY != mValueY) {
			mValueX = pValueX;
			mValueY = pValueY;
			refreshControlKnobPosition();
			mOnScreenControlListener.onControlChange(this, pValueX, pValueY);
		}
	}
}
