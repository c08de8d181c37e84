/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.entity.particle.initializer;

/** Sets a value of each new particle. */
public interface IParticleInitializer {
}
