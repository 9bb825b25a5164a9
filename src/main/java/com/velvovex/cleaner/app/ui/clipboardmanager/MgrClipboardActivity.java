package com.velvovex.cleaner.app.ui.clipboardmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;
import app.ads.AdManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.db.model.security.ClipboardData;
import com.velvovex.cleaner.utils.ClipboardMonitor;
import com.tool.power.sweep.clean.R;

import java.util.List;

public class MgrClipboardActivity extends ToolBarActivity
        implements ClipboardManagerAdapter.ClipboardActionListener {

    /*
     * TAG
     */
    public static final String TAG = MgrClipboardActivity.class.getSimpleName();

    public static final int REQUEST_CLIP_DETAIL = 1;

    private static final String KEY_DELETE_INDEX = "delete_index";
    private static final String KEY_DELETE_CONTENT = "delete_content";

    @BindView(R.id.a06) Toolbar toolbar;
    @BindView(R.id.hb) LinearLayout dataHeader;
    @BindView(R.id.nm) ImageView iv_selectAll;
    @BindView(androidx.legacy.preference.R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.ez) Button btn_delete;
    @BindView(R.id.i8) LinearLayout emptyContainer;
    @BindView(R.id.a1p) TextView tv_clipboard_empty;

    private Boolean isSelectAll;

    /*
     * RecyclerView data
     */
    private List<ClipboardData> mClipDataList;
    /*
     * Adapter
     */
    private ClipboardManagerAdapter mAdapter;
    /*
     * Index of the item opened in the detail screen
     */
    private int mDeleteIndex;
    /*
     * Content of the item opened in the detail screen
     */
    private String mDeleteContent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIP_DETAIL && Activity.RESULT_OK == resultCode) {
            int index = findDeleteIndex();
            if (index >= 0) {
                mClipDataList.get(index).delete();
            }
            resetData();
            if (mClipDataList.isEmpty()) {
                setEmptyView();
            } else {
                iv_selectAll.setImageResource(R.mipmap.d);
            }
        }
    }

    @Override
    public void onContentClick(int index) {
        mDeleteIndex = index;
        Intent intent = new Intent(this, DetailClipboardActivity.class);
        String content = mClipDataList.get(mDeleteIndex).getData();
        mDeleteContent = content;
        intent.putExtra(StringDecryptor.decrypt(""), content);
        startActivityForResult(intent, REQUEST_CLIP_DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        if (savedInstanceState != null) {
            mDeleteIndex = savedInstanceState.getInt(KEY_DELETE_INDEX, 0);
            mDeleteContent = savedInstanceState.getString(KEY_DELETE_CONTENT);
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_DELETE_INDEX, mDeleteIndex);
        outState.putString(KEY_DELETE_CONTENT, mDeleteContent);
    }

    private int findDeleteIndex() {
        if (mDeleteIndex >= 0 && mDeleteIndex < mClipDataList.size()
                && TextUtils.equals(mClipDataList.get(mDeleteIndex).getData(), mDeleteContent)) {
            return mDeleteIndex;
        }
        for (int i = 0; i < mClipDataList.size(); i++) {
            if (TextUtils.equals(mClipDataList.get(i).getData(), mDeleteContent)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.d, menu);
        return true;
    }

    @OnClick(R.id.ez)
    public void onDeleteClick(View view) {
        mAdapter.deleteSelectData();
        resetData();
        setDeleteBtn(0);
        if (mClipDataList.isEmpty()) {
            setEmptyView();
        } else {
            iv_selectAll.setImageResource(R.mipmap.d);
        }
    }

    @Override
    public void onItemSelectChanged(boolean[] arr) {
        int count = 0;
        for (boolean b : arr) {
            if (b) {
                count++;
            }
        }

        if (count < mClipDataList.size()) {
            isSelectAll = false;
            iv_selectAll.setImageResource(R.mipmap.d);
        }

        setDeleteBtn(count);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ba:
                if (!isFinishing()) {
                    startActivity(new Intent(this, SettingClipboardActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log(TAG, StringDecryptor.decrypt(""));
        updateView();
    }

    @OnClick(R.id.nm)
    public void onSelectAllClick(View view) {
        isSelectAll = !isSelectAll;
        mAdapter.setSelectAll(isSelectAll);
        if (isSelectAll) {
            iv_selectAll.setImageResource(R.mipmap.c);
        } else {
            iv_selectAll.setImageResource(R.mipmap.d);
        }
    }

    /**
     * Set init data.
     */
    private void initData() {
        mClipDataList = ClipboardMonitor.getInstance().getClipHistory();
        mAdapter = new ClipboardManagerAdapter(this, mClipDataList, this);
        isSelectAll = false;
        mDeleteIndex = 0;
    }

    /**
     * Set init view.
     */
    private void initView() {
        setContentView(R.layout.a_);
        ButterKnife.bind(this);
        initActionBar(toolbar,getString(R.string.ez));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        iv_selectAll.setImageResource(R.mipmap.d);
        setDeleteBtn(0);
    }

    private void resetData() {
        mClipDataList = ClipboardMonitor.getInstance().getClipHistory();
        isSelectAll = false;
        mAdapter.setData(mClipDataList);
        mDeleteIndex = 0;
    }

    private void setDeleteBtn(int cnt) {
        if (0 == cnt) {
            btn_delete.setBackgroundColor(getResources().getColor(R.color.b6));
            btn_delete.setClickable(false);
        } else {
            btn_delete.setBackgroundColor(getResources().getColor(R.color.bm));
            btn_delete.setClickable(true);
        }
    }

    private void setDisabledView() {
        dataHeader.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        tv_clipboard_empty.setText(R.string.f0);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    private void setEmptyView() {
        dataHeader.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        tv_clipboard_empty.setText(R.string.ey);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    private void setNormalView() {
        dataHeader.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
    }

    private void updateView() {
        if (!AdManager.getInstance().isClipboardEnabled()) {
            setDisabledView();
        } else if (mClipDataList.isEmpty()) {
            setEmptyView();
        } else {
            setNormalView();
        }
    }

} // end MgrClipboardActivity
