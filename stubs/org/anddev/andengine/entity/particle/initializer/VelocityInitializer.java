/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.initializer;

/** Gives each new particle a velocity within its ranges. */
public class VelocityInitializer implements IParticleInitializer {
	private float mMinVelocityX;
	private float mMaxVelocityX;
	private float mMinVelocityY;
	private float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY,
			final float pMaxVelocityY) {
		this.setVelocity(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}

	public void setVelocity(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY,
			final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public float getMinVelocityX() {
		return this.mMinVelocityX;
	}

	public float getMaxVelocityX() {
		return this.mMaxVelocityX;
	}

	public float getMinVelocityY() {
		return this.mMinVelocityY;
	}

	public float getMaxVelocityY() {
		return this.mMaxVelocityY;
	}
}
