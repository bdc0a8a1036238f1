/*
 * Builds, once at class load, the fixed catalogue of sounds and hands the same list to every
 * caller of getSoundItems. Each main sound pairs two image resources and a raw audio clip with a
 * title. It also gets a list of secondary ambient sounds such as sea waves, bird singing or a
 * campfire. The secondary SoundItem objects are shared, so one instance can appear under several
 * main sounds. The class cannot be instantiated.
 */
package com.lorririx.user.naturesounds.Databases;

import com.lorririx.user.naturesounds.Models.SoundItem;
import com.lorririx.user.naturesounds.R;

import java.util.ArrayList;

public class SoundItemProvider {

    /**
     * Filled by initSoundItems when the class is first used; nothing in this class adds or removes
     * entries afterwards.
     */
    private static ArrayList<SoundItem> soundItems = initSoundItems();

    private static ArrayList<SoundItem> initSoundItems(){

        ArrayList<SoundItem> soundItems = new ArrayList<SoundItem>();

        // Main sounds use the four-argument constructor: two drawable ids, a raw audio id, then
        // the display title.
        SoundItem soundItemThunder = new SoundItem(R.drawable.ambient_thundertorme_sound
                ,R.drawable.ambient_thundertorme_sound_small
                ,R.raw.ambient_thunderstorm_sound
                ,"Ambient thunderstorm");
        SoundItem soundItemRain = new SoundItem(R.drawable.gentle_rain_sound
                ,R.drawable.gentle_rain_sound_small
                ,R.raw.gentle_rain_sound
                ,"Gentle rain");
        SoundItem soundItemEvening = new SoundItem(R.drawable.evening_rain_sound
                ,R.drawable.evening_rain_sound_small
                ,R.raw.evening_rain_sound
                ,"Evening rain");
        SoundItem soundItemHeavy = new SoundItem(R.drawable.heavy_rain_sound
                ,R.drawable.heavy_rain_sound_small
                ,R.raw.heavy_rain_sound
                ,"Heavy rain");
        SoundItem soundItemThunderstorme = new SoundItem(R.drawable.heavy_thunderstorme
                ,R.drawable.heavy_thunderstorme_small
                ,R.raw.heavy_thunderstorm_sound
                ,"Heavy thunderstorm");
        SoundItem soundItemLightThunderstorme = new SoundItem(R.drawable.light_thunderstorme
                , R.drawable.light_thunderstorme_small
                , R.raw.light_thunderstorm_sound
                , "Light thunderstorm");
        SoundItem oceanRainSound = new SoundItem(R.drawable.ocean_rain_sound
                ,R.drawable.ocean_rain_sound_small
                ,R.raw.ocean_rain_sound
                ,"Ocean Rain");
        SoundItem perfectStormSound = new SoundItem(R.drawable.perfect_strom_sound
                ,R.drawable.perfect_strom_sound_small
                ,R.raw.perfect_strom_sound
                ,"Perfect storm");
        SoundItem fallingLeaves = new SoundItem(R.drawable.rain_falling_leavs
                ,R.drawable.rain_falling_leavs_small
                ,R.raw.rain_falling_leaves_sound
                ,"Rain falling on leaves");
        SoundItem fallingRoof = new SoundItem(R.drawable.rain_falling_on_plastic_roof
                ,R.drawable.rain_falling_on_plastic_roof_small
                ,R.raw.rain_falling_on_plastic_roof
                ,"Rain falling on roof");
        SoundItem surroundThunderstormeSound = new SoundItem(R.drawable.surround_thunderstorme_sound
                ,R.drawable.surround_thunderstorme_sound_small
                ,R.raw.surround_thunderstorm_sound
                ,"Surround thunderstorm");
        SoundItem villageRainSound = new SoundItem(R.drawable.village_rain_sounds
                ,R.drawable.village_rain_sounds_small
                ,R.raw.village_rain_sound
                ,"Village rain");
        SoundItem walkingRainWater = new SoundItem(R.drawable.walking_in_rain_water
                ,R.drawable.walking_in_rain_water_small
                ,R.raw.walking_in_rain_water
                ,"Walkin in rain");

        // One working list serves every main sound: it is cleared and refilled before each
        // setSecondarySounds call.
        ArrayList<SoundItem> secondarySounds = new ArrayList<>();
        // Secondary sounds use the three-argument constructor with one drawable, one raw audio id
        // and a title. River flow uses the same wave image as sea waves.
        SoundItem birdSong = new SoundItem(R.drawable.btn_bird, R.raw.bird_song, "Bird singing");
        SoundItem seaSong = new SoundItem(R.drawable.btn_wave, R.raw.wave_sound, "Sea waves");
        SoundItem riverSong = new SoundItem(R.drawable.btn_wave, R.raw.water_flow, "River flow");
        SoundItem fireSong = new SoundItem(R.drawable.btn_fire, R.raw.fire_sound, "Campfire");
        SoundItem forestSong = new SoundItem(R.drawable.btn_forest, R.raw.forest_sound, "Forest sounds");

        secondarySounds.add(seaSong);
        soundItemThunder.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(birdSong);
        soundItemRain.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(fireSong);
        soundItemEvening.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(forestSong);
        soundItemHeavy.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(seaSong);
        soundItemThunderstorme.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(riverSong);
        soundItemLightThunderstorme.setSecondarySounds(secondarySounds);

        // Ocean rain gets three secondary sounds, the most of any entry here.
        secondarySounds.clear();
        secondarySounds.add(seaSong);
        secondarySounds.add(fireSong);
        secondarySounds.add(forestSong);
        oceanRainSound.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(seaSong);
        perfectStormSound.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(riverSong);
        secondarySounds.add(birdSong);
        fallingLeaves.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(fireSong);
        fallingRoof.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(seaSong);
        secondarySounds.add(forestSong);
        surroundThunderstormeSound.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(fireSong);
        secondarySounds.add(riverSong);
        villageRainSound.setSecondarySounds(secondarySounds);

        secondarySounds.clear();
        secondarySounds.add(seaSong);
        secondarySounds.add(birdSong);
        walkingRainWater.setSecondarySounds(secondarySounds);

        // This order sets the list index that SoundsAdapter passes to MusicService. SoundsAdapter
        // draws its settings row at position 0, so the entry at index 0 is never bound as a card.
        // As a result, the first card shown is the ambient thunderstorm at index 1, and gentle
        // rain's card is at index 2.
        soundItems.add(soundItemRain);
        soundItems.add(soundItemThunder);
        soundItems.add(soundItemRain);
        soundItems.add(soundItemEvening);
        soundItems.add(soundItemHeavy);
        soundItems.add(soundItemThunderstorme);
        soundItems.add(soundItemLightThunderstorme);
        soundItems.add(oceanRainSound);
        soundItems.add(perfectStormSound);
        soundItems.add(fallingLeaves);
        soundItems.add(fallingRoof);
        soundItems.add(surroundThunderstormeSound);
        soundItems.add(villageRainSound);
        // Fourteen entries give thirteen sound cards after the settings row.
        soundItems.add(walkingRainWater);

        return soundItems;

    }

    /**
     * Returns the shared list itself, so a change made through it is seen by every later caller.
     */
    public static ArrayList<SoundItem> getSoundItems(){
        return soundItems;
    }

    /**
     * Private so the class is used only through its static members.
     */
    private SoundItemProvider(){}


}
