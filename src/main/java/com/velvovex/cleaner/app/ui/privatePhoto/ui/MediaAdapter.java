package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;

import com.bumptech.glide.Glide;
import com.tool.power.sweep.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The full grid of one folder's media, with a check per item while selecting.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ItemHolder> {

    public interface MediaSelectionListener {
        void onModeChanged(boolean isSelecting);

        void onStartSelecting();

        void onCountChanged(int selectedCount);

        void onItemClicked(int position);
    }

    private final Activity mActivity;
    private final String mType;
    private final List<MediaItem> mItems;
    private final ArrayList<Integer> mSelected;
    private final MediaSelectionListener mListener;
    private boolean mSelecting;

    public MediaAdapter(Activity activity, String type, List<MediaItem> items, ArrayList<Integer> selected,
                        MediaSelectionListener listener) {
        mActivity = activity;
        mType = type;
        mItems = items;
        mSelected = selected;
        mListener = listener;
    }

    public void setSelecting(boolean selecting) {
        mSelecting = selecting;
        notifyDataSetChanged();
        mListener.onModeChanged(selecting);
    }

    public List<MediaItem> getSelectedItems() {
        List<MediaItem> selected = new ArrayList<>();
        for (int position : getSelectedPositions()) {
            selected.add(mItems.get(position));
        }
        return selected;
    }

    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> positions = new ArrayList<>(mSelected);
        Collections.sort(positions);
        return positions;
    }

    public void selectAll() {
        mSelected.clear();
        for (int i = 0; i < mItems.size(); i++) {
            mSelected.add(i);
        }
        notifyDataSetChanged();
        mListener.onCountChanged(mSelected.size());
    }

    public void unselectAll() {
        mSelected.clear();
        notifyDataSetChanged();
        mListener.onCountChanged(0);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mActivity).inflate(R.layout.safe_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Glide.with(mActivity).load(new File(mItems.get(position).path)).centerCrop().into(holder.image);
        holder.check.setVisibility(mSelecting ? View.VISIBLE : View.GONE);
        holder.check.setChecked(mSelected.contains(position));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (!mSelecting) {
                mListener.onItemClicked(pos);
                return;
            }
            if (!mSelected.remove(Integer.valueOf(pos))) {
                mSelected.add(pos);
            }
            notifyItemChanged(pos);
            mListener.onCountChanged(mSelected.size());
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.vault_item_image);
            check = itemView.findViewById(R.id.vault_item_check);
        }
    }
}
