/*
 * Holds a list of cells and shows them in a RecyclerView, with each cell's layout id as its view
 * type so rows sharing a layout share holders. onCreateViewHolder inflates that layout;
 * onBindViewHolder passes the holder to the cell's bind and routes taps on the row to the
 * ICellClickListener. The list-changing methods notify the RecyclerView only when notify is true.
 */
package com.telvalix.common.widget.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.widget.cell.holder.ItemViewHolder;
import com.telvalix.common.widget.cell.interfaces.ICellClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of cells: each cell's layout is its view type, the cell binds its row, and a
 * tapped row goes to the ICellClickListener. notify: tell the list that the items changed.
 */
@SuppressWarnings("rawtypes")
public class BaseCellAdapter<T extends BaseCell> extends RecyclerView.Adapter<ItemViewHolder> {

    private final List<T> items = new ArrayList<>();
    private ICellClickListener onCellClickListener;

    public void setOnCellClickListener(ICellClickListener listener) {
        onCellClickListener = listener;
    }

    public void replaceItems(List<T> cells, boolean notify) {
        items.clear();
        // cells must not be null, since addAll throws on null.
        items.addAll(cells);
        if (notify) notifyDataSetChanged();
    }

    public void addItems(List<T> cells, boolean notify) {
        int start = items.size();
        items.addAll(cells);
        // The range starts at the old size: 5 items plus 3 new ones notify positions 5 to 7.
        if (notify) notifyItemRangeInserted(start, cells.size());
    }

    public void addItem(T cell, boolean notify) {
        items.add(cell);
        if (notify) notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so onCreateViewHolder gets a layout resource it can
        // inflate directly.
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        T cell = items.get(position);
        cell.bind(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onCellClickListener != null) {
                // The position is read at tap time because the row may have moved since binding;
                // the cell is the one captured at bind.
                onCellClickListener.onItemClick(v, holder.getAdapterPosition(), cell);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
