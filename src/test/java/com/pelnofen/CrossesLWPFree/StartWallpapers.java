package com.pelnofen.CrossesLWPFree;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs each wallpaper as Android does, with Robolectric playing Android, and prints
 * what its scene holds after two seconds and a touch. Run: mvn test -Dtest=StartWallpapers
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpapers {
	@Test
	public void start() {
		show(new Wallpaper(CrossesLWPFree.class));
		show(new Wallpaper(v1.class));
	}

	private static void show(final Wallpaper pWallpaper) {
		pWallpaper.frames(125);
		pWallpaper.touch(160, 235);
		pWallpaper.frames(1);
		final ColorBackground background = pWallpaper.scene.getBackground();
		System.out.printf("%s: background (%.2f, %.2f, %.2f)%n", pWallpaper.service.getClass().getSimpleName(),
				background.getRed(), background.getGreen(), background.getBlue());
		for (int i = 0; i < pWallpaper.scene.getChildCount(); i++) {
			final Entity child = pWallpaper.scene.getChild(i);
			System.out.printf("  %-14s at (%7.1f, %7.1f) scale (%.3f, %.3f) alpha %.2f%s%n",
					child.getClass().getSimpleName(), child.getX(), child.getY(), child.getScaleX(),
					child.getScaleY(), child.getAlpha(),
					child instanceof Text ? " \"" + ((Text) child).getText() + "\"" : "");
		}
	}
}
