package com.velvovex.cleaner.app.ui.security;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.base.ToolBarActivity;
import com.velvovex.cleaner.app.ui.security.bean.VirusApp;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppCategory;
import com.velvovex.cleaner.app.ui.security.bean.VirusAppViewModel;
import com.velvovex.cleaner.utils.PackageUtils;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The risky apps of one risk card (type 0: flagged by the scan, type 1: not from the store). An app that is gone
 * when the screen comes back is dropped from the list and from its card; an emptied card goes too.
 */
public class SecurityRiskDetailActivity extends ToolBarActivity
        implements SecurityVirusRiskDetailAdapter.OnAppUninstallListener {

    /** The card's position in the risk list (the key SecurityResultAdapter writes it under). */
    public static final String EXTRA_POSITION = StringDecryptor.decrypt("");

    private VirusAppCategory mCategory;
    private SecurityVirusRiskDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_risk_detail);
        initActionBar(findViewById(R.id.a06), getString(R.string.qa));
        List<VirusAppCategory> risks = VirusAppViewModel.INSTANCE.getVirusAppInfoListData().getValue();
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        if (risks == null || position < 0 || position >= risks.size() || risks.get(position).getApps() == null) {
            finish();
            return;
        }
        mCategory = risks.get(position);
        RecyclerView recyclerView = findViewById(androidx.legacy.preference.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SecurityVirusRiskDetailAdapter(this, mCategory.getType(),
                new ArrayList<>(mCategory.getApps()), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAppUninstall(VirusApp app, int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter == null) {
            return;
        }
        PackageManager pm = getPackageManager();
        List<VirusApp> apps = new ArrayList<>(mAdapter.getSecurityData());
        for (VirusApp app : apps) {
            if (!PackageUtils.isPackageInstalled(app.getPackageName(), pm)) {
                mAdapter.removeApp(app, mAdapter.getSecurityData().indexOf(app));
            }
        }
        if (mAdapter.getSecurityData().size() != mCategory.getApps().size()) {
            List<VirusAppCategory> risks = VirusAppViewModel.INSTANCE.getVirusAppInfoListData().getValue();
            if (risks != null) {
                int index = risks.indexOf(mCategory);
                mCategory = new VirusAppCategory(mCategory.getType(), new ArrayList<>(mAdapter.getSecurityData()));
                List<VirusAppCategory> updated = new ArrayList<>(risks);
                if (index >= 0 && mCategory.getApps().isEmpty()) {
                    updated.remove(index);
                } else if (index >= 0) {
                    updated.set(index, mCategory);
                }
                VirusAppViewModel.INSTANCE.getVirusAppInfoListData().setValue(updated);
            }
            setResult(RESULT_OK, new Intent());
        }
    }
}
