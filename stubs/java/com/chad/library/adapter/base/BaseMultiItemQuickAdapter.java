/*
 * Stand-in for the RecyclerView adapter library BaseRecyclerViewAdapterHelper
 * (com.chad.library.adapter.base): no registry here serves it. A small working adapter base written
 * from the app's calls (TicketBottomSheetAdapter); only what they use.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list whose items pick their layout by item type: addItemType maps a type to a
 * layout, and convert binds an item to the holder of a view inflated from that layout.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<T> data;

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("No layout for item type " + viewType + ": call addItemType first");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    /** Holders are plain BaseViewHolders; an adapter with its own holder class overrides this. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }
}
