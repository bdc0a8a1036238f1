package com.lorririx.user.naturesounds;

import android.app.Activity;
import android.os.Bundle;

/**
 * No code reads a setting yet, so the screen shows only its title; Back returns to the list.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
