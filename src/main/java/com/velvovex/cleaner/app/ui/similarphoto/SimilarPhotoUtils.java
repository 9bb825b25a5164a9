package com.velvovex.cleaner.app.ui.similarphoto;

import android.content.Context;
import android.text.TextUtils;

import app.photo.SimilarPhoto;
import app.photo.PhotoGroup;
import app.photo.SimilarPhotoData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarPhotoUtils {


    /**
     * 删除照片，并通过回调返回实际删除的路径和总容量
     * @param paths 需要删除的路径
     * @param context context
     * @param deleteCallback 删除完成后的回调
     */
    public static void deletePhotos(List<String> paths, Context context , DeleteCallback deleteCallback) {
        List<String> realDeletePaths = new ArrayList<>();
        int len = paths.size();
        long totalSize = 0;
        while(len > 0){
            len--;
            String path = paths.get(len);
            long fileSize = new File(path).length();
            String deletedPath = MediaFileUtils.deleteAndRemoveFromMedia(paths.get(len), context);
            if(!TextUtils.isEmpty(deletedPath)){
                realDeletePaths.add(deletedPath);
                totalSize += fileSize;
            }
        }
        deleteCallback.onDeleteFinished(realDeletePaths,totalSize);
    }


    public static int findBestIndex(List<SimilarPhoto> data){
        long currentMaxSize = data.get(0).getSize();
        int index = 0;
        for(int j = 0 ; j < data.size() ; j++){
            if(data.get(j).getSize() > currentMaxSize){
                currentMaxSize = data.get(j).getSize();
                index = j;
            }
        }
        return index;
    }


    public static List<String> collectDeletePaths(List<PhotoGroup> medias){
        List<String> massDelete = new ArrayList<>();
        for(int i = 0 ; i < medias.size() ; i++){
            List<SimilarPhoto> data = medias.get(i).getPhotos();
            for(int j = 0 ; j < data.size() ; j++){
                SimilarPhoto photo = data.get(j);
                if(photo.isSelected()){
                    massDelete.add(photo.getPath());
                }
            }
        }
        return massDelete;
    }

    public static SimilarPhotoData markDuplicates(SimilarPhotoData savedResult, List<PhotoGroup> medias){
        HashMap<Integer,List<Integer>> selectedIndices = new HashMap<>();
        long predictSize = 0;
        for(int i = 0 ; i < medias.size() ; i++){
            List<SimilarPhoto> data = medias.get(i).getPhotos();
            int bestIndex = SimilarPhotoUtils.findBestIndex(data);
            List<Integer> subIndices = new ArrayList<>();
            for(int j = 0 ; j < data.size() ; j++){
                SimilarPhoto similarPhoto = data.get(j);
                if(j != bestIndex){
                    similarPhoto.setSelected(true);
                    subIndices.add(j);
                    predictSize += similarPhoto.getSize();
                }
            }
            selectedIndices.put(i,subIndices);
        }
        savedResult.setSelectedIndices(selectedIndices);
        savedResult.setMedias(medias);
        savedResult.setPredictSize(predictSize);
        return savedResult;
    }

    public static SimilarPhotoData excludePaths(List<String> photoPaths, List<PhotoGroup> medias,SimilarPhotoData savedResult){
        if(photoPaths.size() == 0){
            return savedResult;
        }
        List<PhotoGroup> newMedias = new ArrayList<>();
        HashMap<Integer,List<Integer>> newIndused = new HashMap<>();
        for(int i = 0 ; i < medias.size() ; i++){
            List<SimilarPhoto> newList = new ArrayList<>();
            PhotoGroup currentMedia = medias.get(i);
            List<SimilarPhoto> data = currentMedia.getPhotos();
            List<Integer> selectedIndices = new ArrayList<>();
            for(int j = 0 ; j < data.size() ; j++){
                SimilarPhoto listPhoto = data.get(j);
                if(!photoPaths.contains(listPhoto.getPath())){
                    newList.add(listPhoto);
                }
            }
            if(newList.size() > 0){
                int bestIndex = SimilarPhotoUtils.findBestIndex(newList);
                for(int j = 0 ; j < newList.size() ; j++){
                    if(j != bestIndex){
                        selectedIndices.add(j);
                    }
                }
                currentMedia.setPhotos(newList);
                newIndused.put(newMedias.size(),selectedIndices);
                newMedias.add(currentMedia);
            }
        }
        savedResult.setSelectedIndices(newIndused);
        savedResult.setMedias(newMedias);
        return savedResult;
    }

    public static List<PhotoGroup> markNonBestSelected(List<PhotoGroup> media){
        for(int i = 0 ; i < media.size() ; i++){
            List<SimilarPhoto> data = media.get(i).getPhotos();
            int bestIndex = SimilarPhotoUtils.findBestIndex(data);
            for(int j = 0 ; j < data.size() ; j++){
                data.get(j).setSelected(j != bestIndex);
            }
        }
        return media;
    }
}
