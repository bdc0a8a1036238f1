/*
 * Builds, once at class load, the fixed list of timer choices, each a label with a duration in
 * milliseconds, and returns that same list to every caller.
 */
package com.lorririx.user.naturesounds.Databases;

import com.lorririx.user.naturesounds.Models.TimerItem;

import java.util.ArrayList;

public class TimerItemProvider {

    private static ArrayList<TimerItem> timerItems = initItems();

    private static ArrayList<TimerItem> initItems(){
        ArrayList<TimerItem> timerItems = new ArrayList<>();
        // Durations are in milliseconds: 60000 is one minute, and 0 goes with "No timer".
        timerItems.add(new TimerItem("No timer", 0));
        timerItems.add(new TimerItem("1 minute", 60000));
        timerItems.add(new TimerItem("3 minutes",3 * 60000));
        timerItems.add(new TimerItem("5 minutes",5 * 60000));
        timerItems.add(new TimerItem("10 minutes",10 * 60000));
        timerItems.add(new TimerItem("15 minutes",15 * 60000));
        timerItems.add(new TimerItem("20 minutes",20 * 60000));
        timerItems.add(new TimerItem("30 minutes",30 * 60000));
        timerItems.add(new TimerItem("40 minutes",40 * 60000));
        timerItems.add(new TimerItem("1 hour",60 * 60000));
        timerItems.add(new TimerItem("2 hours",120 * 60000));
        // "4 hours" is written as 120 * 60000 * 2 = 14,400,000 ms. The largest value, 8 hours at
        // 28,800,000 ms, still fits in an int.
        timerItems.add(new TimerItem("4 hours",120 * 60000 * 2));
        timerItems.add(new TimerItem("8 hours",120 * 60000 * 4));

        return timerItems;
    }

    public static ArrayList<TimerItem> getTimerItems(){
        return timerItems;
    }


    private TimerItemProvider(){}
}
