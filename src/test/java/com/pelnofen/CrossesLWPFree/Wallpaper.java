package com.pelnofen.CrossesLWPFree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays Android's part for a live wallpaper: creates the service, shows its wallpaper engine
 * (which runs the first frame), lets frames pass, touches it and writes its settings.
 */
class Wallpaper {
	final BaseLiveWallpaperService service;
	final WallpaperService.Engine wallpaperEngine;
	final Engine engine;
	final Scene scene;

	Wallpaper(final Class<? extends BaseLiveWallpaperService> pServiceClass) {
		this.service = Robolectric.buildService(pServiceClass).create().get();
		this.engine = this.get("mEngine");
		this.scene = this.engine.getScene();
		this.wallpaperEngine = this.service.onCreateEngine();
		this.wallpaperEngine.onCreate(this.wallpaperEngine.getSurfaceHolder());
		this.wallpaperEngine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the given number of frames pass, at 16 ms each. */
	void frames(final int pFrames) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * pFrames));
	}

	/** The particle system in the scene. */
	ParticleSystem particles() {
		for (int i = 0; i < this.scene.getChildCount(); i++) {
			if (this.scene.getChild(i) instanceof ParticleSystem) {
				return (ParticleSystem) this.scene.getChild(i);
			}
		}
		throw new AssertionError("No particle system in the scene");
	}

	/** Adds an accelerometer to the device, for wallpapers created after. */
	static Sensor addAccelerometer() {
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(accelerometer);
		return accelerometer;
	}

	static void tilt(final Sensor pAccelerometer, final float pX, final float pY, final float pZ) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(pAccelerometer).setValues(new float[] {pX, pY, pZ}).setTimestamp(1).build());
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	void touch(final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		this.wallpaperEngine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
	}

	/** Writes a setting as a settings screen would, then lets a frame pass. */
	void set(final String pKey, final String pValue) {
		this.service.getSharedPreferences(CrossesLWPFree.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(pKey, pValue).commit();
		this.frames(1);
	}

	/** A field of the wallpaper, by its name in the wallpaper's class or the engine service's. */
	@SuppressWarnings("unchecked")
	<T> T get(final String pName) {
		for (Class<?> type = this.service.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final java.lang.reflect.Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(this.service);
			} catch (final NoSuchFieldException e) {
				continue;
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + pName);
	}

	boolean attached(final Entity pEntity) {
		for (int i = 0; i < this.scene.getChildCount(); i++) {
			if (this.scene.getChild(i) == pEntity) {
				return true;
			}
		}
		return false;
	}

	/** Whether the entity is in the scene and not hidden by alpha. */
	boolean shows(final Entity pEntity) {
		return this.attached(pEntity) && pEntity.getAlpha() > 0;
	}

	boolean shows(final String pSprite) {
		return this.shows(this.<Entity>get(pSprite));
	}
}
