/*
 * Shows the ChildItem entries under category key "10" as a two-column grid drawn by
 * Adapter_Texture. The entries are copied in onCreate, and the lifecycle always runs onCreate
 * before onCreateView. The adapter built in onCreateView therefore sees a filled list that stays
 * the same across view recreation.
 */
package com.calrelio.circlepictureborderframepropic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.circlepictureborderframepropic.R;
import com.calrelio.circlepictureborderframepropic.ScrollableTabsActivity;
import com.calrelio.circlepictureborderframepropic.adapter.Adapter_Texture;
import com.calrelio.circlepictureborderframepropic.data.ChildItem;

import java.util.ArrayList;
import java.util.List;

public class TextureFragment extends Fragment {

    private List<ChildItem> ChildItemList;
    private View view;
    RecyclerView recyclerViewpage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChildItemList = new ArrayList<>();

        // Adds items 0 through size-1 in order, and none when the size is zero.
        // getImageByAlbum("10") is fetched on every pass, and its list must hold at least size
        // entries.
        for (int i=0; i< ScrollableTabsActivity.getCategory_Item_size("10"); i++) {
            ChildItemList.add(ScrollableTabsActivity.getImageByAlbum("10").get(i));
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Container is passed only for layout parameters. The fragment adds the returned view
        // itself, so attachToRoot is false.
        view = inflater.inflate(R.layout.fragment_one, container, false);



        recyclerViewpage = (RecyclerView) view.findViewById(R.id.recyclerViewpixabay);
        // Two cells per row; for example, 12 items fill 6 rows.
        recyclerViewpage.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerViewpage.setHasFixedSize(true);
        Adapter_Texture adapter = new Adapter_Texture(getContext(), ChildItemList);
        recyclerViewpage.setAdapter(adapter);
        recyclerViewpage.invalidate();
        adapter.notifyDataSetChanged();

        return view;
    }

}
