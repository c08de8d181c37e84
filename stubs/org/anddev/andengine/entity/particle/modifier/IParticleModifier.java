/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.modifier;

/** Changes a value of each particle over its life. */
public interface IParticleModifier {
}
