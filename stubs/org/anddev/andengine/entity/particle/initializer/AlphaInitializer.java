/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.initializer;

/** Gives each new particle its alpha. */
public class AlphaInitializer implements IParticleInitializer {
	public AlphaInitializer(final float pAlpha) {
	}
}
