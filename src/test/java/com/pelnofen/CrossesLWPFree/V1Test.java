/*
 * Robolectric tests of what only the hearts-and-flowers wallpaper does: its flower set, its star
 * particles, its glow styles and its landscape layout. The field initializer builds one Wallpaper
 * driver per test instance. Each test writes keys through Wallpaper.set, which commits and then
 * lets a frame pass, and then checks what the scene shows by sprite field name.
 */
package com.pelnofen.CrossesLWPFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What only the hearts-and-flowers wallpaper does. */
@RunWith(RobolectricTestRunner.class)
public class V1Test {
	/**
	 * Keys that only v1's settings screen offers; the keys that both wallpapers share are in
	 * WallpapersTest.
	 */
	private static final String FLOWERS = "livewallpaper_testpattern5";
	private static final String STARS = "livewallpaper_testpattern6";
	/**
	 * Sprite field names of the default pink flower set in portrait; RED names the red set that
	 * replaces it.
	 */
	private static final String[] PINK = {"centerflower", "sunc3", "sunc4", "sunc5", "sunc6", "flleft", "flright"};
	private static final String[] RED = {"frc", "fr1", "fr2", "fr3", "fr4", "fr5", "fr6", "rflleft", "rflright"};

	private final Wallpaper w = new Wallpaper(v1.class);

	/**
	 * Passes each sprite name as the failure message, so a failing check names the sprite.
	 */
	private void assertShown(final boolean pShown, final String... pSprites) {
		for (final String sprite : pSprites) {
			assertEquals(sprite, pShown, this.w.shows(sprite));
		}
	}

	@Test
	public void flowersSettingShowsItsFlowers() {
		this.assertShown(true, PINK);
		this.assertShown(false, RED);
		this.w.set(FLOWERS, "redflowers");
		this.assertShown(false, PINK);
		this.assertShown(true, RED);
		// simplypinkflowers hides both portrait flower sets and shows the landbgsp sprite instead.
		this.w.set(FLOWERS, "simplypinkflowers");
		this.assertShown(false, RED);
		this.assertShown(false, PINK);
		this.assertShown(true, "landbgsp");
		this.w.set(FLOWERS, "flowersoff");
		this.assertShown(false, "landbgsp", "landbgrsp");
	}

	@Test
	public void starsSettingScalesOrHidesTheParticles() {
		// medium is expected to scale the particle system to 1.46. starsoff hides it, and fast
		// brings scale and alpha back to 1.
		this.w.set(STARS, "medium");
		assertEquals(1.46f, this.w.particles().getScaleX(), 0);
		this.w.set(STARS, "starsoff");
		assertFalse(this.w.shows(this.w.particles()));
		this.w.set(STARS, "fast");
		assertEquals(1f, this.w.particles().getScaleX(), 0);
		assertEquals(1f, this.w.particles().getAlpha(), 0);
	}

	@Test
	public void alternateGlowPulsesTheGlowAndLightburstShowsTheBurst() {
		this.w.set(WallpapersTest.GLOW, "centerglowalternate");
		final Entity glow = this.w.get("bg");
		final float scale = glow.getScaleX();
		this.w.frames(10);
		assertNotEquals(scale, glow.getScaleX(), 0);
		assertEquals(glow.getScaleX(), glow.getScaleY(), 0);
		// The glow's scale must track half the pulse field within 0.01, so a pulse of 1.2 gives a
		// scale of about 0.6.
		assertEquals(this.w.<Double>get("pulse") * 0.5, glow.getScaleX(), 0.01);
		this.w.set(WallpapersTest.GLOW, "lightburst");
		assertTrue(this.w.shows("lightburst"));
		assertFalse(this.w.shows(glow));
		this.w.set(WallpapersTest.GLOW, "centerglowconstantbright");
		assertTrue(this.w.shows(glow));
		assertFalse(this.w.shows("lightburst"));
	}

	@Test
	public void turningLaysTheSceneOutForLandscapeAndBack() {
		// v1 picks up the new orientation on its next frame, with no configuration-change call.
		RuntimeEnvironment.setQualifiers("+land");
		this.w.frames(1);
		final Entity heart = this.w.get("hr2");
		final Entity wall = this.w.get("wall");
		// The landscape scales are uneven: the heart gets 0.2275 across and 0.63375 down, while in
		// portrait it gets 0.65 down.
		assertEquals(0.2275f, heart.getScaleX(), 1e-6);
		assertEquals(0.63375f, heart.getScaleY(), 1e-6);
		assertEquals(2.925f, wall.getScaleY(), 1e-6);
		this.assertShown(false, PINK);
		this.assertShown(true, "landbgsp");
		assertEquals(0.35f, this.w.particles().getScaleX(), 0);
		RuntimeEnvironment.setQualifiers("+port");
		this.w.frames(1);
		assertEquals(0.65f, heart.getScaleY(), 0);
		assertEquals(1.68f, wall.getScaleY(), 0);
		this.assertShown(true, PINK);
		assertFalse(this.w.shows("bg2"));
		RuntimeEnvironment.setQualifiers("+land");
		// Red flowers chosen while in landscape must show the landscape red sprite, not the
		// portrait red set.
		this.w.set(FLOWERS, "redflowers");
		this.w.frames(1);
		this.assertShown(false, RED);
		this.assertShown(true, "landbgrsp");
		assertEquals(0.63375f, heart.getScaleY(), 1e-6);
	}
}
