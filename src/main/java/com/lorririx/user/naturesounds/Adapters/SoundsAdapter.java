/*
 * Feeds a RecyclerView whose position 0 is a settings row that opens SettingsActivity and whose
 * later positions are sound cards. Each card takes its title and small image from the SoundItem at
 * the same index, plus a teal background. Tapping a card starts MusicService with
 * ACTION_FOREGROUND and the card's position as the ITEM_SOUND extra. The nested
 * VerticalSpaceDecorator draws a shadow drawable under each visible child.
 */
package com.lorririx.user.naturesounds.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorririx.user.naturesounds.Models.SoundItem;
import com.lorririx.user.naturesounds.R;
import com.lorririx.user.naturesounds.Services.MusicService;
import com.lorririx.user.naturesounds.SettingsActivity;

import java.util.ArrayList;

public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.SoundHolder> {
    private final static String TAG = "SoundsAdapterTAG";

    private Context mContext;
    private ArrayList<SoundItem> soundItems;
    private static int VIEW_TYPE_SETTINGS = 0;
    private static int VIEW_TYPE_SOUND = 1;

    /**
     * Card backgrounds are chosen from this array by position modulo 4.
     */
    private int[] colorId = {R.color.teal5,R.color.teal1,R.color.teal2,
            R.color.teal3,R.color.teal4};

    public SoundsAdapter(Context context, ArrayList<SoundItem> soundItems){
        this.mContext = context;
        this.soundItems = soundItems;

    }

    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only settings rows get their click listener here; sound rows get theirs in
        // onBindViewHolder because the listener depends on position.
        if(viewType == VIEW_TYPE_SOUND) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings, parent, false);
            LinearLayout btnSettings = view.findViewById(R.id.btnSettings);
            btnSettings.setOnClickListener(new SettingsItemClickListener());
        }
        return new SoundHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the settings row, so the list entry at index 0 is never shown as a
        // sound.
        return position == 0 ? VIEW_TYPE_SETTINGS : VIEW_TYPE_SOUND;
    }

    @Override
    public void onBindViewHolder(SoundHolder holder, int position) {


        // The list index equals the adapter position, so the card at position 3 shows
        // soundItems.get(3) with colorId[3 % 4], which is teal3.
        if(getItemViewType(position) != VIEW_TYPE_SETTINGS) {
            SoundItem soundItem = soundItems.get(position);
            holder.tvSoundName.setText(soundItem.getTitle());
            holder.imgSound.setImageResource(soundItem.getSmallBmpId());
            holder.setBackgroundColor(colorId[position%4]);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous position.
            holder.root.setOnClickListener(new SoundItemClickListener(position));
        }
    }



    @Override
    public int getItemCount() {
        // The settings row takes the place of list index 0, so the count is the list size, not
        // size plus one.
        return soundItems.size();
    }

    class SoundHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvSoundName;
        ImageView imgSound;
        public SoundHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            tvSoundName = itemView.findViewById(R.id.tvSoundName);
            imgSound = itemView.findViewById(R.id.imgSound);
        }

        /**
         * Takes a color resource id, not a color value, and resolves it through the adapter's
         * context.
         */
        public void setBackgroundColor(int colorId){
            CardView cardView = itemView.findViewById(R.id.color_layout_item_sound);
            cardView.setBackgroundColor(ContextCompat.getColor(mContext,colorId));
        }
    }


    private class SoundItemClickListener implements View.OnClickListener{
        int position;

        public SoundItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View view) {
        Intent foregroundIntent = new Intent(MusicService.ACTION_FOREGROUND);
        // The service receives the adapter position, which is also the index into the sound list.
        foregroundIntent.putExtra(MusicService.ITEM_SOUND, this.position);
        foregroundIntent.setClass(mContext, MusicService.class);
        mContext.startService(foregroundIntent);
        }
    }

    private class SettingsItemClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            Intent settingIntent = new Intent(mContext,SettingsActivity.class);
            mContext.startActivity(settingIntent);
        }
    }

    public static class VerticalSpaceDecorator extends RecyclerView.ItemDecoration {

        private int itemSpacing;
        private Context mContext;
        Drawable shadowDrawable;

        public VerticalSpaceDecorator(Drawable drawable) {
            // mutate() stops this drawable from sharing constant state with other drawables loaded
            // from the same resource.
            shadowDrawable = drawable.mutate();
        }


        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            // Covers only the children currently attached to the RecyclerView, not every item in
            // the adapter.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
                // The shadow starts just below each child's bottom margin and is as tall as the
                // drawable's intrinsic height. With a child bottom of 200, a margin of 8 and a
                // height of 4, it spans 208 to 212, across the parent's width inside its padding.
                int childTop = v.getBottom() + params.bottomMargin;
                int childBottom = childTop + shadowDrawable.getIntrinsicHeight();
                shadowDrawable.setBounds(parent.getPaddingLeft(), childTop,
                        parent.getWidth() - parent.getPaddingRight(), childBottom);
                shadowDrawable.draw(c);
            }
        }
    }


}
