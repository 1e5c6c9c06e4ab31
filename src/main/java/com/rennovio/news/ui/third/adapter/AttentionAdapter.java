/*
 * Shows a mixed list of section headers and ordinary items. One delegate binds entries whose
 * isSection() is true and the other binds the rest, so each entry matches exactly one of them. The
 * constructor also records where each header sits, so the SectionIndexer can jump to it.
 */
package com.rennovio.news.ui.third.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends MultiItemTypeAdapter<MainItem> implements SectionIndexer {
    private ArrayList<Integer> mSectionPositions;

    public AttentionAdapter(Context context, List<MainItem> datas, AttentionSectionDelegate.OnMoreClickListener listener) {
        super(context, datas);
        addItemViewDelegate(new AttentionSectionDelegate(context, listener));
        addItemViewDelegate(new AttentionDelegate(context));
        mSectionPositions = new ArrayList<>();
        // Header positions are captured only once, here. Items added or removed later are not
        // reflected. Example: headers at indexes 0 and 4 give [0, 4].
        for (int i = 0, size = getDatas().size(); i < size; i++) {
            if (getDatas().get(i).isSection()) {
                mSectionPositions.add(i);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int position) {
        // Maps the n-th header to its list position. An n past the last header throws from
        // ArrayList.get.
        return mSectionPositions.get(position);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
