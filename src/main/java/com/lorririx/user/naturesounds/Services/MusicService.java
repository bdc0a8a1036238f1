/*
 * Foreground service that loops one main sound plus up to three secondary layers for the current
 * SoundItem, with a countdown that pauses playback. onStartCommand picks the item by index from
 * SoundItemProvider and stores it in ServiceVariables. It then opens SoundActivity, goes
 * foreground with a notification and rebuilds the players; each player is assigned to its field
 * only in its onPrepared callback. Bound clients reach the instance through LocalBinder to call
 * playMusic, stopMusic, the volume setters and the timer methods. Timer ticks and the timer's end
 * go out as COUNTDOWN_BR broadcasts, and ServiceVariables holds the state shared with the rest of
 * the app.
 */
package com.lorririx.user.naturesounds.Services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorririx.user.naturesounds.Databases.SoundItemProvider;
import com.lorririx.user.naturesounds.Models.SoundItem;
import com.lorririx.user.naturesounds.R;
import com.lorririx.user.naturesounds.SoundActivity;

public class MusicService extends Service implements OnPreparedListener {

    /**
     * Built in onStartCommand before createNotification wraps it in a PendingIntent, so it must be
     * set before the notification is made.
     */
    private Intent soundIntent;
    /**
     * Current countdown; each initTimer call cancels it and then replaces it.
     */
    private CountDownTimer timer;

    public static final String ACTION_FOREGROUND = "com.example.action.FOREGROUND";
    public static final String COUNTDOWN_BR = "com.example.countdown_br";
    public static final String COUNTDOWN = "com.example.countdown";
    public static final String STOP_TIMER = "com.example.stoptimer";
    public static final String ITEM_SOUND = "com.example.item.SOUNDITEM";
    public static final String ACTIVITY_CREATED = "com.example.action.CREATED";

    private static final int NOTIFICATION_ID = 123;
    private static String TAG = "MusicServiceTAG";

    /**
     * Main looping player; stays null until the service's onPrepared callback assigns it.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Secondary players for entries 0, 1 and 2 of the current item's secondary list, each assigned
     * in its own onPrepared listener.
     */
    MediaPlayer mediaPlayerSecondary = null;
    MediaPlayer mediaPlayerSecondary2 = null;
    MediaPlayer mediaPlayerSecondary3 = null;

    /**
     * Last slider progress for each secondary layer, with index 0 to 2 matching the three
     * secondary players; a slot is reset to 0 when its layer is prepared.
     */
    public int[] volumes = new int[3];

    private MusicService.LocalBinder mBinder = new LocalBinder();

    public MusicService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * timeSpan is the total countdown and spacing is the tick interval, both in milliseconds as
     * CountDownTimer expects. Each tick broadcasts the remaining time under COUNTDOWN. At the end,
     * playback pauses, the shared state resets and STOP_TIMER true is broadcast.
     */
    public void initTimer(int timeSpan, int spacing) {
        // One intent is reused for every tick and for the finish broadcast, so its extras carry
        // over between sends.
        final Intent broadcastIntent = new Intent(COUNTDOWN_BR);

        // Cancels any running countdown first, so an old timer stops sending ticks before the new
        // one starts.
        stopTimer();

        // Set after stopTimer, which marks the flag true, so the new countdown shows as running.
        ServiceVariables.setTimerIsFinished(false);

        timer = new CountDownTimer(timeSpan, spacing) {
            @Override
            public void onTick(long millisUntilFinished) {
                broadcastIntent.putExtra(COUNTDOWN, millisUntilFinished);
                sendBroadcast(broadcastIntent);
            }

            @Override
            public void onFinish() {
                // stopMusic reads mediaPlayer without a null check, so this guard keeps onFinish
                // from calling it before the main player exists.
                if (mediaPlayer != null) {
                    stopMusic();
                }
                ServiceVariables.clearVariables();
                broadcastIntent.putExtra(STOP_TIMER, true);
                sendBroadcast(broadcastIntent);
                Log.d(TAG, "finish");
            }
        };

        timer.start();
    }

