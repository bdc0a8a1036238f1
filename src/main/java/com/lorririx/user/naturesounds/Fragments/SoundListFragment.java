/*
 * Shows the sound catalogue from SoundItemProvider as a vertical list. onCreateView inflates the
 * layout and keeps it in root, then setUpList builds a SoundsAdapter over the items. It also adds
 * a LinearLayoutManager and a spacing decoration drawn with the shadow drawable.
 */
package com.lorririx.user.naturesounds.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorririx.user.naturesounds.Adapters.SoundsAdapter;
import com.lorririx.user.naturesounds.Databases.SoundItemProvider;
import com.lorririx.user.naturesounds.R;

public class SoundListFragment extends Fragment {

    /**
     * Kept so setUpList can find the RecyclerView; it is assigned in onCreateView before setUpList
     * runs.
     */
    View root;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_list_of_sounds, container, false);

        // Must come after root is assigned, since setUpList looks up its views through it.
        setUpList();

        return root;
    }

    private void setUpList() {
        RecyclerView soundList = root.findViewById(R.id.rvSounds);

        SoundsAdapter soundsAdapter = new SoundsAdapter(getContext(), SoundItemProvider.getSoundItems());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        soundList.setAdapter(soundsAdapter);
        soundList.setLayoutManager(layoutManager);
        soundList.addItemDecoration(new SoundsAdapter.VerticalSpaceDecorator(
                ContextCompat.getDrawable(getContext(), R.drawable.shadow)));
    }

}
