package com.velvovex.cleaner.app.ui.wifispeed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.promo.NativeAdHelper;

import bs.analytics.EventTracker;
import bs.speedtest.DownloadWorker;
import bs.speedtest.SpeedTestThread;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.StatusBarUtils;
import com.tool.power.sweep.clean.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

public class WiFiSpeedTestActivity extends BaseActivity {

    @BindView(R.id.bk)
    LinearLayout adContainer;
    @BindView(R.id.a16)
    TextView tvNetName;
    @BindView(R.id.a17)
    TextView tvNetSpeed;
    @BindView(R.id.a18)
    TextView tvNetType;
    @BindView(R.id.ng)
    ImageView ivWifiStatus;
    @BindView(R.id.a1k)
    TextView tvWifiStatus;
    @BindView(R.id.o0)
    LottieAnimationView laWifiStatus;

    private WifiManager wifiManager;

    private SpeedTestThread getSpeedTestHostsHandler = null;

    private static final int SLEEP_TIME = 1000;
    private static final int TIME_COUNT = 30000;
    private final DecimalFormat dec = new DecimalFormat(
            StringDecryptor.decrypt(""));
    static final int SECURITY_NONE = 0;
    static final int SECURITY_WEP = 1;
    static final int SECURITY_PSK = 2;
    static final int SECURITY_EAP = 3;


