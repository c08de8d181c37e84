/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.initializer;

/** Gives each new particle a rotation within the range. */
public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
