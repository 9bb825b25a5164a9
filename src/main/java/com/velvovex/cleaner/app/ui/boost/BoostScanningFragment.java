/*
 * Lists running apps as a scan reports them and lets the user start a boost on that list. onCreate
 * reads the auto-boost flag from the arguments and attaches an AppScanController as presenter, and
 * onCreateView builds the views with a zero count and an empty summary. Each onAppScanning
 * callback adds one app to the adapter and refreshes the count. onAppScanFinished either boosts at
 * once in auto mode or shows the boost button. The adapter reports selection changes through
 * onMemorySumChanged, which rebuilds the styled summary and button label; that listener is
 * attached only between onResume and onPause.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bs.boost.AppScanListener;
import bs.boost.AppScanView;
import app.boost.presenter.AppScanController;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.velvovex.cleaner.utils.UnitUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;

public class BoostScanningFragment extends Fragment implements
        BoostScanResultAdapter.OnCandidatesChangedListener, View.OnClickListener, AppScanListener {
    public static final String TAG = StringDecryptor.decrypt("");
    private RecyclerView recyclerView;
    private BoostScanResultAdapter appsAdapter;
    private TextView appsCount;
    private TextView candidatesMemSummary;
    private AppCompatTextView btnBoost;
    private AppScanView mPresenter;
    private boolean isAutoBoost;
    private RelativeLayout scanningInfoContainer;
    /**
     * Base gap in pixels, read from a dimension resource in onCreateView before initRecyclerView
     * runs; every decoration offset is one or two times this value.
     */
    private int itemSpace;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int count = adapter.getItemCount();
                // The first item gets a double top gap and the last item a double bottom gap plus
                // 60dp; all others get a single gap. For example, with itemSpace 8 and 5 items,
                // position 0 gets top 16, position 4 gets bottom 16 plus 60dp in pixels, and every
                // item gets 16 on the left and right.
                outRect.top = position == 0 ? itemSpace * 2 : itemSpace;
                outRect.bottom = position == count - 1 ?
                        itemSpace * 2 + UnitUtils.dpToPx(getContext(), 60.0F) : itemSpace;
                outRect.left = outRect.right = itemSpace * 2;
            }
        });
    }

    /**
     * Stores the flag in the arguments bundle under the key that onCreate reads back, so the flag
     * survives fragment recreation.
     */
    public static BoostScanningFragment newInstance(boolean isAutoBoost) {
        BoostScanningFragment fragment = new BoostScanningFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecryptor.decrypt(""), isAutoBoost);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached from the button click or from a finished scan in auto mode; it restarts the
     * presenter's scan and hands it the adapter's full running-app list.
     */
    private void performBoost() {
        if (mPresenter != null) mPresenter.startScan();
        if (appsAdapter != null) {
            ArrayList<RunningAppInfo> allRunningApps = appsAdapter.getRunningApps();
            mPresenter.showRunningApps(allRunningApps);
        }
    }

    @Override
    public void onAppScanStart() {
    }

    @Override
    public void onAppScanning(RunningAppInfo app) {
        // The adapter is created lazily on the first scanned app, seeded with a one-element list;
        // later apps are appended and the list is scrolled to the top.
        if (appsAdapter == null) {
            ArrayList<RunningAppInfo> appsList = new ArrayList<>();
            appsList.add(app);
            appsAdapter = new BoostScanResultAdapter(appsList, this);
            if (recyclerView != null) {
                recyclerView.setAdapter(appsAdapter);
            }
            // The same list that seeds the adapter is set as the value of the shared
            // ScanRunningApModel holder.
            ScanRunningApModel.INSTANCE.getRunningAppInfoList().setValue(appsList);
        } else {
            appsAdapter.addRunningApp(app);
            recyclerView.scrollToPosition(0);
        }
        appsCount.setText(String.valueOf(appsAdapter.getItemCount()));
    }

    @Override
    public void onAppScanFinished() {
        // In auto mode the boost starts without user input; otherwise the button is revealed. Both
        // paths are skipped while the fragment has no context.
        if (getContext() != null && isAutoBoost) {
            performBoost();
        } else {
            if (getContext() != null && btnBoost != null) {
                btnBoost.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnBoost) {
            performBoost();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance.
        isAutoBoost = getArguments()
                .getBoolean(StringDecryptor.decrypt(""));
        // The presenter is created here and detached in onDestroy, so it spans the fragment's
        // whole life rather than just its view.
        mPresenter = new AppScanController();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ej, container, false);
        btnBoost = rootView.findViewById(R.id.eu);
        btnBoost.setOnClickListener(this);
        this.itemSpace = getResources().getDimensionPixelSize(R.dimen.fs);
        // The list id comes from the legacy preference library's R class, so the inflated layout
        // must use that id.
        recyclerView = rootView.findViewById(androidx.legacy.preference.R.id.recycler_view);
        initRecyclerView();
        appsCount = rootView.findViewById(R.id.dg);
        candidatesMemSummary = rootView.findViewById(R.id.ph);
        scanningInfoContainer = rootView.findViewById(R.id.wi);
        appsCount.setText(String.valueOf(0));
        // A zero summary also disables the boost button, because nAllApps is 0.
        onMemorySumChanged(0, 0, 0L);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Builds the summary from three spans: the first size part in the large style, the second part
     * plus a newline in the small style, then the label string. The button is enabled whenever any
     * app is listed, whatever the selection count. The whole update is skipped while there is no
     * context.
     */
    @Override
    public void onMemorySumChanged(int nSelectedApps, int nAllApps, long selectedMemSum) {
        String[] selectedMemSumParts = SizeFormatter.getSizeParts(selectedMemSum);
        if (getContext() != null) {
            TextAppearanceSpan selectedMemSumTextBigStyle =
                    new TextAppearanceSpan(getContext(), R.style.ie);
            TextAppearanceSpan selectedMemSumTextSmallStyle =
                    new TextAppearanceSpan(getContext(), R.style.ig);
            TextAppearanceSpan selectedMemLabelTextStyle = new TextAppearanceSpan(getContext(),
                    2131951956);
            SpannableStringBuilder spannableText = new SpannableStringBuilder();
            // Each segment's start is recorded before its append, so each span covers exactly that
            // segment; INCLUSIVE_EXCLUSIVE keeps text typed at a span's start inside it.
            int length = spannableText.length();
            spannableText.append(selectedMemSumParts[0]);
            spannableText.setSpan(selectedMemSumTextBigStyle, length, spannableText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            length = spannableText.length();
            spannableText.append(selectedMemSumParts[1] + "\n");
            spannableText.setSpan(selectedMemSumTextSmallStyle, length, spannableText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            length = spannableText.length();
            spannableText.append(getContext().getString(R.string.k3));
            spannableText.setSpan(selectedMemLabelTextStyle, length, spannableText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (candidatesMemSummary != null) {
                candidatesMemSummary.setText(spannableText);
            }
            if (btnBoost != null) {
                btnBoost.setEnabled(nAllApps != 0);
                btnBoost.setText(
                        getString(R.string.f4, getString(R.string.ek),
                                selectedMemSumParts[0], selectedMemSumParts[1]));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter's listener is dropped while paused and restored in onResume, so selection
        // changes do not reach this fragment when it is not visible.
        if (appsAdapter != null) {
            appsAdapter.setOnCandidatesChangedListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appsAdapter != null) {
            appsAdapter.setOnCandidatesChangedListener(this);
        }
    }
}
