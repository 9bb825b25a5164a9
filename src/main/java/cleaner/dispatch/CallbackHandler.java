package cleaner.dispatch;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.scan.ScanWorker;

import app.callback.ScanRequest;
import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;

public class CallbackHandler extends Handler {

    private static final String TAG = StringDecryptor.decrypt("");
    ArrayList<ScanWorker> listeners = new ArrayList<>();

    public void updateListener(ScanWorker request, boolean set) {
        Log.d(TAG, StringDecryptor.decrypt("") + set);
        if (listeners.contains(request) && !set) {
            Logger2.log(TAG, StringDecryptor.decrypt("") + request.id);
            listeners.remove(request);
        } else if (!listeners.contains(request) && set) {
            listeners.add(request);
        }
    }

    // Dispatches each message code to the matching callback of the registered workers
    @Override
    public void handleMessage(Message msg) {
        Logger2.log(TAG, StringDecryptor.decrypt("") + Thread.currentThread().getName() + StringDecryptor.decrypt("") + msg.what);
        ScanRequest loader;
        switch (msg.what) {
            case 2:
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onListChanged();
                    }
                }
                break;
            case 3:
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onLoadCompleted();
                    }
                }
                break;
            case 1:
                ScanWorker requestRunner = (ScanWorker) msg.obj;
                if (listeners.contains(requestRunner)) {
                    loader = requestRunner.requestRef.get();
                    if (loader != null) {
                        loader.onListRebuilt(requestRunner.payload);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onItemChanged((String) msg.obj);
                    }
                }
                break;
            case 5:
                Log.d(TAG, StringDecryptor.decrypt(""));
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onDetailsLoaded();
                    }
                }
                break;
            case 6:
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onStateChanged(msg.arg1 != 0);
                    }
                }
                break;
            case 7:
                Logger2.log(TAG, StringDecryptor.decrypt("") + listeners);
                for (int i = 0; i < listeners.size(); i++) {
                    loader = listeners.get(i).requestRef.get();
                    if (loader != null) {
                        loader.onInfoChanged();
                    }
                }
                break;
        }
    }
}
