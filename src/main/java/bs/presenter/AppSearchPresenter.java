package bs.presenter;

import android.content.Context;

import applock.manager.LockStateManager;

import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app-lock search: the stored apps whose name holds the typed text.
 */
public class AppSearchPresenter {
    private final Context context;

    public interface SearchCallback {
        void onResult(List<CommLockInfo> list);
    }

    public AppSearchPresenter(Context context) {
        this.context = context;
    }

    public void search(String text, SearchCallback callback) {
        String query = text.toLowerCase(Locale.getDefault());
        List<CommLockInfo> found = new ArrayList<>();
        for (CommLockInfo info : LockStateManager.getInstance(context).loadLockInfos()) {
            if (info.getAppName() != null && info.getAppName().toLowerCase(Locale.getDefault()).contains(query)) {
                found.add(info);
            }
        }
        callback.onResult(found);
    }
}
