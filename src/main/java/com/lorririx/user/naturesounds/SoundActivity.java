/*
 * Shows the sound that ServiceVariables marks as current, fills up to three secondary rows and
 * restores their slider positions from the strings stored there, then binds to MusicService. When
 * the connection arrives, setUpControls wires the sliders, the pause/play button and the timer
 * button, since each of them calls the service. Between onResume and onPause a receiver turns the
 * service's countdown broadcasts into m:ss text, or clears it when the timer stops. Slider moves
 * are written back to ServiceVariables, so a reopened screen shows the same mix, and timer choices
 * come back through onTimerItemClick.
 */
package com.lorririx.user.naturesounds;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorririx.user.naturesounds.Fragments.DialogInteractor;
import com.lorririx.user.naturesounds.Fragments.TimerDialogFragment;
import com.lorririx.user.naturesounds.Models.SoundItem;
import com.lorririx.user.naturesounds.Services.MusicService;
import com.lorririx.user.naturesounds.Services.ServiceVariables;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the playing sound with one volume slider per secondary sound, the pause/play button and
 * the sleep timer. The controls reach the service only once it is bound.
 */
public class SoundActivity extends FragmentActivity implements DialogInteractor {
    /**
     * Used only as the fragment tag when the timer dialog is shown.
     */
    private final static String TAG = "SoundActivityTAG";

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; onResume checks
     * for null, and the listeners are attached only once it is set.
     */
    private MusicService musicService;

    private Button btnPlay;
    private TextView tvCountdown;
    /**
     * One slot per secondary row; a slot stays null when the sound has fewer secondary sounds, and
     * setUpControls skips null slots.
     */
    private SeekBar[] seekBars = new SeekBar[3];

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder must be MusicService's LocalBinder, so the service has to run in this
            // process.
            musicService = ((MusicService.LocalBinder) binder).getService();
            // Wiring waits for this callback because binding is asynchronous: until then, taps on
            // the buttons and slider moves do nothing.
            setUpControls();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };

    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The STOP_TIMER extra marks the end of the countdown rather than a tick, so the text
            // is cleared and the button goes back to Play.
            if (intent.getBooleanExtra(MusicService.STOP_TIMER, false)) {
                tvCountdown.setText("");
                showPlaying(false);
            } else if (!ServiceVariables.isTimerIsFinished()) {
                // A tick sent just before the timer was stopped is not shown.
                tvCountdown.setText(formatTime(intent.getLongExtra(MusicService.COUNTDOWN, 0)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        // Must already be set when this screen opens; a null item would fail on the next line.
        SoundItem soundItem = ServiceVariables.getCurrentSoundItem();
        ((TextView) findViewById(R.id.tvSoundTitle)).setText(soundItem.getTitle());
        ((ImageView) findViewById(R.id.imgSound)).setImageResource(soundItem.getBmpId());

        int[] rowIds = {R.id.layoutSecondary1, R.id.layoutSecondary2, R.id.layoutSecondary3};
        // Stored as strings; each must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        String[] progress = {ServiceVariables.getSeekbarProgress(), ServiceVariables.getSeekbarProgress2(),
                ServiceVariables.getSeekbarProgress3()};
        ArrayList<SoundItem> secondarySounds = soundItem.getSecondarySounds();
        // Rows past the number of secondary sounds are hidden: a sound with one secondary sound
        // hides rows 2 and 3 and leaves seekBars[1] and seekBars[2] null.
        for (int k = 0; k < rowIds.length; k++) {
            View row = findViewById(rowIds[k]);
            if (k >= secondarySounds.size()) {
                row.setVisibility(View.GONE);
                continue;
            }
            ((ImageView) row.findViewById(R.id.imgSecondary)).setImageResource(secondarySounds.get(k).getSmallBmpId());
            ((TextView) row.findViewById(R.id.tvSecondary)).setText(secondarySounds.get(k).getTitle());
            seekBars[k] = row.findViewById(R.id.sbSecondary);
            // Restored before any listener is set, so restoring calls nothing.
            seekBars[k].setProgress(Integer.parseInt(progress[k]));
        }

        btnPlay = findViewById(R.id.btnPlay);
        tvCountdown = findViewById(R.id.tvCountdown);

        // BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
        // onDestroy.
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setUpControls() {
        for (int k = 0; k < seekBars.length; k++) {
            if (seekBars[k] != null) {
                // The index k decides which of the service's three volume setters the slider
                // drives.
                seekBars[k].setOnSeekBarChangeListener(new VolumeChangeListener(k));
            }
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicService.isPlaying()) {
                    musicService.stopMusic();
                } else {
                    musicService.playMusic();
                }
                // Reads the state back from the service instead of flipping the label, so the word
                // always matches what the service reports.
                showPlaying(musicService.isPlaying());
            }
        });
        findViewById(R.id.btnTimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimerDialogFragment().show(getSupportFragmentManager(), TAG);
            }
        });
        // Sets the first label; onResume usually runs before the connection exists and so cannot
        // set it.
        showPlaying(musicService.isPlaying());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks arrive only while the screen is visible; the receiver is unregistered in onPause.
        registerReceiver(countdownReceiver, new IntentFilter(MusicService.COUNTDOWN_BR));
        // A countdown that ended while this screen was hidden leaves no time behind.
        if (ServiceVariables.isTimerIsFinished()) {
            tvCountdown.setText("");
        }
        if (musicService != null) {
            showPlaying(musicService.isPlaying());
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(countdownReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * The button's word says what a tap will do.
     */
    private void showPlaying(boolean playing) {
        btnPlay.setText(playing ? R.string.pause : R.string.play);
    }

    @Override
    public void onTimerItemClick(int timeSpan) {
        // Zero is the timer dialog's no-timer row: the countdown stops and its text is cleared,
        // but playback goes on.
        if (timeSpan == 0) {
            musicService.stopTimer();
            tvCountdown.setText("");
        } else {
            // Only starts the countdown; its text comes later through countdownReceiver.
            musicService.initTimer(timeSpan, 1000);
        }
    }

    /**
     * Whole seconds left, rounded up, as m:ss, or h:mm:ss once there are hours.
     */
    private static String formatTime(long millis) {
        // Adding 999 rounds up to whole seconds: 59001 ms gives 60 s, shown as 1:00; 3600000 ms
        // gives 3600 s, shown as 1:00:00; 0 gives 0:00.
        long seconds = (millis + 999) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        private int index;

        VolumeChangeListener(int index) {
            this.index = index;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Stored as a string, the form onCreate parses back when the screen is rebuilt.
            String position = String.valueOf(progress);
            if (index == 0) {
                musicService.setBackgroundVolume(progress);
                ServiceVariables.setSeekbarProgress(position);
            } else if (index == 1) {
                musicService.setBackgroundVolume2(progress);
                ServiceVariables.setSeekbarProgress2(position);
            } else {
                musicService.setBackgroundVolume3(progress);
                ServiceVariables.setSeekbarProgress3(position);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
