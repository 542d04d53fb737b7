// Stand-in for AndEngine's Scene: children, update handlers, a child scene and touch areas.
// Nothing is drawn.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch, mTouchAreaBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		return mChildren.remove(pEntity);
	}

	// Drawing only: the stand-in draws no background.
	public void setBackground(SpriteBackground pBackground) {
	}

	public void setBackgroundEnabled(boolean pEnabled) {
	}

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** Its handlers and its children's, unless an update-modal child scene holds them, then the child scene's. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
			for (int i = 0; i < mChildren.size(); i++) {
				mChildren.get(i).onUpdate(pSecondsElapsed);
			}
		}
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene first; then, unless it is touch-modal, the touch area that a bound action
	 * down took or else the last registered one under the point.
	 */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (mChildScene != null && (mChildScene.onSceneTouchEvent(pEvent) || mChildSceneModalTouch)) {
			return true;
		}
		Sprite area = pEvent.isActionDown() ? null : mBoundTouchArea;
		for (int i = mTouchAreas.size() - 1; area == null && i >= 0; i--) {
			if (mTouchAreas.get(i).contains(pEvent.getX(), pEvent.getY())) {
				area = mTouchAreas.get(i);
			}
		}
		if (pEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled) {
			mBoundTouchArea = area;
		} else if (pEvent.isActionUp()) {
			mBoundTouchArea = null;
		}
		return area != null && area.onAreaTouched(pEvent, pEvent.getX() - area.getX(), pEvent.getY() - area.getY());
	}
}
