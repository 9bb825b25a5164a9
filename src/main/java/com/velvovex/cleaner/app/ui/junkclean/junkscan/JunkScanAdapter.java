package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.junkclean.holder.JunkScanViewHolder;
import com.velvovex.cleaner.app.ui.junkclean.item.JunkScanInfo;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.tool.power.sweep.clean.R;

import java.util.LinkedList;
import java.util.List;

public class JunkScanAdapter extends RecyclerView.Adapter {
    private final static String TAG = JunkScanAdapter.class.getSimpleName();
    private List<JunkScanInfo> scanInfoList;

    public JunkScanAdapter(){
        scanInfoList = new LinkedList<>();
        scanInfoList.add(new JunkScanInfo(JunkType.APP_CACHE, R.string.u3, R.mipmap.ax));
        scanInfoList.add(new JunkScanInfo(JunkType.APP_RESIDUAL, R.string.ol, R.mipmap.y));
        scanInfoList.add(new JunkScanInfo(JunkType.AD_CACHE, R.string.az, R.mipmap.u));
        scanInfoList.add(new JunkScanInfo(JunkType.OBSOLETE_APK, R.string.bs, R.mipmap.af));
        scanInfoList.add(new JunkScanInfo(JunkType.GALLERY_THUMB, R.string.sq, R.mipmap.al));
        scanInfoList.add(new JunkScanInfo(JunkType.TMP_LOG, R.string.ug, R.mipmap.ay));

    }

    @Override
    public int getItemCount() {
        return scanInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JunkScanViewHolder junkScanViewHolder = (JunkScanViewHolder) holder;
        JunkScanInfo junkScanInfo = scanInfoList.get(position);

        junkScanViewHolder.mAppIcon.setImageResource(junkScanInfo.iconResId);
        junkScanViewHolder.mTitle.setText(junkScanInfo.labelResId);
        if(junkScanInfo.completed) {
            junkScanViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
            junkScanViewHolder.mYesImage.setVisibility(View.VISIBLE);
        } else {
            junkScanViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            junkScanViewHolder.mYesImage.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        JunkScanViewHolder junkScanViewHolder = new JunkScanViewHolder(inflater.inflate(R.layout.f8, parent, false));
        return junkScanViewHolder;
    }

    public void onScanCompleted(JunkType junkType) {
        int pos = 0;
        for (; pos < scanInfoList.size(); pos++) {
            JunkScanInfo junkScanInfo = scanInfoList.get(pos);
            if (junkScanInfo.junkType == junkType) {
                junkScanInfo.completed = true;
                break;
            }
        }
        Logger2.log(TAG, StringDecryptor.decrypt("") + pos + StringDecryptor.decrypt("") + junkType.name());
        notifyItemChanged(pos, new Object());
    }
}
