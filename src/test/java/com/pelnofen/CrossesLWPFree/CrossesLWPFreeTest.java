/*
 * Robolectric tests of what only the crosses wallpaper does: the heart setting's cross choices,
 * and how a turn to landscape lays the scene out again and replaces the particle system. Each test
 * builds a Wallpaper driver, writes settings or configuration, lets frames pass and reads sprites
 * by field name.
 */
package com.pelnofen.CrossesLWPFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What only the crosses wallpaper does, or does its own way. */
@RunWith(RobolectricTestRunner.class)
public class CrossesLWPFreeTest {
	@Test
	public void crossSettingsShowTheirCrosses() {
		final Wallpaper w = new Wallpaper(CrossesLWPFree.class);
		w.set(WallpapersTest.HEART, "crossred");
		assertTrue(w.shows("redcross"));
		// Choosing the Christian red cross must hide the plain red cross, so only one cross is
		// shown at a time.
		w.set(WallpapersTest.HEART, "christiancrossred");
		assertFalse(w.shows("redcross"));
		assertTrue(w.shows("christianredcross"));
	}

	@Test
	public void turningLaysOutAgainAndRebuildsTheParticlesThatTiltSteers() {
		// The accelerometer is added before the wallpaper is built, because addAccelerometer only
		// serves wallpapers created after it.
		final Sensor accelerometer = Wallpaper.addAccelerometer();
		final Wallpaper w = new Wallpaper(CrossesLWPFree.class);
		// Kept so the test can check, after the turn, that this system was detached and a
		// different one took its place.
		final ParticleSystem particles = w.particles();
		RuntimeEnvironment.setQualifiers("+land");
		// The new configuration reaches the crosses wallpaper through this direct call to the
		// service.
		w.service.onConfigurationChanged(w.service.getResources().getConfiguration());
		final Entity heart = w.get("hr2");
		final Entity glow = w.get("bg");
		// Worked values: 470 / 2 - 256 = -21 for x, 320 / 2 - 256 = -96 for the heart's y, 320 / 2
		// - 512 = -352 for the glow's y, and 0.0039 * 320 = 1.248 for the wall's scale.
		assertEquals(470 / 2 - 256, heart.getX(), 0);
		assertEquals(320 / 2 - 256, heart.getY(), 0);
		assertEquals(320 / 2 - 512, glow.getY(), 0);
		assertEquals(0.0039f * 320, w.<Entity>get("wall").getScaleX(), 1e-6);
		// One frame lets the rebuild happen; the old system must then be gone from the scene.
		w.frames(1);
		assertFalse(w.attached(particles));
		assertNotSame(particles, w.particles());
		// Tilting after the rebuild checks that the new system's velocity initializer is the one
		// the accelerometer steers.
		Wallpaper.tilt(accelerometer, 0, 9.8f, 0);
		WallpapersTest.assertVelocity(w, 10, -10, 18, -2);
	}
}
