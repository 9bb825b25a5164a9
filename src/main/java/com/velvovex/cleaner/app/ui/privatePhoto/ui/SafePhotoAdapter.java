package com.velvovex.cleaner.app.ui.privatePhoto.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaGroup;
import app.media.MediaItem;
import app.media.MediaManager;
import app.util.FileUtils;

import com.bumptech.glide.Glide;
import com.tool.power.sweep.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The vault's list: one row per folder with its first thumbnails, selectable while selecting.
 */
public class SafePhotoAdapter extends RecyclerView.Adapter<SafePhotoAdapter.GroupHolder> {
    private static final int ROW_SIZE = 4;

    /** Told of the list's selection; each screen implements the calls it needs. */
    public interface SelectionListener {
        default void onModeChanged(boolean isSelecting) {
        }

        default void onStartSelecting() {
        }

        default void onCountChanged(int selectedCount) {
        }

        default void onMoreClicked(int position, ArrayList<Integer> selectData) {
        }

        default void onItemClicked(int position, int mediaIndex) {
        }

        default void onEditClosed() {
        }

        default void onSelectionCountChanged(int count) {
        }

        default void onSelectAllToggled(boolean selected) {
        }

        default void onItemSelected(int position, int total) {
        }

        default void onMoreRequested(int grpId, ArrayList<Integer> selectedIds) {
        }
    }

    private final Activity mActivity;
    private final String mType;
    private final SelectionListener mListener;
    private final List<MediaItem> mItems = new ArrayList<>();
    private List<MediaGroup> mGroups = new ArrayList<>();
    private final Set<MediaItem> mSelected = new LinkedHashSet<>();
    private boolean mSelecting;

    public SafePhotoAdapter(Activity activity, String type, SelectionListener listener) {
        mActivity = activity;
        mType = type;
        mListener = listener;
    }

    public void setSelecting(boolean selecting) {
        if (mSelecting == selecting) {
            return;
        }
        mSelecting = selecting;
        if (!selecting) {
            mSelected.clear();
            mListener.onEditClosed();
        }
        notifyDataSetChanged();
        mListener.onModeChanged(selecting);
    }

    public void updateData(List<MediaItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelected.retainAll(mItems);
        mGroups = MediaManager.groupByDirectory(mItems);
        notifyDataSetChanged();
        countChanged();
    }

    public List<MediaItem> getSelectedItems() {
        List<MediaItem> selected = new ArrayList<>();
        for (MediaItem item : mItems) {
            if (mSelected.contains(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void removeItems(List<MediaItem> items) {
        List<MediaItem> rest = new ArrayList<>(mItems);
        rest.removeAll(items);
        mSelected.removeAll(items);
        updateData(rest);
    }

    /** Takes the selection made in the full grid of one folder. */
    public void applyResult(int groupId, ArrayList<Integer> positions) {
        if (groupId < 0 || groupId >= mGroups.size()) {
            return;
        }
        List<MediaItem> groupItems = mGroups.get(groupId).items;
        mSelected.removeAll(groupItems);
        if (positions != null) {
            for (int position : positions) {
                if (position >= 0 && position < groupItems.size()) {
                    mSelected.add(groupItems.get(position));
                }
            }
        }
        notifyDataSetChanged();
        countChanged();
    }

    public void selectAll() {
        mSelected.addAll(mItems);
        notifyDataSetChanged();
        countChanged();
        mListener.onSelectAllToggled(true);
    }

    public void clearSelection() {
        mSelected.clear();
        notifyDataSetChanged();
        countChanged();
        mListener.onSelectAllToggled(false);
    }

    private void countChanged() {
        mListener.onCountChanged(mSelected.size());
        mListener.onSelectionCountChanged(mSelected.size());
    }

    private ArrayList<Integer> selectedIn(MediaGroup group) {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < group.items.size(); i++) {
            if (mSelected.contains(group.items.get(i))) {
                positions.add(i);
            }
        }
        return positions;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mActivity).inflate(R.layout.safe_photo_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        MediaGroup group = mGroups.get(position);
        holder.title.setText(FileUtils.getDisplayName(group.directory) + " (" + group.items.size() + ")");
        holder.items.removeAllViews();
        for (int i = 0; i < Math.min(ROW_SIZE, group.items.size()); i++) {
            final MediaItem item = group.items.get(i);
            final int mediaIndex = i;
            View cell = LayoutInflater.from(mActivity).inflate(R.layout.safe_photo_item, holder.items, false);
            ImageView image = cell.findViewById(R.id.vault_item_image);
            Glide.with(mActivity).load(new File(item.path)).centerCrop().into(image);
            CheckBox check = cell.findViewById(R.id.vault_item_check);
            check.setVisibility(mSelecting ? View.VISIBLE : View.GONE);
            check.setChecked(mSelected.contains(item));
            cell.setOnClickListener(v -> {
                if (mSelecting) {
                    toggle(item, position);
                } else {
                    mListener.onItemClicked(position, mediaIndex);
                }
            });
            cell.setOnLongClickListener(v -> {
                if (!mSelecting) {
                    mListener.onStartSelecting();
                    toggle(item, position);
                }
                return true;
            });
            holder.items.addView(cell);
        }
        holder.more.setVisibility(group.items.size() > ROW_SIZE ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(v -> {
            mListener.onMoreClicked(position, selectedIn(group));
            mListener.onMoreRequested(position, selectedIn(group));
        });
    }

    private void toggle(MediaItem item, int position) {
        if (!mSelected.remove(item)) {
            mSelected.add(item);
        }
        notifyItemChanged(position);
        countChanged();
        mListener.onItemSelected(position, mSelected.size());
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout items;
        final TextView more;

        GroupHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.vault_group_title);
            items = itemView.findViewById(R.id.vault_group_items);
            more = itemView.findViewById(R.id.vault_group_more);
        }
    }
}
