package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import android.content.Context;

import support.junk.JunkScanManager;
import support.rx.DisposableHolder;

import com.velvovex.cleaner.data.junk.base.JunkItem;
import com.velvovex.cleaner.data.junk.base.JunkScanListener;
import com.velvovex.cleaner.data.junk.base.JunkType;

public class JunkScanPresenterImpl implements JunkScanPresenter, JunkScanListener {
    private boolean started = false;
    private JunkScanView view;

    private final DisposableHolder disposables = new DisposableHolder();
    private Context context;


    public JunkScanPresenterImpl(Context context){
        this.context = context;
    }

    private void scanTmpLogJunk() {
        disposables.add(JunkScanManager.getInstance(context).getTmpLogJunk());

    }

    private void scanApkJunk() {
        disposables.add(JunkScanManager.getInstance(context).getApkJunk());

    }
    private void scanThumbJunk() {
        disposables.add(JunkScanManager.getInstance(context).getThumbJunk());
    }


    private void scanCacheJunk() {

        disposables.add(JunkScanManager.getInstance(context).getCacheJunk() );
    }

    private void scanResidualJunk() {
        disposables.add(JunkScanManager.getInstance(context).getResidualJunk());
    }

    private void scanAdJunk() {
        disposables.add(JunkScanManager.getInstance(context).getAdJunk());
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
            if (JunkScanManager.getInstance(context).isAllComplete()) {
                long junkSizeResult = JunkScanManager.getInstance(context).getTotalSize();
                view.onAllScanComplete(junkSizeResult);
            }
        }
    }

    @Override
    public void onStart() {
        if(JunkScanManager.getInstance(context.getApplicationContext()).isRunning()){
            started = false;
            JunkScanManager.getInstance(context.getApplicationContext()).addListener(this);
        } else {
            started = true;
            JunkScanManager.getInstance(context.getApplicationContext()).reset();
            JunkScanManager.getInstance(context.getApplicationContext()).addListener(this);
            JunkScanManager.getInstance(context.getApplicationContext()).startScan();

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
        JunkScanManager.getInstance(context.getApplicationContext()).stop();
    }

    @Override
    public void onItemScanned(JunkItem junkItem) {
        // Only a scan started by this presenter selects its items
        if(started) {
            JunkScanManager.getInstance(context).setItemSelected(junkItem, true);
        }
        if(view != null) {
            view.updateJunkSize(JunkScanManager.getInstance(context).getTotalSize());
        }
    }
}
