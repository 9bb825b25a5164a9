package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.db.model.security.ClipboardData;
import com.tool.power.sweep.clean.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClipboardManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /*
     * ClipdataList.
     */
    private List<ClipboardData> mClipDataList;
    private ClipboardActionListener mListener;
    /*
     * Select status
     */
    private boolean[] mSelectArr;

    public interface ClipboardActionListener {
        void onItemSelectChanged(boolean[] arr);
        void onContentClick(int index);
    } // end ClipboardActionListener

    public ClipboardManagerAdapter(Context context, List<ClipboardData> list, ClipboardActionListener listener) {
        mContext = context;
        mClipDataList = list;
        mSelectArr = new boolean[list.size()];
        mListener = listener;
    }

    private void setSelectStatus(ClipboardDataHolder holder, boolean signal) {
        if (signal) {
            holder.iv_select.setImageResource(R.mipmap.c);
        } else {
            holder.iv_select.setImageResource(R.mipmap.d);
        }
    }

    public void deleteSelectData() {
        for (int i = 0; i < mSelectArr.length; i++) {
            if (mSelectArr[i]) {
                mClipDataList.get(i).delete();
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mClipDataList != null){
            count = mClipDataList.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ClipboardDataHolder holder = (ClipboardDataHolder) viewHolder;
        final int position = i;
        setSelectStatus(holder, mSelectArr[i]);

        /*
         * Bind text content
         */
        String content = mClipDataList.get(position).getData();
        holder.tv_clipText.setText(content);
        holder.tv_clipText.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onContentClick(position);
            }
        });

        /*
         * Bind clip time.
         */
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
        String time = sdf.format(new Date(mClipDataList.get(position).getCreateTime()));
        holder.tv_time.setText(time);

        holder.iv_select.setOnClickListener(v -> {
            mSelectArr[position] = !mSelectArr[position];
            setSelectStatus(holder, mSelectArr[position]);
            if (mListener != null) {
                mListener.onItemSelectChanged(mSelectArr);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ex, viewGroup, false);
        return new ClipboardDataHolder(view);
    }

    /*
     * Update Adapter.
     */
    public void setData(List<ClipboardData> list) {
        mClipDataList = list;
        mSelectArr = new boolean[list.size()];
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean signal) {
        for (int i = 0; i < mSelectArr.length; i++) {
            mSelectArr[i] = signal;
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemSelectChanged(mSelectArr);
        }
    }

} // end ClipboardManagerAdapter
