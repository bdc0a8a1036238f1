package com.lorririx.user.naturesounds.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.lorririx.user.naturesounds.Adapters.DialogAdapter;
import com.lorririx.user.naturesounds.Databases.TimerItemProvider;
import com.lorririx.user.naturesounds.R;
import com.lorririx.user.naturesounds.Services.ServiceVariables;

/**
 * Lists the timer items with the stored one checked. A tapped row is stored, its milliseconds go
 * to the hosting activity, which must be a DialogInteractor, and the dialog closes.
 */
public class TimerDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogAdapter dialogAdapter = new DialogAdapter(getActivity(), TimerItemProvider.getTimerItems(),
                ServiceVariables.getTimerIndex());

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.timer)
                .setAdapter(dialogAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ServiceVariables.setTimerIndex(i);
                        ((DialogInteractor) getActivity()).onTimerItemClick(
                                TimerItemProvider.getTimerItems().get(i).getTime());
                    }
                })
                .create();
    }
}
