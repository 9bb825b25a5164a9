package com.velvovex.cleaner.app.ui.main.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvovex.cleaner.StringDecryptor;

public class SlideshowViewModel extends ViewModel
{

    private MutableLiveData<String> mText;

    public SlideshowViewModel()
    {
        mText = new MutableLiveData<>();
        mText.setValue(StringDecryptor.decrypt(""));
    }

    public LiveData<String> getText()
    {
        return mText;
    }
}
