/*
 * Parameterized Robolectric tests that run every check once on each wallpaper service,
 * CrossesLWPFree and v1. Each test builds a fresh Wallpaper driver, which creates the service and
 * its engine and runs the first frame. The test then writes settings, touches the wallpaper and
 * lets 16 ms frames pass before it reads fields by name. CrossesLWPFreeTest and V1Test reuse the
 * key constants and assertVelocity defined here.
 */
package com.pelnofen.CrossesLWPFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** What both wallpapers do, each run on both, as Android starts them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WallpapersTest {
	/**
	 * Preference keys that both wallpapers share; the settings-screen test expects exactly these
	 * six, plus two more for v1.
	 */
	static final String HEART = "livewallpaper_testpattern";
	static final String RATE = "livewallpaper_testpattern2";
	static final String BACKGROUND = "livewallpaper_testpattern3";
	static final String GLOW = "livewallpaper_testpattern4";
	static final String CLOCK = "livewallpaper_testpattern7";
	static final String TOUCH = "livewallpaper_testpattern9";

	/**
	 * Each row holds a name, then a service class. The name fills {0} in test names, and the
	 * constructor ignores it.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> wallpapers() {
		return Arrays.asList(new Object[][] {{"CrossesLWPFree", CrossesLWPFree.class}, {"v1", v1.class}});
	}

	private final Class<? extends BaseLiveWallpaperService> mWallpaper;

	public WallpapersTest(final String pName, final Class<? extends BaseLiveWallpaperService> pWallpaper) {
		this.mWallpaper = pWallpaper;
	}

	private Wallpaper start() {
		return new Wallpaper(this.mWallpaper);
	}

	/** The clock shows a time between pBefore and now, in the given format. */
	private static void assertNow(final String pFormat, final String pBefore, final Text pClock) {
		// A zero-padded format has a fixed width, so the order of the strings matches the order of
		// the times. compareTo therefore brackets the shown text between pBefore and this later
		// reading.
		final String after = new SimpleDateFormat(pFormat).format(new Date());
		assertTrue(pClock.getText(), pClock.getText().length() == pFormat.length()
				&& pClock.getText().compareTo(pBefore) >= 0 && pClock.getText().compareTo(after) <= 0);
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp")
	public void startAttachesTheSceneAndRunsItsFrames() {
		// Read before the start, so the clock's time can be bracketed from below.
		final String before = new SimpleDateFormat("HH:mm:ss").format(new Date());
		final Wallpaper w = this.start();
		for (final String child : new String[] {"wall", "bg", "bg2", "hr", "hp", "hp2", "hr2", "christianblue",
				"christianpurple"}) {
			assertTrue(child, w.attached(w.get(child)));
		}
		assertTrue(w.shows("hr2"));
		assertTrue(w.shows(w.particles()));
		final Camera camera = w.engine.getCamera();
		// The qualifiers give a 400 by 700 dp screen. The crosses wallpaper is expected to size
		// its camera to it, and v1 to keep 480 by 854.
		final boolean resized = w.service instanceof CrossesLWPFree;
		assertEquals(resized ? 400 : 480, camera.getWidth(), 0);
		assertEquals(resized ? 700 : 854, camera.getHeight(), 0);
		assertTrue(w.shows("demotext"));
		// Five frames give the clock time to be built, since it is rebuilt every five frames.
		w.frames(5);
		final Text clock = w.get("digitalclock");
		assertTrue(w.shows(clock));
		assertNow("HH:mm:ss", before, clock);
		// The demo text is expected hidden after 105 frames in all and shown again after 305.
		w.frames(100);
		assertFalse(w.shows("demotext"));
		w.frames(200);
		assertTrue(w.shows("demotext"));
	}

	@Test
	public void backgroundColourHidesTheWallAndWallShowsIt() {
		final Wallpaper w = this.start();
		// The wall is shown first, so the next choice of colour can be seen to hide it again.
		w.set(BACKGROUND, "wall");
		assertTrue(w.shows("wall"));
		w.set(BACKGROUND, "deepblue");
		final ColorBackground background = w.scene.getBackground();
		// deepblue is expected as red 0.2, green 0.25, blue 1.
		assertEquals(0.2f, background.getRed(), 0);
		assertEquals(0.25f, background.getGreen(), 0);
		assertEquals(1f, background.getBlue(), 0);
		assertFalse(w.shows("wall"));
	}

	@Test
	public void settingsScreenOffersEachSettingAndChangesTheRunningWallpaper() throws Exception {
		final Wallpaper w = this.start();
		// Finds the settings activity the way the wallpaper picker does: it resolves the service
		// with its meta-data, reads that into WallpaperInfo, and builds the activity class that it
		// names.
		final Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(w.service, this.mWallpaper);
		final WallpaperInfo info = new WallpaperInfo(w.service,
				w.service.getPackageManager().resolveService(intent, PackageManager.GET_META_DATA));
		final PreferenceActivity settings = Robolectric
				.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(PreferenceActivity.class)).setup().get();
		final PreferenceScreen screen = settings.getPreferenceScreen();
		// Only the top level of the screen is read. Sorted sets give an ordered failure message.
		final Set<String> keys = new TreeSet<>();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			keys.add(screen.getPreference(i).getKey());
		}
		final Set<String> expected = new TreeSet<>(Arrays.asList(HEART, RATE, BACKGROUND, GLOW, CLOCK, TOUCH));
		if (w.service instanceof v1) {
			expected.addAll(Arrays.asList("livewallpaper_testpattern5", "livewallpaper_testpattern6"));
		}
		assertEquals(expected, keys);
		((ListPreference) screen.findPreference(BACKGROUND)).setValue("black");
		w.frames(1);
		assertEquals(0f, w.scene.getBackground().getRed() + w.scene.getBackground().getGreen()
				+ w.scene.getBackground().getBlue(), 0);
	}

	@Test
	public void centreGlowSettingSetsTheGlowSprites() {
		final Wallpaper w = this.start();
		// By default bg shows and bg2 does not.
		assertTrue(w.shows("bg"));
		assertFalse(w.shows("bg2"));
		w.set(GLOW, "centerglowconstantverybright");
		assertTrue(w.shows("bg") && w.shows("bg2"));
		w.set(GLOW, "centerglowconstantsoft");
		// soft keeps bg shown at alpha 0.75.
		assertEquals(0.75f, w.<Entity>get("bg").getAlpha(), 0);
		assertFalse(w.shows("bg2"));
		w.set(GLOW, "centerglowoff");
		assertFalse(w.shows("bg") || w.shows("bg2"));
	}

	@Test
	public void heartSettingSwitchesTheShownHeartAndOffHidesThemAll() {
		final Wallpaper w = this.start();
		w.set(HEART, "christianpurple");
		assertFalse(w.shows("hr2"));
		assertTrue(w.shows("christianpurple"));
		// The off value is spelt with a capital O.
		w.set(HEART, "Off");
		for (final String heart : new String[] {"hr", "hp", "hp2", "hr2", "christianblue", "christianpurple"}) {
			assertFalse(heart, w.shows(heart));
		}
	}

	@Test
	public void fastHeartRateDoublesTheTouchBoostAndTheRestingStep() {
		final Wallpaper w = this.start();
		w.set(RATE, "fast");
		if (w.service instanceof v1) {
			// v1 is expected to enlarge the heart to 0.95 and set the resting step as soon as it
			// reads the setting. The crosses wallpaper is checked only after the touch.
			assertEquals(0.95f, w.<Entity>get("hr2").getScaleX(), 0);
			assertEquals(0.005, w.<Double>get("heartrateN"), 0);
		}
		w.touch(100, 200);
		w.frames(1);
		// Fast doubles the boosted step from 0.010 to 0.020. After 149 more frames, 150 in all
		// since the touch, the step falls to 0.005, double the normal 0.0025.
		assertEquals(0.020, w.<Double>get("heartrateN"), 0);
		w.frames(149);
		assertEquals(0.005, w.<Double>get("heartrateN"), 0);
	}

	@Test
	public void clockIsRebuiltEveryFiveFramesInItsFormatOrTakenOut() {
		final Wallpaper w = this.start();
		final String before = new SimpleDateFormat("HH:mm").format(new Date());
		w.set(CLOCK, "clockhm");
		Text clock = w.get("digitalclock");
		int rebuilds = 0;
		// Counts how often the digitalclock field refers to a new Text over ten single frames; two
		// means one rebuild every five frames.
		for (int frame = 0; frame < 10; frame++) {
			w.frames(1);
			if (w.get("digitalclock") != clock) {
				clock = w.get("digitalclock");
				rebuilds++;
			}
		}
		assertEquals(2, rebuilds);
		assertTrue(w.shows(clock));
		assertNow("HH:mm", before, clock);
		w.set(CLOCK, "clockoff");
		// clockoff must detach the clock that was last built.
		assertFalse(w.attached(clock));
	}

	@Test
	public void touchBoostsThePulseFor150FramesAndIgnoresTouchesMeanwhile() {
		final Wallpaper w = this.start();
		w.touch(100, 200);
		w.frames(1);
		assertEquals(0.010, w.<Double>get("heartrateN"), 0);
		// A second touch during the boost must be ignored, so touchX keeps the first touch's 100.
		w.touch(300, 400);
		assertEquals(100, w.<Double>get("touchX"), 0);
		// After 1 + 148 = 149 frames the boost still holds; the 150th frame returns the step to
		// the resting 0.0025.
		w.frames(148);
		assertEquals(0.010, w.<Double>get("heartrateN"), 0);
		w.frames(1);
		assertEquals(0.0025, w.<Double>get("heartrateN"), 0);
	}

	@Test
	public void tiltSetsTheParticlesVelocityRange() {
		// Added before start, since only wallpapers created after the sensor see it.
		final Sensor accelerometer = Wallpaper.addAccelerometer();
		final Wallpaper w = this.start();
		Wallpaper.tilt(accelerometer, 0, 9.8f, 0);
		assertVelocity(w, 10, -10, 18, -2);
	}

	/**
	 * Checks only the first VelocityInitializer in the particle system's list and fails if there
	 * is none; the limits are compared within 1e-4.
	 */
	static void assertVelocity(final Wallpaper pWallpaper, final float pMinX, final float pMaxX, final float pMinY,
			final float pMaxY) {
		for (final IParticleInitializer initializer : pWallpaper.particles().getParticleInitializers()) {
			if (initializer instanceof VelocityInitializer) {
				final VelocityInitializer velocity = (VelocityInitializer) initializer;
				assertEquals(pMinX, velocity.getMinVelocityX(), 1e-4);
				assertEquals(pMaxX, velocity.getMaxVelocityX(), 1e-4);
				assertEquals(pMinY, velocity.getMinVelocityY(), 1e-4);
				assertEquals(pMaxY, velocity.getMaxVelocityY(), 1e-4);
				return;
			}
		}
		throw new AssertionError("No velocity initializer");
	}

	/** Settings and touches that the rules ignore. */
	@Test
	public void unknownBackgroundAndTouchWithTouchOffChangeNothing() {
		final Wallpaper w = this.start();
		w.set(BACKGROUND, "blue");
		// plaid names no known colour, so the green of 0.45 left by blue must stay and the wall
		// must stay hidden.
		w.set(BACKGROUND, "plaid");
		assertEquals(0.45f, w.scene.getBackground().getGreen(), 0);
		assertFalse(w.shows("wall"));
		// With touch off, a touch must not boost the step, which stays at 0.0025 after ten frames.
		w.set(TOUCH, "touchpointoff");
		w.touch(100, 200);
		w.frames(10);
		assertEquals(0.0025, w.<Double>get("heartrateN"), 0);
		// For v1 the fast rate must still enlarge the heart to 0.95 while touch is off.
		if (w.service instanceof v1) {
			w.set(RATE, "fast");
			assertEquals(0.95f, w.<Entity>get("hr2").getScaleX(), 0);
		}
	}
}
