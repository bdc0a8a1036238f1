/*
 * Plays sounds through SoundHost, which taps a card and runs MusicService with the intent that tap
 * sends, then checks the results. The tests check that the service starts in the foreground with
 * one looping main player and three muted secondary players, and that the notification names the
 * sound and leads back to SoundActivity. They also check which rows the sound screen shows, how
 * slider positions map to player volumes and survive a reopen, and that the button pauses and
 * resumes every player. Player order follows SoundHost's players list.
 */
package com.lorririx.user.naturesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorririx.user.naturesounds.Databases.SoundItemProvider;
import com.lorririx.user.naturesounds.Models.SoundItem;
import com.lorririx.user.naturesounds.Services.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest extends SoundHost {

    /**
     * The card position of Ocean Rain, as the notification text asserted below confirms; it has
     * three secondary sounds.
     */
    private static final int OCEAN_RAIN = 7;

    @Test
    public void tappingACardPlaysItsSoundWithMutedSecondaryPlayers() {
        playSound(OCEAN_RAIN);
        SoundItem item = SoundItemProvider.getSoundItems().get(OCEAN_RAIN);

        assertEquals(MusicService.ACTION_FOREGROUND, serviceIntent.getAction());
        assertEquals(OCEAN_RAIN, serviceIntent.getIntExtra(MusicService.ITEM_SOUND, -1));
        // One main player plus one per secondary sound: 1 + 3 = 4.
        assertEquals(4, players.size());
        // The main player opens the sound's raw resource through an android.resource URI built
        // from the item's sound id.
        assertEquals(DataSource.toDataSource("android.resource://com.lorririx.user.naturesounds/" + item.getSoundId()),
                shadowOf(players.get(0)).getDataSource());
        for (MediaPlayer player : players) {
            assertTrue(player.isLooping());
            assertTrue(player.isPlaying());
        }
        // Index 0 is the main player; indices 1 to 3 are the secondary players, which start at
        // volume 0 until a slider moves.
        for (MediaPlayer player : players.subList(1, 4)) {
            assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        }

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Nature Sounds", shadowOf(notification).getContentTitle().toString());
        assertEquals("Ocean Rain", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // Tapping the notification reopens the sound screen.
        assertEquals(SoundActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void soundScreenShowsTheItemAndHidesUnusedSliders() {
        // Card 1 has a single secondary sound, so only the first row stays visible.
        SoundActivity activity = playSound(1);

        assertEquals("Ambient thunderstorm", ((TextView) activity.findViewById(R.id.tvSoundTitle)).getText().toString());
        assertEquals(R.drawable.ambient_thundertorme_sound,
                shadowOf(((ImageView) activity.findViewById(R.id.imgSound)).getDrawable()).getCreatedFromResId());
        View row = activity.findViewById(R.id.layoutSecondary1);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Sea waves", ((TextView) row.findViewById(R.id.tvSecondary)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutSecondary2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutSecondary3).getVisibility());
    }

    @Test
    public void slidersMixTheSecondarySoundsAndAreRestored() {
        SoundActivity activity = playSound(OCEAN_RAIN);
        int[] rows = {R.id.layoutSecondary1, R.id.layoutSecondary2, R.id.layoutSecondary3};

        // setProgress from code reaches the service, since the listener ignores fromUser.
        slider(activity, rows[0]).setProgress(50);
        slider(activity, rows[1]).setProgress(99);
        slider(activity, rows[2]).setProgress(20);
        // The mapping from progress to volume is not linear: 50 gives about 0.15, 99 gives 1, and
        // 20 gives about 0.05.
        assertEquals(0.15f, shadowOf(players.get(1)).getLeftVolume(), 0.01f);
        assertEquals(1f, shadowOf(players.get(2)).getLeftVolume(), 0.001f);
        assertEquals(0.05f, shadowOf(players.get(3)).getLeftVolume(), 0.01f);

        // A new instance built from the same intent reads its positions back from
        // ServiceVariables.
        SoundActivity reopened = openSoundScreen(activity.getIntent());
        assertEquals(50, slider(reopened, rows[0]).getProgress());
        assertEquals(99, slider(reopened, rows[1]).getProgress());
        assertEquals(20, slider(reopened, rows[2]).getProgress());
    }

    @Test
    public void buttonPausesThenResumesEveryPlayer() {
        SoundActivity activity = playSound(OCEAN_RAIN);
        Button button = activity.findViewById(R.id.btnPlay);

        // The button shows the action a tap would take, so it reads Pause while the sound plays.
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        assertEquals("Play", button.getText().toString());
        for (MediaPlayer player : players) {
            assertFalse(player.isPlaying());
        }
        button.performClick();
        assertEquals("Pause", button.getText().toString());
        for (MediaPlayer player : players) {
            assertTrue(player.isPlaying());
        }

        // A sound with one secondary sound after one with three: the released players stay unused.
        for (MediaPlayer player : players) {
            // EMULATE makes each shadow react to a call in the wrong state the way a real player
            // does, so a call on a released player would show up.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }
        playSound(1).findViewById(R.id.btnPlay).performClick();
        // Indices 4 and 5 are the players created after the first four, for the sound on card 1;
        // the tap pauses them.
        assertFalse(players.get(4).isPlaying());
        assertFalse(players.get(5).isPlaying());
    }

    private static SeekBar slider(SoundActivity activity, int row) {
        // Every row reuses the id sbSecondary, so the lookup must go through the row's own view.
        return activity.findViewById(row).findViewById(R.id.sbSecondary);
    }
}
