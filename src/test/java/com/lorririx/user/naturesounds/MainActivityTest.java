/*
 * Launches the app the way Android does, by the package's launch intent, and checks the sound list
 * and the settings screen. The list test expects a settings row at position 0 followed by sound
 * cards with a title, a typeface, a small image and a colour strip. The settings test taps that
 * row, builds the activity from the intent it fires and checks that Back finishes it. launch() is
 * shared with the other test classes here.
 */
package com.lorririx.user.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorririx.user.naturesounds.Models.ItalicTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as Android does. */
    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity, so every test that uses
        // launch() starts from the real entry point.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() drives create, start and resume, so the list is laid out before the first
        // lookup.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void listShowsSettingsRowThenColouredSoundCards() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.rvSounds);

        // Position 0 is the settings row, so cards start at 1; other tests use these positions as
        // indices into SoundItemProvider's list.
        assertEquals(14, list.getAdapter().getItemCount());
        // Exactly one item decoration is expected on the list.
        assertEquals(1, list.getItemDecorationCount());
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSettings));

        View card = list.findViewHolderForAdapterPosition(1).itemView;
        ItalicTextView title = card.findViewById(R.id.tvSoundName);
        assertEquals("Ambient thunderstorm", title.getText().toString());
        // A non-null typeface shows that the card's title was given a font.
        assertNotNull(title.getTypeface());
        assertEquals(R.drawable.ambient_thundertorme_sound_small,
                shadowOf(((ImageView) card.findViewById(R.id.imgSound)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.teal1),
                ((ColorDrawable) card.findViewById(R.id.color_layout_item_sound).getBackground()).getColor());
    }

    @Test
    public void settingsRowOpensSettingsAndBackReturns() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.rvSounds);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the start request, so the test builds SettingsActivity itself
        // from that intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        settings.onBackPressed();
        // Back on a plain Activity finishes it, which returns to the list.
        assertTrue(settings.isFinishing());
    }
}
