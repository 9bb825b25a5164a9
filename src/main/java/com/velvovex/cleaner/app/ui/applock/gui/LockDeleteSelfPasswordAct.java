/*
 * Runs a lock-pattern check screen that acts on the result according to how it was opened, and
 * offers a forgot-password dialog from its menu. onCreate sets the layout and then the toolbar,
 * the pattern view and the data, in that order. A drawn pattern is checked against PatternStorage;
 * a match opens LockMasterAct or LockSettingAct, unlocks pkgName through LockStateManager, or just
 * closes. Repeated misses open the toolbar overflow menu, whose item builds alertDialog. That
 * dialog leads to the security question, to LockReplacePasswordAct, or to confirming an account's
 * credentials. The alertDialog field is shared with onRequestPermissionsResult, so
 * showForgetPwdDialog must build it first.
 */
package com.velvovex.cleaner.app.ui.applock.gui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import applock.manager.LockStateManager;
import bs.analytics.EventTracker;
import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PatternStorage;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

import java.io.IOException;
import java.util.List;

public class LockDeleteSelfPasswordAct extends BaseActivity {


    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Counts only wrong patterns of at least four cells. Nothing in this class resets it, so once
     * it reaches three, every later counted miss reopens the overflow menu.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    private PatternStorage mLockPatternUtils;

    private LockStateManager mManager;
    /**
     * Package passed to mManager.unlock, read from the intent in initData; only the unlock branch
     * of a correct pattern uses it.
     */
    private String pkgName;
    /**
     * Intent extra that chooses which success branch runs; it is compared against four constants
     * in turn.
     */
    private String actionFrom;

    private LockPatternView mLockPatternView;
    private PatternViewController mPatternViewPattern;
    private Toolbar mToolbar;

    /**
     * A single instance is posted after each wrong pattern so the view clears the drawn cells.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mLockPatternView.clearPattern();
        }
    };

    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int GET_COUNT_PERMISSIONS_REQUEST_CODE = 0;

    /**
     * Rebuilt on each showForgetPwdDialog call; onRequestPermissionsResult works on whichever
     * instance was built last.
     */
    private AlertDialog alertDialog;

    private void initData() {
        mManager = LockStateManager.peekInstance();

        pkgName = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        actionFrom = getIntent().getStringExtra(StringDecryptor.decrypt(""));

        // Needs mLockPatternView, which initViews has already looked up; that is why onCreate
        // calls initViews before initData.
        initLockPatternView();
        EventTracker.logEvent(StringDecryptor.decrypt(""));
    }

    private void initLockPatternView() {
        mLockPatternUtils = new PatternStorage(this);
        // The controller wraps the view and carries the listener below; it is set as the view's
        // pattern listener at the end of this method.
        mPatternViewPattern = new PatternViewController(mLockPatternView);

        mPatternViewPattern.setListener(new PatternViewController.PatternListener() {
            @Override
            public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
                if (mLockPatternUtils.checkPattern(pattern)) {
                    EventTracker.logSuccess(StringDecryptor.decrypt(""));
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

                    // If actionFrom matches none of the four constants, the activity stays open in
                    // Correct mode and the pattern is not cleared.
                    if (actionFrom.equals(StringDecryptor.decrypt(""))) {
                        safeStartActivity(LockDeleteSelfPasswordAct.this,
                            new Intent(LockDeleteSelfPasswordAct.this, LockMasterAct.class));
                        finish();
                    } else if (actionFrom.equals(StringDecryptor.decrypt(""))) {
                        // Unlocks the package named by the intent, then closes this screen.
                        mManager.unlock(pkgName);
                        finish();
                    } else if (actionFrom.equals(StringDecryptor.decrypt(""))) {
                        // Closes with no further action, returning to the screen underneath.
                        finish();
                    } else if (actionFrom.equals(StringDecryptor.decrypt(""))) {
                        safeStartActivity(LockDeleteSelfPasswordAct.this,
                            new Intent(LockDeleteSelfPasswordAct.this, LockSettingAct.class));
                        finish();
                    }
                } else {
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

                    // Short patterns are shown as wrong but not counted. For example, three misses
                    // of four or more cells take the counter from 0 to 3, and the menu opens on
                    // the third.
                    if (pattern.size() >= 4) {
                        mFailedPatternAttemptsSinceLastTimeout++;
                    }
                    if (mFailedPatternAttemptsSinceLastTimeout >= 3) {
                        // Looks the toolbar up again by the same id as mToolbar instead of using
                        // the field.
                        Toolbar toolbar = findViewById(R.id.a06);
                        toolbar.showOverflowMenu();
                    }

                    // The 200 ms delay keeps the wrong pattern visible briefly before it is
                    // cleared.
                    mLockPatternView.postDelayed(mClearPatternRunnable, 200);
                }
            }
        });

