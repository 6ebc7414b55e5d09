/*
 * Adapts a list of Pojo_Data into rows, picking each row's layout from the item and asking the
 * listener for more data when the last position is bound. The isLoading flag is the shared state:
 * onBindViewHolder sets it before calling the listener, and the owner must clear it through
 * notifyDataChanged or setLoaded once data arrives or the load fails, or no later request fires.
 * The list is held by reference, so the owner changes it in place and then notifies.
 */
package com.belsaza.beyblade.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsaza.beyblade.Model.Pojo_Data;
import com.belsaza.beyblade.R;

import java.util.List;

/**
 * Video rows and a loading row; binding the last row asks for more once until notifyDataChanged or setLoaded.
 */
public class AdapterFunny extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_VIDEO = 0, TYPE_LOADING = 1;
    private List<Pojo_Data> list;
    private OnLoadMoreListener loadMoreListener;
    private boolean isLoading;

    public AdapterFunny(List<Pojo_Data> list) {
        this.list = list;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose season id is exactly "current" becomes the loading row; a null season id
        // gives a video row because equals is called on the literal.
        return "current".equals(list.get(position).getSeason_id()) ? TYPE_LOADING : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_LOADING ? R.layout.activity_loading_dialog : R.layout.row_video, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The final row triggers this whether it is a video or the loading row, and isLoading
        // blocks repeat calls while that row is rebound.
        if (position == list.size() - 1 && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Loading rows lack the name and description views, so only video rows are filled.
        if (getItemViewType(position) == TYPE_VIDEO) {
            Pojo_Data data = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(data.getName());
            ((TextView) holder.itemView.findViewById(R.id.description)).setText(data.getDescription());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
