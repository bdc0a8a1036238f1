/*
 * Static state shared across the app: the current SoundItem, whether a countdown is finished, a
 * timer index, and three slider positions stored as strings. clearVariables resets everything
 * except the current item. MusicService calls it both when a new sound starts and when the
 * countdown ends, so the next screen sees defaults.
 */
package com.lorririx.user.naturesounds.Services;

import com.lorririx.user.naturesounds.Models.SoundItem;

public class ServiceVariables {
    /**
     * Starts true, meaning no countdown is running; initTimer sets it false, and stopTimer or
     * clearVariables set it back to true.
     */
    private static boolean timerIsFinished = true;
    /**
     * Null until first set; MusicService dereferences it when it builds players and the
     * notification.
     */
    private static SoundItem currentSoundItem;
    private static int timerIndex = 0;
    /**
     * Slider positions, one per secondary layer, each reset to "0" by clearVariables.
     */
    private static String seekbarProgress = "0";
    private static String seekbarProgress2 = "0";
    private static String seekbarProgress3 = "0";


    public static boolean isTimerIsFinished() {
        return timerIsFinished;
    }

    public static void setTimerIsFinished(boolean timerIsFinished) {
        ServiceVariables.timerIsFinished = timerIsFinished;
    }

    public static SoundItem getCurrentSoundItem() {
        return currentSoundItem;
    }

    public static void setCurrentSoundItem(SoundItem currentSoundItem) {
        ServiceVariables.currentSoundItem = currentSoundItem;
    }

    public static int getTimerIndex() {
        return timerIndex;
    }

    public static void setTimerIndex(int index) {
        ServiceVariables.timerIndex = index;
    }

    public static void clearVariables(){
        timerIndex = 0;
        timerIsFinished = true;
        seekbarProgress = "0";
        seekbarProgress2 = "0";
        seekbarProgress3 = "0";
    }

    public static String getSeekbarProgress() {
        return seekbarProgress;
    }

    public static void setSeekbarProgress(String seekbarProgress) {
        ServiceVariables.seekbarProgress = seekbarProgress;
    }

    public static String getSeekbarProgress3() {
        return seekbarProgress3;
    }

    public static void setSeekbarProgress3(String seekbarProgress3) {
        ServiceVariables.seekbarProgress3 = seekbarProgress3;
    }

    public static String getSeekbarProgress2() {
        return seekbarProgress2;
    }

    public static void setSeekbarProgress2(String seekbarProgress2) {
        ServiceVariables.seekbarProgress2 = seekbarProgress2;
    }
}