        mLockPatternView.setOnPatternListener(mPatternViewPattern);
        mLockPatternView.setTactileFeedbackEnabled(true);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.a06);
        if (mToolbar != null) {
            // getSupportActionBar only returns this toolbar after setSupportActionBar. The second
            // null check covers a layout with no such toolbar.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.lb);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        mLockPatternView = this.findViewById(R.id.a2a);

        // Sets the drawables for normal, wrong, selected and selected-wrong cells.
        mLockPatternView.setGesturePatternItemInside(R.drawable.df);
        mLockPatternView.setResGesturePatternIteInsideWrong(R.drawable.db);
        mLockPatternView.setGesturePatternSelected(R.drawable.dg);
        mLockPatternView.setGesturePatternSelectedWrong(R.drawable.de);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls. initData depends on the pattern
        // view found in initViews, which fixes the order below.
        setContentView(R.layout.b_);

        initToolBar();
        initViews(savedInstanceState);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.e, menu);

        // Wraps each title in a span that covers its whole length so it is drawn black.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem viewItem = menu.getItem(i);
            SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
            spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length(), 0);
            viewItem.setTitle(spanString);
        }
        // Hides the second menu item, so the inflated menu must have at least two items.
        menu.getItem(1).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation closes the screen unless the activity is finishing or isStopped is set.
        if (id == android.R.id.home && !isFinishing() && !isStopped) {
            finish();
            return true;
        } else if (id == R.id.ke && !isFinishing() && !isStopped) {
            showForgetPwdDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showForgetPwdDialog() {
        // Inflated with a null parent because the dialog supplies the container; its TextView x4
        // later receives the message text.
        final View view = ((LayoutInflater)
            this.getSystemService(LayoutInflater.class)).inflate(R.layout.fm, null);
        // By default the positive button dismisses the dialog and opens the security-question
        // screen. The account branches replace that handler after show().
        alertDialog = new AlertDialog.Builder(this)
            .setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
            .setPositiveButton(this.getString(R.string.b9),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        LockUnlearnPasswordAct.startAnswerSecurityQuestion(LockDeleteSelfPasswordAct.this);
                    }
                })
            .setView(view)
            .create();
        EventTracker.logForgotPassword(StringDecryptor.decrypt(""));

        //需要权限
        if (TextUtils.equals(PreferenceHelper.getInstance()
            .getStringWithDefault(LockUnlearnPasswordAct.KEY_SECURITY_ANSWER, StringDecryptor.decrypt("")),
            StringDecryptor.decrypt(""))) {
            // Reached when the value stored under KEY_SECURITY_ANSWER, read with a default, equals
            // the compared constant. Otherwise the builder's default buttons are kept.
            EventTracker.logForgotPassword(StringDecryptor.decrypt(""));

            // Without the permission, the dialog is not shown here; the flow continues in
            // onRequestPermissionsResult after the user answers.
            if (ContextCompat
                .checkSelfPermission(LockDeleteSelfPasswordAct.this,
                    StringDecryptor.decrypt(""))
                != PackageManager.PERMISSION_GRANTED) {
                try {
                    ActivityCompat.requestPermissions(LockDeleteSelfPasswordAct.this,
                        new String[] { StringDecryptor.decrypt("") },
                        GET_COUNT_PERMISSIONS_REQUEST_CODE);
                } catch (IllegalArgumentException e) {
                    // the permission's name is hidden ("" here): the system refuses to ask, so it stays refused
                    onRequestPermissionsResult(GET_COUNT_PERMISSIONS_REQUEST_CODE,
                        new String[] { StringDecryptor.decrypt("") }, new int[] { PackageManager.PERMISSION_DENIED });
                }
            } else {
                // The permission is already granted, so accounts of the given type are read right
                // away.
                final AccountManager manager = AccountManager.get(this);
                final Account[] accounts = manager.getAccountsByType(StringDecryptor.decrypt(""));

                //判断是否绑定账号了
                if (accounts.length == 0) {

                    // show() creates the dialog's views, so it has to come before the findViewById
                    // and getButton calls below.
                    if (!isFinishing() && alertDialog != null) {
                        alertDialog.show();
                    }
                    ((TextView) alertDialog.findViewById(R.id.x4))
                        .setText(getString(R.string.ba));

                    //跳转到设置密码界面
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This View listener replaces the builder's positive handler. The
                            // dialog no longer dismisses itself or opens the security question, so
                            // it is dismissed here by hand.
                            safeStartActivity(LockDeleteSelfPasswordAct.this,
                                new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class));
                            alertDialog.dismiss();
                        }
                    });

                    // Button colors can only be set after show(), once the buttons exist.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.bm));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.d9));

                } else {

                    if (!isFinishing() && alertDialog != null) {
                        alertDialog.show();
                    }
                    ((TextView) alertDialog.findViewById(R.id.x4))
                        .setText(getResources().getString(R.string.b_));

                    //点击后验证该账号凭据
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the first account is checked, with empty options. Passing
                                // the activity lets AccountManager start the authenticator's UI.
                                // The callback runs on a Handler made on the click's thread.
                                manager.confirmCredentials(accounts[0], new Bundle(),
                                    LockDeleteSelfPasswordAct.this, new AccountManagerCallback<Bundle>() {
                                        @Override
                                        public void run(AccountManagerFuture<Bundle> future) {
                                            try {
                                                Bundle result = future.getResult();
                                                // When the result flag is true, the replace-password
                                                // screen opens; when it is false, nothing happens.
                                                if (result.getBoolean(StringDecryptor.decrypt(""))) {
                                                    safeStartActivity(LockDeleteSelfPasswordAct.this,
                                                        new Intent(LockDeleteSelfPasswordAct.this,
                                                            LockReplacePasswordAct.class));
                                                    alertDialog.dismiss();
                                                }
                                            } catch (OperationCanceledException | IOException |
                                                AuthenticatorException e) {
                                                // Cancellation and authenticator or I/O failures are
                                                // only printed; the user stays on this screen.
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Handler());

                                // Dismisses the dialog as soon as the check starts, without
                                // waiting for the callback, so the dismiss inside the callback
                                // acts on a dialog that is already closed.
                                alertDialog.dismiss();
                            }
                        });

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.bm));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.d9));

                }

            }
        } else {
            // The builder's positive handler stays in place, so tapping it dismisses the dialog
            // and opens the security question.
            if (!isFinishing() && alertDialog != null) {
                alertDialog.show();
            }
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.bm));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.d9));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {

        // Only the request code sent from showForgetPwdDialog is handled; any other code falls
        // through the switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case GET_COUNT_PERMISSIONS_REQUEST_CODE:
                // Reads the current permission state instead of grantResults. The direct call from
                // the catch block therefore ends here the same way as a real denial.
                if (ContextCompat
                    .checkSelfPermission(LockDeleteSelfPasswordAct.this,
                        StringDecryptor.decrypt(""))
                    != PackageManager.PERMISSION_GRANTED) {

                    // On denial, shows the same message and replace-password action as the
                    // no-account case.
                    if (!isFinishing() && alertDialog != null) {
                        alertDialog.show();
                    }
                    ((TextView) alertDialog.findViewById(R.id.x4))
                        .setText(getString(R.string.ba));

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.bm));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.d9));

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            safeStartActivity(LockDeleteSelfPasswordAct.this,
                                new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class));
                            alertDialog.dismiss();
                        }
                    });

                } else {
                    // On grant, repeats the account lookup and dialog setup that
                    // showForgetPwdDialog does when the permission is already held.
                    final AccountManager manager = AccountManager.get(this);
                    final Account[] accounts = manager.getAccountsByType(StringDecryptor.decrypt(""));

                    //判断是否绑定账号了
                    if (accounts.length == 0) {

                        if (!isFinishing() && alertDialog != null) {
                            alertDialog.show();
                        }
                        ((TextView) alertDialog.findViewById(R.id.x4))
                            .setText(getString(R.string.ba));

                        //跳转到设置密码界面
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    safeStartActivity(LockDeleteSelfPasswordAct.this,
                                        new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class));
                                    alertDialog.dismiss();
                                }
                            });

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(getResources().getColor(R.color.bm));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(getResources().getColor(R.color.d9));

                    } else {

                        if (!isFinishing() && alertDialog != null) {
                            alertDialog.show();
                        }
                        ((TextView) alertDialog.findViewById(R.id.x4))
                            .setText(getResources().getString(R.string.b_));

                        //点击后验证该账号凭据
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first account is confirmed, and a true result flag opens
                                // LockReplacePasswordAct, as in showForgetPwdDialog.
                                manager.confirmCredentials(accounts[0], new Bundle(),
                                    LockDeleteSelfPasswordAct.this, new AccountManagerCallback<Bundle>() {
                                        @Override
                                        public void run(AccountManagerFuture<Bundle> future) {
                                            try {
                                                Bundle result = future.getResult();
                                                if (result.getBoolean(StringDecryptor.decrypt(""))) {
                                                    safeStartActivity(LockDeleteSelfPasswordAct.this,
                                                        new Intent(LockDeleteSelfPasswordAct.this,
                                                            LockReplacePasswordAct.class));
                                                    alertDialog.dismiss();
                                                }
                                            } catch (OperationCanceledException | IOException |
                                                AuthenticatorException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Handler());

                                // As in showForgetPwdDialog, the dialog closes right after the
                                // credential check starts.
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(getResources().getColor(R.color.bm));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(getResources().getColor(R.color.d9));

                    }

                }
                // Ends the only case, so no other request code runs this code.
                break;
        }

    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The log line comes before this check, so a null intent is logged too.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
