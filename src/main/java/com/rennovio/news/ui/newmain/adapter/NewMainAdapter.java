/*
 * RecyclerView adapter that shows section headers and news rows, picking NewMainSectionDelegate or
 * NewMainDelegate for each MainItem. It also implements SectionIndexer through the header
 * positions it records at construction.
 */
package com.rennovio.news.ui.newmain.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.newmain.fragment.NewMainSectionDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewMainAdapter extends MultiItemTypeAdapter<MainItem> implements SectionIndexer {
    private ArrayList<Integer> mSectionPositions;

    public NewMainAdapter(Context context, List<MainItem> datas, NewMainSectionDelegate.OnMoreClickListener
            onMoreClickListener) {
        super(context, datas);
        addItemViewDelegate(new NewMainSectionDelegate(context, onMoreClickListener));
        addItemViewDelegate(new NewMainDelegate(context));

        // Computed once from the initial data, so later changes to the list are not reflected;
        // data [section, item, item, section] gives [0, 3].
        mSectionPositions = new ArrayList<Integer>();
        for (int i = 0, n = this.getDatas().size(); i < n; i++) {
            if (this.getDatas().get(i).isSection()) {
                mSectionPositions.add(i);
            }
        }
    }

    @Override
    public int getPositionForSection(int i) {
        // Section i maps to the adapter position of the i-th header; an index past the header
        // count throws IndexOutOfBoundsException.
        return mSectionPositions.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
