// Stand-in for the Trustlook cloud-scan SDK's client (its cloud is not reachable): scores the installed packages
// against a local list of known-bad package names or signing-certificate SHA-256 digests.
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The known-bad list is a text file, one entry a line: a package name or a certificate's SHA-256 digest (hex),
 * optionally followed by a space and the threat's name; '#' starts a comment. Its path is the setting
 * {@link #KEY_BAD_LIST} in the shared preferences {@link #PREFS}; without it, files/cloudscan/known_bad.txt.
 * A listed app scores {@link #BAD_SCORE}, any other app 0.
 */
public class b {
    public static final String PREFS = "cloudscan";
    public static final String KEY_BAD_LIST = "known_bad_list";
    public static final int BAD_SCORE = 8;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    private b(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Quick scan of the installed user apps, on a background thread; the listener is called on the main thread. */
    public void M(final com.trustlook.sdk.cloudscan.c listener) {
        cancelled = false;
        new Thread(() -> scan(listener)).start();
    }

    /** Cancels a running scan. */
    public void B() {
        cancelled = true;
    }

    private void scan(com.trustlook.sdk.cloudscan.c listener) {
        main.post(listener::a);
        Map<String, String> bad;
        try {
            bad = readList(listFile());
        } catch (IOException e) {
            main.post(() -> listener.b(1, e.getMessage()));
            return;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info);
            }
        }
        List<AppInfo> result = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            if (cancelled) {
                main.post(listener::e);
                return;
            }
            AppInfo app = score(pm, packages.get(i), bad);
            result.add(app);
            final int index = i + 1;
            main.post(() -> listener.d(index, packages.size(), app));
        }
        main.post(() -> listener.c(result));
    }

    private File listFile() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String path = prefs.getString(KEY_BAD_LIST, null);
        return path != null ? new File(path) : new File(context.getFilesDir(), "cloudscan/known_bad.txt");
    }

    static Map<String, String> readList(File file) throws IOException {
        Map<String, String> entries = new HashMap<>();
        if (!file.exists()) {
            return entries;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+", 2);
                entries.put(parts[0].toLowerCase(Locale.ROOT), parts.length > 1 ? parts[1] : parts[0]);
            }
        }
        return entries;
    }

    private static AppInfo score(PackageManager pm, PackageInfo info, Map<String, String> bad) {
        String name = info.applicationInfo.loadLabel(pm).toString();
        String threat = bad.get(info.packageName.toLowerCase(Locale.ROOT));
        if (threat == null && info.signatures != null) {
            for (Signature signature : info.signatures) {
                threat = bad.get(sha256(signature.toByteArray()));
                if (threat != null) {
                    break;
                }
            }
        }
        return new AppInfo(info.packageName, name, threat != null ? BAD_SCORE : 0, threat);
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format(Locale.ROOT, "%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Builder: region and timeouts are kept for the caller's sake; no server is asked. */
    public static class c {
        private final Context context;

        public c(Context context) {
            this.context = context;
        }

        public c e(Region region) {
            return this;
        }

        public c d(int connectTimeoutMillis) {
            return this;
        }

        public c f(int socketTimeoutMillis) {
            return this;
        }

        public b c() {
            return new b(context);
        }
    }
}
