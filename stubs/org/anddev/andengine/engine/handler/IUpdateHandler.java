/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
