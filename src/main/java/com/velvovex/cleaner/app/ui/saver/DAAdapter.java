package com.velvovex.cleaner.app.ui.saver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.utils.AngleCalculator;

import java.util.ArrayList;
import java.util.List;

/** The battery saver's grid of apps that drain the battery, all selected at first. */
public class DAAdapter extends RecyclerView.Adapter<DAAdapter.Holder> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }

    private final List<BatteryUsageEntry> entries;
    private final List<BatteryUsageEntry> selected;
    private OnSelectionChangedListener listener;

    public DAAdapter(List<BatteryUsageEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.selected = new ArrayList<>(this.entries);
    }

    public void setOnSelectionChanged(OnSelectionChangedListener listener) {
        this.listener = listener;
        listener.onSelectionChanged(selected.size());
    }

    public List<BatteryUsageEntry> getSelectedSipper() {
        return new ArrayList<>(selected);
    }

    public int getEstimateSavedMins() {
        return AngleCalculator.calculateSweepAngle(selected);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saver_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BatteryUsageEntry entry = entries.get(position);
        holder.icon.setImageDrawable(entry.getIcon());
        holder.name.setText(entry.getName());
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(entry));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(entry);
            } else {
                selected.remove(entry);
            }
            if (listener != null) {
                listener.onSelectionChanged(selected.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.saver_icon);
            name = itemView.findViewById(R.id.saver_name);
            check = itemView.findViewById(R.id.saver_check);
        }
    }
}
