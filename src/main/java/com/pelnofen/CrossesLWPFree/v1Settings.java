package com.pelnofen.CrossesLWPFree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings screen that the wallpaper picker opens for v1; it writes the settings that v1 reads. */
public class v1Settings extends PreferenceActivity {
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.getPreferenceManager().setSharedPreferencesName(v1.SHARED_PREFS_NAME);
		this.addPreferencesFromResource(R.xml.v1_settings);
	}
}
