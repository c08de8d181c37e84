/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.emitter;

/** Emits on the outline of a circle. */
public class CircleOutlineParticleEmitter {
	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
	}
}
