/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Position, scale, rotation, colour and alpha, with children and update handlers. */
public class Entity {
	protected float mX;
	protected float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	/**
	 * In this stub, colour, like rotation, is only stored and never drawn, whereas AndEngine
	 * applies both when it draws the entity.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the update handlers, then the children; either may change the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
