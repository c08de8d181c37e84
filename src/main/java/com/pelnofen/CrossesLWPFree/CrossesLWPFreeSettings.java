package com.pelnofen.CrossesLWPFree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen that the wallpaper picker opens for CrossesLWPFree; it writes the settings that CrossesLWPFree reads. */
public class CrossesLWPFreeSettings extends PreferenceActivity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.getPreferenceManager().setSharedPreferencesName(CrossesLWPFree.SHARED_PREFS_NAME);
		this.addPreferencesFromResource(R.xml.crosseslwpfree_settings);
	}
}
