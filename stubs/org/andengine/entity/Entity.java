// Stand-in for AndEngine's Entity: position, size, rotation, scale, visibility, user data and update handlers.
// Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private float mX, mY, mRotation, mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mWidth, mHeight;
	private boolean mVisible = true;
	private Object mUserData;

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	// The box the entity covers in its parent, scaled around its scale centre.
	public float getBoxLeft() {
		return mX + mScaleCenterX * (1 - mScaleX);
	}

	public float getBoxTop() {
		return mY + mScaleCenterY * (1 - mScaleY);
	}

	public float getBoxRight() {
		return getBoxLeft() + mWidth * mScaleX;
	}

	public float getBoxBottom() {
		return getBoxTop() + mHeight * mScaleY;
	}

	/**
	 * This box test ignores rotation; AndEngine's shapes test the point against their transformed
	 * corners in scene coordinates.
	 */
	public boolean contains(float pX, float pY) {
		return pX >= getBoxLeft() && pX <= getBoxRight() && pY >= getBoxTop() && pY <= getBoxBottom();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Only this entity's own handlers run; AndEngine's Entity also updates its attached children.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
