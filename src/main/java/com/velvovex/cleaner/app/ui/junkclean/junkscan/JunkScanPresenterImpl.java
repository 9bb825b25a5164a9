package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import android.content.Context;

import cleaner.scan.JunkScanManager;
import io.reactivex.disposables.CompositeDisposable;

import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;
import com.velvovex.cleaner.data.junk.base.JunkType;

public class JunkScanPresenterImpl implements JunkScanPresenter, JunkScanListener {
    private boolean started = false;
    private JunkScanView view;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Context context;


    public JunkScanPresenterImpl(Context context){
        this.context = context;
    }

    private void scanTmpLogJunk() {
        disposables.add(JunkScanManager.getInstance(context).getBigFileScanObservable());

    }

    private void scanApkJunk() {
        disposables.add(JunkScanManager.getInstance(context).getApkScanObservable());

    }
    private void scanThumbJunk() {
        disposables.add(JunkScanManager.getInstance(context).getTempScanObservable());
    }


    private void scanCacheJunk() {

        disposables.add(JunkScanManager.getInstance(context).getCacheScanObservable());
    }

    private void scanResidualJunk() {
        disposables.add(JunkScanManager.getInstance(context).getResidualScanObservable());
    }

    private void scanAdJunk() {
        disposables.add(JunkScanManager.getInstance(context).getAdScanObservable());
    }

    @Override
    public void attachView(JunkScanView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void onScanComplete(JunkType junkType) {
        if (view != null) {
            view.onScanComplete(junkType);
            if (JunkScanManager.getInstance(context).isFinished()) {
                long junkSizeResult = JunkScanManager.getInstance(context).getTotalSize();
                view.onAllScanComplete(junkSizeResult);
            }
        }
    }

    @Override
    public void onStart() {
        if(JunkScanManager.getInstance(context.getApplicationContext()).isRunning()){
            if (!started) {
                JunkScanManager.getInstance(context.getApplicationContext()).addListener(this);
            }
        } else {
            started = true;
            JunkScanManager.getInstance(context.getApplicationContext()).reset();
            JunkScanManager.getInstance(context.getApplicationContext()).addListener(this);
            JunkScanManager.getInstance(context.getApplicationContext()).start();

            scanResidualJunk();
            scanTmpLogJunk();
            scanCacheJunk();
            scanAdJunk();
            scanApkJunk();
            scanThumbJunk();
        }
    }

    @Override
    public void release() {
        if(disposables != null) {
            disposables.dispose();
        }
        JunkScanManager.getInstance(context.getApplicationContext()).clearRunning();
    }

    @Override
    public void onItemScanned(JunkItem junkItem) {
        // Only a scan started by this presenter selects its items
        if(started) {
            junkItem.setCleaned(true);
            JunkScanManager.getInstance(context).updateTotalSize(junkItem, true);
        }
        if(view != null) {
            view.updateJunkSize(JunkScanManager.getInstance(context).getTotalSize());
        }
    }
}
