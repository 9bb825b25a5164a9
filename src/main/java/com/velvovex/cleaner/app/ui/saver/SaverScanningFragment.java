package com.velvovex.cleaner.app.ui.saver;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bs.boost.AppScanListener;
import bs.boost.AppScanView;
import app.log.Logger2;
import app.ads.AdManager;
import app.boost.presenter.AppScanController;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.boost.KillApFragment;
import com.velvovex.cleaner.app.ui.cleanresult.DoneResultActivity;
import com.velvovex.cleaner.app.ui.widgets.ScanningAnimatorView;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.AngleCalculator;
import com.velvovex.cleaner.utils.UnitUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaverScanningFragment extends Fragment implements View.OnClickListener, AppScanListener {

    public static final String TAG = StringDecryptor.decrypt("");

    private static final String EXTRA_KEY_NEED_DO_OPTIMIZE = StringDecryptor.decrypt("");
    private static final int MSG_ANALYZE_DELAY_REACHED = 1000;
    private static final int ANALYZE_DELAY = 6000;

    private ScanningAnimatorView scanningView;
    private boolean needDoOptimize = true;
    private AppCompatTextView btnSaver;
    private ViewGroup scanningLayout;
    private ViewGroup topLayout;
    private TextView runningAppText;
    private TextView batterySaverMessage;
    private RecyclerView recyclerView;
    private DAAdapter dAAdapter;
    private View animLayer;
    private AppScanView appScanPresenter;
    private HashMap<String, RunningAppInfo> runningAppMap = new HashMap<>();
    private List<BatteryUsageEntry> nonSystemSippers = new ArrayList<>();

    private void determine() {
        if (getActivity() != null) {
            if (nonSystemSippers.size() > 0) {
                showAnalyzeResult(nonSystemSippers);
            } else {
                SaverStateHolder.setSavedMinutes(0);
                SaverStateHolder.clearRunningApps();
                showScanningLayout();
            }
        }
    }


    public SaverScanningFragment() {
        // Required empty public constructor
    }

    public static SaverScanningFragment newInstance() {
        SaverScanningFragment fragment = new SaverScanningFragment();
        return fragment;
    }

    private void onAnalyzeDelayReached() {
        if (!needDoOptimize) {
            SaverStateHolder.setSavedMinutes(0);
            SaverStateHolder.clearRunningApps();
            EventBus.getDefault().post(new ScanFinishedEvent());
        } else {
            determine();
        }
    }


    private void showAnalyzeResult(List<BatteryUsageEntry> batteryUsageEntries) {
        if (getActivity() == null) {
            return;
        }

        scanningView.stopAnim();
        animLayer.setVisibility(View.INVISIBLE);
        dAAdapter = new DAAdapter(batteryUsageEntries);
        dAAdapter.setOnSelectionChanged(new DAAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                Logger2.log(TAG, StringDecryptor.decrypt("") + selectedCount);
                if (btnSaver != null) {
                    btnSaver.setEnabled(selectedCount > 0);
                    btnSaver.setText(getString(R.string.f4,
                            getString(R.string.ck), "", ""));
                }
                updateBatterySaverMessage(selectedCount);
            }
        });
        recyclerView.setAdapter(dAAdapter);
        int count = batteryUsageEntries != null && !batteryUsageEntries.isEmpty() ? batteryUsageEntries.size() : 0;
        runningAppText.setText(getString(R.string.j_, count));
        if (btnSaver != null) {
            btnSaver.setVisibility(View.VISIBLE);
            btnSaver.setText(getString(R.string.f4,
                    getString(R.string.ck), "", ""));
        }
    }


    private void showScanningLayout() {
        topLayout.setVisibility(View.GONE);
        scanningLayout.setVisibility(View.VISIBLE);
        KillApFragment.Companion.showFragment(getChildFragmentManager(), KillApFragment.FUNCTION_SAVER);
    }


    private void updateBatterySaverMessage(int selectedCount) {
        if (getActivity() == null || dAAdapter == null) {
            return;
        }
        TextAppearanceSpan span1 = new TextAppearanceSpan(getContext(),
                R.style.ke);
        TextAppearanceSpan span2 = new TextAppearanceSpan(getContext(),
                R.style.kf);
        TextAppearanceSpan span3 = new TextAppearanceSpan(getContext(),
                R.style.ke);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (selectedCount > 0) {
            int start = ssb.length();
            ssb.append(getString(R.string.cm));
            int end = ssb.length();
            ssb.setSpan(span1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = ssb.length();
            ssb.append(String.valueOf(dAAdapter.getEstimateSavedMins()));
            end = ssb.length();
            ssb.setSpan(span2, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = ssb.length();
            ssb.append(getString(R.string.cn));
            end = ssb.length();
            ssb.setSpan(span3, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            int start = ssb.length();
            ssb.append(getString(R.string.cl));
            int end = ssb.length();
            ssb.setSpan(span1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        batterySaverMessage.setText(ssb);
    }

    @Override
    public void onAppScanFinished() {
        RemindHelper.getInstance().startUsageCalculation();
    }

    @Override
    public void onAppScanStart() {
        runningAppMap.clear();
    }

    @Override
    public void onAppScanning(RunningAppInfo runningAppInfo) {
        runningAppMap.put(runningAppInfo.processName, runningAppInfo);
    }

    @Override
    public void onClick(View view) {
        if (view == btnSaver) {
            List<BatteryUsageEntry> selectedSippers = dAAdapter.getSelectedSipper();
            List<RunningAppInfo> selectedRunningApps = new ArrayList<>();
            for (BatteryUsageEntry entry : selectedSippers) {
                selectedRunningApps.add(runningAppMap.get(entry.getPackageName()));
            }
            SaverStateHolder.setRunningApps(selectedRunningApps);
            int savedMinutes = AngleCalculator.calculateSweepAngle(selectedSippers);
            SaverStateHolder.setSavedMinutes(savedMinutes);
            showScanningLayout();
            if (getContext() != null) {
                AdManager.getInstance().onBatterySaved();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needDoOptimize = AdManager.getInstance().shouldOptimizeBattery();

        appScanPresenter = new AppScanController();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        final View root = inflater.inflate(R.layout.eh, container, false);
        animLayer = root.findViewById(R.id.cq);
        KillApFragment.Companion.setFunctionType2(StringDecryptor.decrypt(""));
        topLayout = root.findViewById(R.id.a0f);
        scanningLayout = root.findViewById(R.id.gj);
        btnSaver = root.findViewById(R.id.f5);
        btnSaver.setOnClickListener(this);

        runningAppText = root.findViewById(R.id.tm);
        batterySaverMessage = root.findViewById(R.id.dv);

        recyclerView = root.findViewById(androidx.legacy.preference.R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int gap = getResources().getDimensionPixelSize(R.dimen.fs);
                int pos = parent.getChildAdapterPosition(view);
                int totalItemCount = parent.getAdapter().getItemCount();
                outRect.top = pos == 0 ? gap * 2 : gap;
                // the last row gets extra space below it
                outRect.bottom = pos / 4 == (totalItemCount - 1) / 4 ? gap * 2 + UnitUtils.dpToPx(getContext(), 60.0F) : gap;
                outRect.left = outRect.right = gap * 2;
            }
        });
        scanningView = root.findViewById(R.id.wh);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (needDoOptimize) {
                    scanningView.startAnim();
                    appScanPresenter.attachView(SaverScanningFragment.this);
                } else {
                    Intent intent = new Intent(getActivity(), DoneResultActivity.class);
                    intent.putExtra(DoneResultActivity.EXTRA_CLEAN_MODE, DoneResultActivity.CLEAN_MODE_BATTERY_SAVER);
                    intent.putExtra(StringDecryptor.decrypt(""), ((BatteryActivity) getActivity()).isNotifAlert);
                    intent.putExtra(DoneResultActivity.EXTRA_JUNK_CLEAN_INFO, getString(R.string.co));
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        appScanPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        scanningView.stopAnim();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogger event) {
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        List<BatteryUsageEntry> batteryUsageEntryList = RemindHelper.getInstance().getBatteryUsageEntries();
        nonSystemSippers.clear();
        for (BatteryUsageEntry entry : batteryUsageEntryList) {
            if (!entry.systemApp && runningAppMap.containsKey(entry.getPackageName())) {
                nonSystemSippers.add(entry);
            }
        }
        Collections.sort(nonSystemSippers);
        for (BatteryUsageEntry entry : nonSystemSippers) {
            Logger2.log(TAG, StringDecryptor.decrypt("") + entry.getName() + StringDecryptor.decrypt("") + entry.getPackageName() + StringDecryptor.decrypt("") + entry.getPercent());
        }
        int delay = Math.max(nonSystemSippers.size(), 3);
        new Handler().postDelayed(() -> onAnalyzeDelayReached(), delay * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
