/*
 * Sets the sleep timer through its dialog while a sound plays, and moves the main looper's clock
 * forward to follow the countdown. The first test picks the one-minute row, watches the text count
 * down, then checks that the text clears, the button reads Play, every player stops, the stored
 * choice goes back to the no-timer row, and the service's destruction releases every player. The
 * second test shows that picking the no-timer row partway through stops the countdown but leaves
 * the sound playing.
 */
package com.lorririx.user.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimerTest extends SoundHost {

    @Test
    public void chosenTimerCountsDownThenPausesEverything() {
        SoundActivity activity = playSound(7);
        TextView countdown = activity.findViewById(R.id.tvCountdown);

        ListView rows = openTimer(activity).getListView();
        // 13 rows, and a fresh sound has row 0, no timer, checked.
        assertEquals(13, rows.getAdapter().getCount());
        assertEquals(0, checkedRow(rows));
        choose(rows, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Row 1 is sixty seconds, so the first text is 1:00 before any time passes.
        assertEquals("1:00", countdown.getText().toString());
        idleFor(30);
        assertEquals("0:30", countdown.getText().toString());

        // 30 + 31 seconds passes the sixty-second mark, so the stop broadcast has cleared the text
        // and paused the players.
        idleFor(31);
        assertEquals("", countdown.getText().toString());
        assertEquals("Play", ((Button) activity.findViewById(R.id.btnPlay)).getText().toString());
        for (MediaPlayer player : players) {
            assertFalse(player.isPlaying());
        }
        // When the timer ends, the stored choice resets to the no-timer row.
        assertEquals(0, checkedRow(openTimer(activity).getListView()));

        service.onDestroy();
        for (MediaPlayer player : players) {
            // END means each player has been released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void noTimerStopsTheCountdownAndKeepsPlaying() {
        SoundActivity activity = playSound(7);
        TextView countdown = activity.findViewById(R.id.tvCountdown);

        choose(openTimer(activity).getListView(), 2);
        idleFor(2);
        // Row 2 is three minutes: after 2 seconds, 180 − 2 = 178 s, shown as 2:58.
        assertEquals("2:58", countdown.getText().toString());
        ListView rows = openTimer(activity).getListView();
        assertEquals(2, checkedRow(rows));
        choose(rows, 0);

        // 200 seconds is longer than the 180 s countdown would have run, so playback and the empty
        // text show that the countdown was stopped.
        idleFor(200);
        assertEquals("", countdown.getText().toString());
        for (MediaPlayer player : players) {
            assertTrue(player.isPlaying());
        }
    }

    private static AlertDialog openTimer(SoundActivity activity) {
        activity.findViewById(R.id.btnTimer).performClick();
        // Idling runs the pending fragment transaction, so the dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int checkedRow(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row view is built through the adapter, so the check does not depend on which
            // rows the ListView has laid out; -1 means no row is checked.
            if (((RadioButton) rows.getAdapter().getView(i, null, rows).findViewById(R.id.rbTimer)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    private static void choose(ListView rows, int row) {
        // The item click reaches the dialog's listener as a tapped row would, and the idle runs
        // the work it posts.
        shadowOf(rows).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moving the clock fires the delayed ticks due within that span, one countdown step per
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
