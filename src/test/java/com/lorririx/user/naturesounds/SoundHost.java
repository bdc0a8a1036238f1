package com.lorririx.user.naturesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lorririx.user.naturesounds.Services.MusicService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the sound screens: media the players can open, and a sound played the way a
 * user plays it, by tapping its card on the launcher screen.
 */
public abstract class SoundHost {

    /** Every player created, in order: the main one, then secondary players 1 to 3. */
    protected final List<MediaPlayer> players = new ArrayList<>();
    protected Intent serviceIntent;
    protected MusicService service;

    @Before
    public void giveMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Taps card p, runs MusicService (the one already running, if any) with the intent that sends
     * and opens the screen it starts.
     */
    protected SoundActivity playSound(int position) {
        MainActivity main = MainActivityTest.launch();
        RecyclerView list = main.findViewById(R.id.rvSounds);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        serviceIntent = shadowOf(app).getNextStartedService();
        if (service != null) {
            service.onStartCommand(serviceIntent, 0, 2);
        } else {
            service = Robolectric.buildService(MusicService.class, serviceIntent).create().startCommand(0, 1).get();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, MusicService.class), service.onBind(serviceIntent));
        }
        return openSoundScreen(shadowOf(app).getNextStartedActivity());
    }

    protected SoundActivity openSoundScreen(Intent intent) {
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
