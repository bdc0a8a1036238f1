/*
 * Callback interface that receives a chosen timer span as an int.
 */
package com.lorririx.user.naturesounds.Fragments;

public interface DialogInteractor{
    void onTimerItemClick(int timeSpan);
}
