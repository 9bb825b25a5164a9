package com.velvovex.cleaner.app.ui.similarphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.SimilarPhoto;

import com.bumptech.glide.Glide;
import com.velvovex.cleaner.StringDecryptor;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> {
    private List<SimilarPhoto> photoList;
    private Context mContext;
    private boolean iSelectAll = false;

    public PhotoListAdapter(Context context, List<SimilarPhoto> photoList) {
        this.photoList = photoList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.i2, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SimilarPhoto photo = photoList.get(position);
        Glide.with(mContext)
                .load(photoList.get(position).getPath())
                .dontAnimate()
                .into(holder.imgPhoto);
        if (photo.isSelected()) {
            holder.imgSelectPhoto.setImageResource(R.drawable.pd);
        } else {
            holder.imgSelectPhoto.setImageResource(R.drawable.pb);
        }
        holder.imgPhoto.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SimilarPhotoDetailActivity.class);
            intent.putExtra(StringDecryptor.decrypt(""), photoList.get(position).getPath());
            startActivitySafely(mContext, intent);
        });
        holder.imgSelectPhoto.setOnClickListener(v -> imgSelect(holder.imgSelectPhoto, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    private void imgSelect(ImageView imageView, int position) {
        SimilarPhoto _photo = photoList.get(position);
        long photoSize = _photo.getSize();
        if (_photo.isSelected()) {
            imageView.setImageResource(R.drawable.pb);
            _photo.setSelected(false);
            photoSize = -photoSize;
        } else {
            imageView.setImageResource(R.drawable.pd);
            _photo.setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onItemSelected(imageView, position, photoSize);
        }
    }

    private ItemSelectListener onSelectListener;

    public void setOnSelectListener(ItemSelectListener selectListener) {
        this.onSelectListener = selectListener;
    }

    public void setSelectAll(boolean selectAll) {
        this.iSelectAll = selectAll;
        notifyDataSetChanged();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPhoto, imgSelectPhoto;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.mm);
            imgSelectPhoto = itemView.findViewById(R.id.mh);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(View view, int position, long photoSize);
    }
}
