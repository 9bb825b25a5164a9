package com.velvovex.cleaner.app.ui.junkclean.junkscan;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger2;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.BaseFragment;
import com.velvovex.cleaner.app.ui.junkclean.CleanJunkActivity;
import com.velvovex.cleaner.data.junk.base.JunkType;
import com.velvovex.cleaner.utils.UnitUtils;
import com.velvovex.cleaner.utils.PackageUtils;
import com.velvovex.cleaner.utils.SizeFormatter;
import com.tool.power.sweep.clean.R;

public class JunkScanFragment extends BaseFragment implements JunkScanView {
    public static final String TAG = JunkScanFragment.class.getSimpleName();
    private JunkScanPresenter mPresenter;

    @BindView(R.id.nw)
    TextView mJunkSizeTextView;

    @BindView(R.id.nx)
    TextView mJunkSizeUnitTextView;

    @BindView(androidx.legacy.preference.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private JunkScanAdapter mJunkScanAdapter;

    private void initView(View view) {
        setUnbinder(ButterKnife.bind(this, view));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                outRect.top = (position == 0 ? 4 : 2);
                // The last item gets extra bottom space
                outRect.bottom = (position == --count ? 4 + UnitUtils.dpToPx(JunkScanFragment.this.getContext(), 60.0F) : 2);
                outRect.right = 4;
                outRect.left = 4;
            }
        });
        mJunkScanAdapter = new JunkScanAdapter();
        mRecyclerView.setAdapter(mJunkScanAdapter);
    }

    public static JunkScanFragment newInstance() {
        JunkScanFragment junkScanFragment = new JunkScanFragment();
        return junkScanFragment;
    }

    @Override
    public void onAllScanComplete(long junkSizeResult) {
        CleanJunkActivity activity = (CleanJunkActivity) getActivity();
        if (!PackageUtils.isActivityDestroyed(activity)) {
            activity.onJunkScanAllComplete(junkSizeResult);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new JunkScanPresenterImpl(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ea, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if(mPresenter != null) {
            mPresenter.release();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onScanComplete(JunkType junkType) {
        mJunkScanAdapter.onScanCompleted(junkType);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void updateJunkSize(long junkSizeResult) {
        Logger2.log(TAG, StringDecryptor.decrypt("")+ junkSizeResult);
        String[] parts = SizeFormatter.getSizeParts(junkSizeResult);
        mJunkSizeTextView.setText(parts[0]);
        mJunkSizeUnitTextView.setText(parts[1]);
    }
}
