package com.velvovex.cleaner.app.ui.applock.gui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.legacy.preference.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bs.contract.AppSearchView;
import bs.presenter.AppSearchPresenter;

import com.velvovex.cleaner.app.ui.applock.adapter.MainAdp;
import com.velvovex.cleaner.app.ui.applock.databases.bean.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class AppSearchDialog extends AnimatedDialog implements AppSearchView {
    private Context dialogContext;

    private RecyclerView recyclerView;

    private MainAdp adapter;

    private EditText searchInput;

    private AppSearchPresenter searchPresenter;

    public AppSearchDialog(Context context){
        super(context);
        dialogContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
    }

    @Override
    protected int getLayoutResId() {
        return com.tool.power.sweep.clean.R.layout.fr;
    }

    @Override
    protected void initViews() {
        searchPresenter = new AppSearchPresenter(dialogContext);
        recyclerView = findViewById(R.id.recycler_view);
        searchInput = findViewById(com.tool.power.sweep.clean.R.id.i7);
        recyclerView.setLayoutManager(new LinearLayoutManager(dialogContext));
        MainAdp adapter = new MainAdp(dialogContext);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    AppSearchDialog.this.adapter.setLockInfos(new ArrayList<>());
                } else {
                    searchPresenter.search(s.toString(), new AppSearchPresenter.SearchCallback() {
                        @Override
                        public void onResult(List<CommLockInfo> list) {
                            AppSearchDialog.this.adapter.setLockInfos(list);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected AnimatorSet createShowAnimator() {
        return null;
    }

    @Override
    protected AnimatorSet createHideAnimator() {
        return null;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }
}
