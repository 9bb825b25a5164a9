package com.velvovex.cleaner.app.ui.similarphoto;

import java.util.List;

public interface DeleteCallback {
    void onDeleteFinished(List<String> deleteList, long size);
}
