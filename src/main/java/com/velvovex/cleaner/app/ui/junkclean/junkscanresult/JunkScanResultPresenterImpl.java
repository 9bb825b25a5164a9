package com.velvovex.cleaner.app.ui.junkclean.junkscanresult;

import android.content.Context;
import android.util.Log;

import app.ads.AdManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import cleaner.scan.JunkScanManager;
import app.log.Logger2;
import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.junkclean.item.MultiCheckJunkScanResultItem;
import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JunkScanResultPresenterImpl implements JunkScanResultPresenter {
    private static final String TAG = "";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private JunkScanResultView view;
    private Context context;
    private List<MultiCheckJunkScanResultItem> junkItems;
    private CountDownLatch latch;

    public JunkScanResultPresenterImpl(Context context) {
        this.context = context;
        this.latch = new CountDownLatch(1);
        loadJunkItems();
    }

    private void loadJunkItems() {
        junkItems = new LinkedList<>();
        List<JunkItem> junkItems;
        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getCacheJunk());
        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.ee), junkItems));
        }
        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getApkJunk());

        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.bs), junkItems));
        }
        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getTempJunk());
        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.sq), junkItems));
        }
        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getResidualJunk());
        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.ol), junkItems));
        }
        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getAdJunk());
        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.ua), junkItems));
        }

        junkItems = new ArrayList<>(JunkScanManager.getInstance(context).getBigFileJunk());
        if (junkItems.size() > 0) {
            this.junkItems.add(new MultiCheckJunkScanResultItem(context.getString(R.string.uh), junkItems));
        }
    }

    public void navigateToCleanResult(String[] size) {
        view.gotoCleanResult(size);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void detachView() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void attachView(JunkScanResultView view) {
        this.view = view;
    }

    @Override
    public void startClean() {
        AdManager.getInstance().markCleanStarted();
        view.disableCleanBtn();
        EventTracker.logJunkClean(context);
        long totalSize = JunkScanManager.getInstance(context).getTotalSize();
        view.showCleanAnim(totalSize);

        disposables.add(Observable.<String[]>create(e -> {
            JunkScanManager.getInstance(context).cleanAll();
            String[] size = SizeFormatter.getSizeParts(totalSize);
            AdManager.getInstance().setTotalCleanedSize(totalSize + AdManager.getInstance().getTotalCleanedSize());
            //longer than anim time or ended
            latch.await(3, TimeUnit.SECONDS);
            e.onNext(size);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(size -> {
            navigateToCleanResult(size);
        }, throwable -> {
            Logger2.error(TAG, throwable.getLocalizedMessage());
            navigateToCleanResult(SizeFormatter.getSizeParts(totalSize));
        }));
    }

    @Override
    public void onAnimationFinished() {
        latch.countDown();
    }

    @Override
    public void onSelectItemChanged() {
        JunkScanManager.getInstance(context).calculateTotalSize();
        long totalSize = JunkScanManager.getInstance(context).getTotalSize();
        String[] size = SizeFormatter.getSizeParts(totalSize);
        Log.d(TAG, StringDecryptor.decrypt("") + size[0] + size[1]);
        if (totalSize > 0) {
            view.setCleanBtnEnabled(true, size);
        } else {
            view.setCleanBtnEnabled(false, size);
        }
        view.updateSizeInfo(size);
    }

    @Override
    public List<MultiCheckJunkScanResultItem> getJunkItems() {
        return junkItems;
    }
}
