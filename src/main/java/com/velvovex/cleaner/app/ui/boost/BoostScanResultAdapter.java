/*
 * RecyclerView adapter showing running apps, each with a checkbox. Apps arrive one at a time
 * through addRunningApp, which inserts each at its sorted position. After every insertion or
 * checkbox click, the adapter recounts the apps and reports the total, the selected count and the
 * selected memory to an OnCandidatesChangedListener. Scores are multiplied by 1024 wherever they
 * are shown or summed.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoostScanResultAdapter extends RecyclerView.Adapter {
    private static final String TAG = StringDecryptor.decrypt("");

    /**
     * This is the caller's own list, not a copy; insertions and checkbox clicks change it in
     * place, and getRunningApps returns it.
     */
    private ArrayList<RunningAppInfo> runningApps;
    private OnCandidatesChangedListener onCandidatesChanged;

    public BoostScanResultAdapter(ArrayList<RunningAppInfo> apps, OnCandidatesChangedListener onCandidatesChanged) {
        this.onCandidatesChanged = onCandidatesChanged;
        this.runningApps = apps;
        notifyMemorySumChanged();
    }

    /**
     * Sums are recomputed over the whole list on every change. For example, five apps with two
     * selected, scoring 100 and 300, report (5, 2, 409600). With no listener set, only a log line
     * is written.
     */
    private void notifyMemorySumChanged() {
        if (onCandidatesChanged != null) {
            int appSum = 0;
            long memorySum = 0;
            for (RunningAppInfo runningApp : runningApps) {
                if (runningApp.selected) {
                    appSum++;
                    memorySum += runningApp.score;
                }
            }
            onCandidatesChanged.onMemorySumChanged(runningApps.size(), appSum, memorySum * 1024);
        } else {
            Logger2.log(TAG, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Sorting a temporary copy by the natural order of RunningAppInfo gives the insertion index.
     * This keeps the list sorted only if it was already sorted in that order.
     */
    public void addRunningApp(RunningAppInfo app) {

        // Find where the new app falls in sorted order
        List<RunningAppInfo> list = new ArrayList<>();
        list.addAll(runningApps);
        list.add(app);
        Collections.sort(list);

        int idx = list.indexOf(app);

        // A new app sorted to the end is appended. When it lands at index 3 of a three-item list,
        // row 3 is inserted and row 2, the former last row, is rebound.
        if(idx >= runningApps.size()) {
            int size = runningApps.size();
            runningApps.add(app);
            notifyItemInserted(runningApps.size() - 1);
            if(size > 0)
                notifyItemChanged(size - 1);
        }
        else {
            runningApps.add(idx,app);
            notifyItemInserted(idx);
        }

        list.clear();
        notifyMemorySumChanged();
    }

    @Override
    public int getItemCount() {
        return runningApps.size();
    }

    public ArrayList<RunningAppInfo> getRunningApps() {
        return runningApps;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppScanViewHolder viewHolder = (AppScanViewHolder) holder;

        final RunningAppInfo info = this.runningApps.get(position);
        final Context context = holder.itemView.getContext();
        final Resources res = context.getResources();

        viewHolder.titleView.setText(info.appName);
        String summary;
        // Apps with several processes get a summary formatted with the pid count; apps with one
        // process or none get the fixed R.string.ox.
        if (info.pids.length > 1) {
            summary = res.getString(R.string.ow, info.pids.length);
        } else {
            summary = res.getString(R.string.ox);
        }
        viewHolder.subtitleView.setText(summary);
        viewHolder.sizeView.setText(SizeFormatter.formatSize(info.score * 1024));
        info.loadIcon(viewHolder.iconView);

        viewHolder.checkBox.setChecked(info.selected);
        // The listener is replaced on every bind so it writes to the info for this position. An
        // onClick listener is used, not a checked-change listener, so the setChecked call above
        // does not trigger it.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + viewHolder.checkBox.isChecked());
                info.selected = viewHolder.checkBox.isChecked();
                notifyMemorySumChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        return new AppScanViewHolder(inflater.inflate(R.layout.f7, parent, false));
    }

    public void setOnCandidatesChangedListener(OnCandidatesChangedListener listener) {
        onCandidatesChanged = listener;
    }

    static class AppScanViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView subtitleView;
        final TextView sizeView;
        final AppCompatCheckBox checkBox;

        AppScanViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.cy);
            titleView = itemView.findViewById(butterknife.R.id.title);
            subtitleView = itemView.findViewById(R.id.ys);
            sizeView = itemView.findViewById(R.id.ho);
            checkBox = itemView.findViewById(R.id.ft);
        }
    }

    /**
     * Receives the total app count, the selected app count and the selected apps' summed score
     * times 1024.
     */
    public interface OnCandidatesChangedListener {
        void onMemorySumChanged(int total, int selected, long memory);
    }
}
