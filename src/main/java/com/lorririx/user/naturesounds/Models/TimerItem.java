package com.lorririx.user.naturesounds.Models;

/**
 * One row of the sleep timer dialog: its text and its duration in milliseconds.
 */
public class TimerItem {

    private String text;
    private int time;

    public TimerItem(String text, int time){
        this.text = text;
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public int getTime() {
        return time;
    }
}
