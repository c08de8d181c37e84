/* Stand-in for AndEngine (GLES1), written for this project: only what its wallpapers call. */
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

/** Keeps the fonts loaded for drawing. */
public class FontManager {
	private final HashSet<Font> mFonts = new HashSet<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.loadFont(font);
		}
	}
}