    /**
     * Does nothing if no timer was ever started; otherwise it cancels the timer and flags it
     * finished in ServiceVariables.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();

            ServiceVariables.setTimerIsFinished(true);
        }
    }

    /**
     * Releases the previous main player and builds one for the current item's sound id; the new
     * player reaches mediaPlayer only through this service's onPrepared.
     */
    private void createPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), ServiceVariables.getCurrentSoundItem().getSoundId());
        mp.setLooping(true);
        mp.setVolume(100, 100);
        mp.setOnPreparedListener(this);
    }

    /**
     * Plays the first secondary sound looping but silent, at volume 0, until setBackgroundVolume
     * raises it.
     */
    private void createSecondaryPlayer() {
        if (mediaPlayerSecondary != null) {
            mediaPlayerSecondary.release();
        }

        // get(0) throws if the current item has no secondary sounds, so onStartCommand needs at
        // least one entry.
        MediaPlayer mp1 = MediaPlayer.create(getApplicationContext(), ServiceVariables.getCurrentSoundItem().getSecondarySounds().get(0).getSoundId());
        mp1.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayerSecondary = mp;
                mediaPlayerSecondary.setVolume(0, 0);
                volumes[0] = 0;
                mediaPlayerSecondary.setLooping(true);
                mediaPlayerSecondary.start();
            }
        });
    }

    /**
     * Same steps as createSecondaryPlayer, for list entry 1 and volume slot 1, with the level
     * later set by setBackgroundVolume2.
     */
    private void createSecondaryPlayer2() {
        if (mediaPlayerSecondary2 != null) {
            mediaPlayerSecondary2.release();
        }

        MediaPlayer mp1 = MediaPlayer.create(getApplicationContext(), ServiceVariables.getCurrentSoundItem().getSecondarySounds().get(1).getSoundId());
        mp1.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayerSecondary2 = mp;
                mediaPlayerSecondary2.setVolume(0, 0);
                volumes[1] = 0;
                mediaPlayerSecondary2.setLooping(true);
                mediaPlayerSecondary2.start();
            }
        });
    }

    /**
     * Same steps as createSecondaryPlayer, for list entry 2 and volume slot 2, with the level
     * later set by setBackgroundVolume3.
     */
    private void createSecondaryPlayer3() {
        if (mediaPlayerSecondary3 != null) {
            mediaPlayerSecondary3.release();
        }

        MediaPlayer mp1 = MediaPlayer.create(getApplicationContext(), ServiceVariables.getCurrentSoundItem().getSecondarySounds().get(2).getSoundId());
        mp1.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayerSecondary3 = mp;
                mediaPlayerSecondary3.setVolume(0, 0);
                volumes[2] = 0;
                mediaPlayerSecondary3.setLooping(true);
                mediaPlayerSecondary3.start();
            }
        });
    }

    /**
     * Only ACTION_FOREGROUND intents do any work; the ITEM_SOUND extra is an index into
     * SoundItemProvider.getSoundItems(), and -1 is the default when the extra is missing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getAction().equals(ACTION_FOREGROUND)) {
            ServiceVariables.setCurrentSoundItem(SoundItemProvider.getSoundItems().get(intent.getIntExtra(ITEM_SOUND, -1)));
            // Resets the timer flag, the timer index and the stored slider values for the newly
            // chosen sound.
            ServiceVariables.clearVariables();

            // soundIntent has to exist before createNotification reads it a few steps later.
            soundIntent = new Intent(this, SoundActivity.class);
            soundIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(soundIntent);

            startForeground(NOTIFICATION_ID, createNotification());

            // Frees the players of any previous sound before new ones are created.
            if (mediaPlayer != null)
                mediaPlayer.release();
            if (mediaPlayerSecondary != null)
                mediaPlayerSecondary.release();
            if (mediaPlayerSecondary2 != null)
                mediaPlayerSecondary2.release();
            if (mediaPlayerSecondary3 != null)
                mediaPlayerSecondary3.release();
            // Layers 2 and 3 are nulled because the new item may not have them; the main player
            // and the first secondary player are always recreated just below.
            mediaPlayerSecondary2 = null;
            mediaPlayerSecondary3 = null;

            createPlayer();
            createSecondaryPlayer();

            // A list of size 2 adds the second layer, and size 3 or more also adds the third;
            // entries beyond the third are not played.
            if (ServiceVariables.getCurrentSoundItem().getSecondarySounds().size() > 1) {
                createSecondaryPlayer2();
            }
            if (ServiceVariables.getCurrentSoundItem().getSecondarySounds().size() > 2) {
                createSecondaryPlayer3();
            }
        }
        // START_NOT_STICKY means the system does not restart the service if it kills it.
        return START_NOT_STICKY;
    }

    /**
     * Pauses rather than stops, so playMusic can resume from the same position; mediaPlayer must
     * be non-null here.
     */
    public void stopMusic() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (mediaPlayerSecondary != null) {
            if (mediaPlayerSecondary.isPlaying()) {
                mediaPlayerSecondary.pause();
            }
        }
        if (mediaPlayerSecondary2 != null) {
            if (mediaPlayerSecondary2.isPlaying()) {
                mediaPlayerSecondary2.pause();
            }
        }
        if (mediaPlayerSecondary3 != null) {
            if (mediaPlayerSecondary3.isPlaying()) {
                mediaPlayerSecondary3.pause();
            }
        }
    }

    /**
     * True while the main sound plays, and while its player is still being prepared.
     */
    public boolean isPlaying() {
        return mediaPlayer == null || mediaPlayer.isPlaying();
    }

    /**
     * Resumes each existing player that is not already playing; mediaPlayer must be non-null here.
     */
    public void playMusic() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        if (mediaPlayerSecondary != null) {
            if (!mediaPlayerSecondary.isPlaying()) {
                mediaPlayerSecondary.start();
            }
        }
        if (mediaPlayerSecondary2 != null) {
            if (!mediaPlayerSecondary2.isPlaying()) {
                mediaPlayerSecondary2.start();
            }
        }
        if (mediaPlayerSecondary3 != null) {
            if (!mediaPlayerSecondary3.isPlaying()) {
                mediaPlayerSecondary3.start();
            }
        }
    }

    /**
     * Maps slider progress p to the volume 1 - ln(100 - p)/ln(100), which keeps low settings
     * quiet. For example, p=0 gives 0, p=50 gives 1 - 3.91/4.61 ≈ 0.15, p=90 gives 0.5 and p=99
     * gives 1. The raw p, not the computed volume, is stored in volumes[0], and
     * mediaPlayerSecondary must already be prepared.
     */
    public void setBackgroundVolume(int progress) {
        float log;

        log = (float) (Math.log(100 - progress) / Math.log(100));
        log = 1 - log;
        mediaPlayerSecondary.setVolume(log, log);
        volumes[0] = progress;
    }

    /**
     * Tapping the notification reopens SoundActivity through soundIntent, and the notification
     * text shows the current item's title.
     */
    private Notification createNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, soundIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(ServiceVariables.getCurrentSoundItem().getTitle())
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * Cancels the countdown without touching ServiceVariables, then releases and nulls every
     * player.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayerSecondary != null) {
            mediaPlayerSecondary.release();
            mediaPlayerSecondary = null;
        }
        if (mediaPlayerSecondary2 != null) {
            mediaPlayerSecondary2.release();
            mediaPlayerSecondary2 = null;
        }
        if (mediaPlayerSecondary3 != null) {
            mediaPlayerSecondary3.release();
            mediaPlayerSecondary3 = null;
        }

        super.onDestroy();
    }

    /**
     * Takes over the main player only once it is prepared, then starts it; until then isPlaying
     * reports the null field as playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.start();
    }

    /**
     * Lets clients in the same process call the service's methods directly after binding.
     */
    public class LocalBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Same curve as setBackgroundVolume, applied to the second secondary layer, with the raw
     * progress kept in volumes[1].
     */
    public void setBackgroundVolume2(int progress) {
        float log;

        log = (float) (Math.log(100 - progress) / Math.log(100));
        log = 1 - log;
        mediaPlayerSecondary2.setVolume(log, log);
        volumes[1] = progress;
    }

    /**
     * Same curve as setBackgroundVolume, applied to the third secondary layer, with the raw
     * progress kept in volumes[2].
     */
    public void setBackgroundVolume3(int progress) {
        float log;

        log = (float) (Math.log(100 - progress) / Math.log(100));
        log = 1 - log;
        mediaPlayerSecondary3.setVolume(log, log);
        volumes[2] = progress;
    }
}