    @SuppressLint("StaticFieldLeak")
    private void beginTest() {
        if (getSpeedTestHostsHandler == null) {
            getSpeedTestHostsHandler = new SpeedTestThread();
            getSpeedTestHostsHandler.start();
        }
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] objects) {
                int count = TIME_COUNT;
                setNetSpeed(R.string.tc);

                while (!getSpeedTestHostsHandler.isFinished()) {
                    count -= SLEEP_TIME;
                    try {
                        //noinspection BusyWait
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                    }
                    if (count <= 0) {
                        setNetSpeed(R.string.td);
                        runOnUiThread(() -> initWifiStatus());
                        getSpeedTestHostsHandler = null;
                        return null;
                    }
                }
                HashMap<Integer, String> mapKey =
                        getSpeedTestHostsHandler.getServerUrls();
                HashMap<Integer, List<String>> mapValue =
                        getSpeedTestHostsHandler.getServerLocations();
                double selfLat = getSpeedTestHostsHandler.getSelfLatitude();
                double selfLon = getSpeedTestHostsHandler.getSelfLongitude();
                double tmp = 19349458;
                double dist = 0.0;
                int findServerIndex = 0;
                for (int index : mapKey.keySet()) {
                    Location source = new Location(
                            StringDecryptor.decrypt(""));
                    source.setLatitude(selfLat);
                    source.setLongitude(selfLon);

                    List<String> item = mapValue.get(index);
                    Location dest = new Location(
                            StringDecryptor.decrypt(""));
                    dest.setLatitude(Double.parseDouble(item.get(0)));
                    dest.setLongitude(Double.parseDouble(item.get(1)));

                    dist = source.distanceTo(dest);

                    if (tmp > dist) {
                        tmp = dist;
                        findServerIndex = index;
                    }
                }

                int bestServerID = findServerIndex;
                String bestServerT = mapKey.get(bestServerID);

                if (mapValue.get(bestServerID) == null) {
                    setNetSpeed(R.string.td);
                    runOnUiThread(() -> initWifiStatus());
                } else {
                    setNetSpeed(R.string.tk);

                    boolean flag = false;
                    List<Double> list = new ArrayList<>();


                    final String testAddr = bestServerT.replace(
                            Uri.parse(bestServerT).getLastPathSegment(),
                            "");

                    final DownloadWorker downloadWorker = new DownloadWorker(testAddr);

                    boolean done = false;

                    while (true) {
                        if (!done) {
                            downloadWorker.start();
                            done = true;
                        }
                        if (flag) {
                            if (downloadWorker.getFinalDownloadRate() != 0) {
                                runOnUiThread(() -> {
                                    String util = dec.format(downloadWorker.getFinalDownloadRate()) +
                                            StringDecryptor.decrypt("");
                                    tvNetSpeed.setText(util);
                                    initWifiStatus();
                                });
                            }
                        } else {
                            list.add(downloadWorker.getInstantDownloadRate());
                            runOnUiThread(() -> {
                                String un = dec.format(downloadWorker.getInstantDownloadRate()) +
                                        StringDecryptor.decrypt("");
                                tvNetSpeed.setText(un);
                            });
                        }


                        if (flag) {
                            break;
                        }
                        if (downloadWorker.isFinished()) {
                            flag = true;
                        }


                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                }

                return null;
            }
        }.execute();
    }

    private int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    private String getWifiSecurity() {

        String str = getString(R.string.tg);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null && configuredNetworks.size() > 0) {
            for (WifiConfiguration wifiConf : configuredNetworks) {
                String wifiSSID = wifiConf.SSID.replace(StringDecryptor.decrypt(""), "");
                if (wifiInfo == null) {
                    return getString(R.string.tg);
                }
                if (wifiInfo.getSSID().replace(StringDecryptor.decrypt(""), "").equals(wifiSSID)) {
                    if (wifiInfo.getNetworkId() == wifiConf.networkId) {
                        int security = getSecurity(wifiConf);
                        if (security >= SECURITY_PSK) {
                            str = getString(R.string.tt);
                        } else if (security >= SECURITY_WEP) {
                            str = getString(R.string.ts);
                        } else {
                            str = getString(R.string.tm);
                        }
                        break;
                    }
                }

            }
        }

        return str;
    }

    private void initViews() {
        showAdsUseFeedList();
        initWifiData();
        beginTest();
    }

    private void initWifiData() {
        wifiManager = getApplicationContext().
                getSystemService(WifiManager.class);
        if (wifiManager == null) {
            finish();
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String netNameText;
        netNameText = wifiInfo != null ? wifiInfo.getSSID().replace(StringDecryptor.decrypt(""), "") :
                getString(R.string.tg);
        tvNetName.setText(netNameText);
        tvNetType.setText(getWifiSecurity());
    }

    private void initWifiStatus() {
        setResult(RESULT_OK);
        initWifiData();
        ivWifiStatus.setVisibility(View.VISIBLE);
        laWifiStatus.setVisibility(View.GONE);

        switch (getWifiState()) {
            case 0:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.p6));
                tvWifiStatus.setText(R.string.tl);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.by));
                break;
            case 1:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.p4));
                tvWifiStatus.setText(R.string.to);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.c0));
                break;
            case 2:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.p5));
                tvWifiStatus.setText(R.string.tn);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.bz));
                break;
            default:
                ivWifiStatus.setImageDrawable(getResources().getDrawable(R.drawable.nr));
                tvWifiStatus.setText(R.string.tr);
                tvWifiStatus.setTextColor(getResources().getColor(R.color.c1));
        }

        EventTracker.logEvent(getBaseContext(),
                StringDecryptor.decrypt(""));

    }

    private void setNetSpeed(String msg) {
        runOnUiThread(() -> {
            tvNetSpeed.setText(msg);
        });
    }

    private void setNetSpeed(int id) {
        runOnUiThread(() -> {
            tvNetSpeed.setText(id);
        });
    }

    private void showAdsUseFeedList() {
        NativeAdHelper.showAd(this, adContainer,
                StringDecryptor.decrypt(""),
                4, new NativeAdHelper.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        EventTracker.logEvent(getBaseContext(),
                                StringDecryptor.decrypt(""));
                    }
                });
    }

    private void showTestingAnimation() {
        ivWifiStatus.setVisibility(View.GONE);
        laWifiStatus.setVisibility(View.VISIBLE);
        LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(
                this, StringDecryptor.decrypt(""));
        laWifiStatus.setComposition(lottieComposition);
        laWifiStatus.setImageAssetsFolder(StringDecryptor.decrypt(""));
        laWifiStatus.setRepeatCount(ValueAnimator.INFINITE);
        laWifiStatus.playAnimation();
        tvWifiStatus.setText(R.string.ty);
        tvWifiStatus.setTextColor(getResources().getColor(R.color.bz));
    }

    public int getWifiState() {
        if (isWifiConnect()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return -1;
            }

            // signal level from RSSI: 2 good, 1 normal, 0 weak
            int wifi = wifiInfo.getRssi();
            if (wifi >= -65 && wifi < 0) {
                return 2;
            } else if (wifi >= -80 && wifi < -65) {
                return 1;
            } else if (wifi > -100 && wifi < -80) {
                return 0;
            }
        }
        return -1;
    }

    public boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(
                        ConnectivityManager.class);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    @OnClick({R.id.nf, R.id.no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nf:
                Intent intent = new Intent();
                intent.setClass(this, WifiSettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
                break;
            case R.id.no:
                if (isFinishing()) {
                    return;
                }
                EventTracker.logEvent(this, StringDecryptor.decrypt(""));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.alpha = 1f;
        mWindow.setAttributes(mParams);

        setContentView(R.layout.kk);
        StatusBarUtils.setup(this);
        ButterKnife.bind(this);
        showTestingAnimation();
        tvWifiStatus.postDelayed(this::initViews, 0);
        EventTracker.logEvent(this, StringDecryptor.decrypt(""));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showAdsUseFeedList();
    }
}
