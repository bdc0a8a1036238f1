/*
 * Swaps the fragment shown in a container for a new one, tagging it with the fragment's toString
 * value. The four-argument form also pushes the transaction onto the back stack under that same
 * tag, so Back restores the previous fragment.
 */
package com.lorririx.user.naturesounds.Fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentChanger {
    public static void changeFragment(Fragment fragment, int frameId, FragmentManager fragmentManager){
        fragmentManager.beginTransaction()
                .replace(frameId, fragment, fragment.toString())
                .commit();
    }

    public static void changeFragment(Fragment fragment, int frameId, FragmentManager fragmentManager, boolean addtobackstack){
        fragmentManager.beginTransaction()
                .replace(frameId, fragment, fragment.toString())
                .addToBackStack(fragment.toString())
                .commit();
    }
}
