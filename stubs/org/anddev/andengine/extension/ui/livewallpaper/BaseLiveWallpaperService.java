/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A live wallpaper running an engine: on create it loads the engine, resources and scene; its
 * wallpaper engine runs the frames while visible and hands touches to the scene.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public void onLoadComplete() {
	}

	public abstract void onUnloadResources();

	public abstract void onPauseGame();

	public abstract void onResumeGame();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = this.onLoadEngine();
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.onLoadComplete();
	}

	@Override
	public void onDestroy() {
		this.mEngine.stop();
		this.onUnloadResources();
		super.onDestroy();
	}

	public org.anddev.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public void onResume() {
		this.mEngine.start();
	}

	public void onPause() {
		this.mEngine.stop();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new Engine();
	}

	/** Hides WallpaperService.Engine from subclasses, so that they may import AndEngine's Engine. */
	private class Engine extends WallpaperService.Engine {
		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				BaseLiveWallpaperService.this.onResume();
				BaseLiveWallpaperService.this.onResumeGame();
			} else {
				BaseLiveWallpaperService.this.onPause();
				BaseLiveWallpaperService.this.onPauseGame();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this.mEngine.onTouch(pMotionEvent);
		}
	}
}
