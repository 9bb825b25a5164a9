package com.velvovex.cleaner.app.ui.featureguide.feature.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.utils.UnitUtils;

import java.util.List;

/** The app-lock guide's grid: one icon a locked app; a null cell (the last) shows the "more" icon. */
public class ApplockAdapter extends RecyclerView.Adapter<ApplockAdapter.IconHolder> {
    private final Context context;
    private List<ApplicationInfo> data;

    public ApplockAdapter(Context context, List<ApplicationInfo> data) {
        this.context = context;
        this.data = data;
    }

    public void updateData(List<ApplicationInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        int size = UnitUtils.dpToPx(context, 48);
        icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        ApplicationInfo info = data.get(position);
        if (info == null) {
            holder.icon.setImageResource(R.drawable.guide_more);
        } else {
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(info));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        IconHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
