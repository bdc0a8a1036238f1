/*
 * Serializable model for one sound: resource ids for a large image, a small image and the audio, a
 * title, and a list of secondary SoundItems played alongside it. MusicService reads the current
 * item's sound id and up to three of its secondary entries. Setters and getters share the
 * instance's fields directly.
 */
package com.lorririx.user.naturesounds.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class SoundItem implements Serializable {

    private int bmpId;
    private int soundId;
    private String title;
    private int smallBmpId;

    //Holds arraylist of optional sounds to be played with background sound
    private ArrayList<SoundItem> secondarySounds = new ArrayList<>();

    public SoundItem(int bitmapId, int smallBmpId, int soundId, String title){
        this.bmpId = bitmapId;
        this.soundId = soundId;
        this.smallBmpId = smallBmpId;
        this.title = title;
    }

    public SoundItem(int bitmapId, int smallBmpId, int soundId, String title, ArrayList<SoundItem> secondarySounds){
        this.bmpId = bitmapId;
        this.soundId = soundId;
        this.secondarySounds = secondarySounds;
        this.smallBmpId = smallBmpId;
        this.title = title;
    }
    /**
     * Leaves bmpId at 0 and the secondary list empty.
     */
    public SoundItem(int smallBmpId, int soundId, String title){
        this.soundId = soundId;
        this.smallBmpId = smallBmpId;
        this.title = title;
    }


    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public int getBmpId() {
        return bmpId;
    }

    public void setBmpId(int bmpId) {
        this.bmpId = bmpId;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public int getSmallBmpId() {
        return smallBmpId;
    }

    public void setSmallBmpId(int smallBmpId) {
        this.smallBmpId = smallBmpId;
    }

    /**
     * Returns the live list, so a caller's changes alter this item.
     */
    public ArrayList<SoundItem> getSecondarySounds() {
        return secondarySounds;
    }

    /**
     * Appends to the existing list instead of replacing it: passing the same list twice duplicates
     * its entries, and a null argument throws NullPointerException.
     */
    public void setSecondarySounds(ArrayList<SoundItem> secondarySounds) {
        this.secondarySounds.addAll(secondarySounds);
    }
}
