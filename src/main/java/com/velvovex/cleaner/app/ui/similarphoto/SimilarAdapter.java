package com.velvovex.cleaner.app.ui.similarphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.PhotoGroup;
import app.photo.SimilarPhoto;

import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

public class SimilarAdapter extends RecyclerView.Adapter<SimilarAdapter.SimilarHolder> {
    private List<PhotoGroup> photoGroupList = new ArrayList<>();
    private List<SimilarPhoto> photoList = new ArrayList<>();
    private List<String> filePath = new ArrayList<>();
    private Context mContext;
    private SizeChangeListener photoSelectListener;

    public SimilarAdapter(Context context, List<PhotoGroup> photoList) {
        this.mContext = context;
        this.photoGroupList = photoList;
    }

    @NonNull
    @Override
    public SimilarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i1, parent, false);
        return new SimilarHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull SimilarHolder holder, @SuppressLint("RecyclerView") final int position) {
        photoList = photoGroupList.get(position).getPhotos();
        PhotoListAdapter photoListAdapter = new PhotoListAdapter(mContext, photoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(photoListAdapter);
        photoListAdapter.setOnSelectListener((View view, int pos, long size) -> {
            holder.tvSimilarSize.setText(mContext.getResources().getString(R.string.r_, getSelectSize(position)));
            holder.tvImgSize.setText(MediaFileUtils.formatFileSize(getSelectPhotoSize(position)));
            if (photoSelectListener != null) {
                photoSelectListener.onSizeChanged(size);
            }
        });

        int selectedSize = getSelectSize(position);
        holder.tvSimilarSize.setText(mContext.getResources().getString(R.string.r_, selectedSize));
        holder.tvImgSize.setText(MediaFileUtils.formatFileSize(getSelectPhotoSize(position)));
    }

    @Override
    public int getItemCount() {
        return photoGroupList.size();
    }

    public long getSelectAllSize() {
        long sizeAllSelect = 0;
        for (int i = 0; i < photoGroupList.size(); i++) {
            List<SimilarPhoto> photoList = photoGroupList.get(i).getPhotos();
            for (int j = 0; j < photoList.size(); j++) {
                if (photoList.get(j).isSelected()) {
                    sizeAllSelect += photoList.get(j).getSize();
                }
            }
        }
        return sizeAllSelect;
    }

    public long getSelectPhotoSize(int position) {
        List<SimilarPhoto> photoList = photoGroupList.get(position).getPhotos();
        long sizeSelect = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isSelected()) {
                sizeSelect += photoList.get(i).getSize();
            }
        }
        return sizeSelect;
    }

    public long getSelectPhotoSizeTemp(int position) {
        List<SimilarPhoto> photoList = photoGroupList.get(position).getPhotos();
        long sizeSelect = 0;
        for (int i = 0; i < photoList.size() - 1; i++) {
            sizeSelect += photoList.get(i).getSize();
        }
        return sizeSelect;
    }

    public int getSelectSize(int position) {
        List<SimilarPhoto> photoList = photoGroupList.get(position).getPhotos();
        int select = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isSelected()) {
                select++;
            }
        }
        return select;
    }

    public void setPhotoSelectListener(SizeChangeListener sizeChangeListener) {
        this.photoSelectListener = sizeChangeListener;
    }

    public static class SimilarHolder extends RecyclerView.ViewHolder {
        TextView tvImgSize, tvSimilarSize;
        RecyclerView recyclerView;

        public SimilarHolder(@NonNull View itemView) {
            super(itemView);
            tvImgSize = itemView.findViewById(R.id.a1t);
            tvSimilarSize = itemView.findViewById(R.id.a1x);
            recyclerView = itemView.findViewById(R.id.sn);
        }
    }

    public interface SizeChangeListener {
        void onSizeChanged(long size);
    }
}
