package com.lorririx.user.naturesounds;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorririx.user.naturesounds.Fragments.FragmentChanger;
import com.lorririx.user.naturesounds.Fragments.SoundListFragment;

/**
 * The launcher: shows the list of sounds.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a recreation the fragment manager restores the list itself.
        if(savedInstanceState == null) {
            FragmentChanger.changeFragment(new SoundListFragment(), R.id.frameMain, getSupportFragmentManager());
        }
    }
}
