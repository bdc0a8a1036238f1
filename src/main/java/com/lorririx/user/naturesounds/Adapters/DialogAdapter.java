/*
 * Binds a list of timer choices to rows that each show the choice's text and a radio button. Only
 * the row at the position given to the constructor is checked.
 */
package com.lorririx.user.naturesounds.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorririx.user.naturesounds.Models.TimerItem;
import com.lorririx.user.naturesounds.R;

import java.util.ArrayList;

public class DialogAdapter extends BaseAdapter {
    private final static String TAG = "DialogAdapterTAG";

    private Context mContext;
    private ArrayList<TimerItem> timerItems;
    /**
     * -1 matches no row, so no button would be checked, but the constructor always replaces this
     * value.
     */
    private int currentItemPosition = -1;

    public DialogAdapter(Context context, ArrayList<TimerItem> timerItems, int position){
        this.mContext = context;
        this.timerItems = timerItems;
        this.currentItemPosition = position;
    }


    @Override
    public int getCount() {
        return timerItems.size();
    }

    @Override
    public Object getItem(int i) {
        return timerItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TimerItem timerItem = timerItems.get(i);
        // Reuses the recycled row when the list passes one, and inflates item_timer only when it
        // does not.
        if(convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_timer,viewGroup,false);
        TextView timerText = convertView.findViewById(R.id.tvTimer);
        timerText.setText(timerItem.getText());
        RadioButton radioButton = convertView.findViewById(R.id.rbTimer);
        // Both branches are needed because a recycled convertView keeps the checked state of the
        // row it last showed.
        if(currentItemPosition == i)
            radioButton.setChecked(true);
        else
            radioButton.setChecked(false);

        return convertView;
    }
}
