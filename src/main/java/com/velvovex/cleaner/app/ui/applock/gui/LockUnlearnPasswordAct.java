package com.velvovex.cleaner.app.ui.applock.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import bs.stats.StatsReporter;

import com.velvovex.cleaner.app.ui.base.BaseActivity;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.PreferenceHelper;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class LockUnlearnPasswordAct extends BaseActivity {

    private static final String TAG = StringDecryptor.decrypt("");


    /**
     * Key to define the mode into which this Activity will be initialized
     */
    public static final String BUNDLE_KEY_MODE = StringDecryptor.decrypt("");

    /** The chosen question and its answer: hidden keys with a plain suffix, as the main screen clears the bare one. */
    public static final String KEY_SECURITY_QUESTION = StringDecryptor.decrypt("") + "security_question";
    public static final String KEY_SECURITY_ANSWER = StringDecryptor.decrypt("") + "security_answer";

    /**
     * Define the mode of this Activity, in which it's used for only setting the security question for unlearn password
     */
    public static final int MODE_SET_SECURITY_QUESTION = 0;

    /**
     * Define the mode of this Activity, in which it's used for only answering the security question for unlearn password
     */
    public static final int MODE_ANSWER_SECURITY_QUESTION = 1;

    private int mode;

    private Toolbar mToolbar;
    private AppCompatButton btnConfirm;
    private DatePicker datePicker;

    private AppCompatSpinner questionSpinner;

    private void initAnswerSecurityQuestionViews() {
        Log.d(TAG, StringDecryptor.decrypt(""));
        TextView txt_header = findViewById(R.id.zy);
        txt_header.setText(R.string.bk);
        final TextView txtQuestion = findViewById(R.id.s9);
        txtQuestion.setVisibility(View.VISIBLE);
        questionSpinner = findViewById(R.id.sa);
        questionSpinner.setVisibility(View.GONE);
        final int chosenIndex = PreferenceHelper.getInstance().getIntWithDefault(KEY_SECURITY_QUESTION, 0);
        txtQuestion.setText(getResources().getStringArray(R.array.a)[chosenIndex]);
        btnConfirm = findViewById(R.id.ex);
        btnConfirm.getBackground().setColorFilter(getResources().getColor(R.color.bm), PorterDuff.Mode.MULTIPLY);
        datePicker = findViewById(R.id.hd);

        btnConfirm.setOnClickListener(view -> {
            String inputAnswer = datePicker.getYear() + StringDecryptor.decrypt("") + (datePicker.getMonth() + 1) + StringDecryptor.decrypt("") + datePicker.getDayOfMonth();
            String securityAnswer = PreferenceHelper.getInstance().getStringWithDefault(KEY_SECURITY_ANSWER, StringDecryptor.decrypt(""));
            Log.d(TAG, StringDecryptor.decrypt(""));
            if (securityAnswer != null && securityAnswer.equals(inputAnswer)) {
                safedk_Activity_startActivity(LockUnlearnPasswordAct.this, new Intent(LockUnlearnPasswordAct.this, LockReplacePasswordAct.class));
                finish();
            } else {
                Toast.makeText(this, R.string.bn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        StatsReporter.logEvent(StringDecryptor.decrypt("") + mode);
    }

    private void initSetSecurityQuestionViews() {
        Log.d(TAG, StringDecryptor.decrypt(""));
        final TextView txtQuestion = findViewById(R.id.s9);
        txtQuestion.setVisibility(View.GONE);
        questionSpinner = findViewById(R.id.sa);
        questionSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.a, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.ft);
        // Apply the adapter to the spinner
        questionSpinner.setAdapter(adapter);
        btnConfirm = findViewById(R.id.ex);
        btnConfirm.getBackground().setColorFilter(getResources().getColor(R.color.bm), PorterDuff.Mode.MULTIPLY);
        datePicker = findViewById(R.id.hd);

        btnConfirm.setOnClickListener(view -> {
            int questionIndex = questionSpinner.getSelectedItemPosition();
            String answer = datePicker.getYear() + StringDecryptor.decrypt("") + (datePicker.getMonth() + 1) + StringDecryptor.decrypt("") + datePicker.getDayOfMonth();
            Log.d(TAG, StringDecryptor.decrypt("") + questionIndex);
            PreferenceHelper.getInstance().putInt(KEY_SECURITY_QUESTION, questionIndex);
            PreferenceHelper.getInstance().putString(KEY_SECURITY_ANSWER, answer);
            finish();
            StatsReporter.logEvent(StringDecryptor.decrypt(""));
        });
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.a06);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mode == MODE_SET_SECURITY_QUESTION ? R.string.bp : R.string.bo);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        if (mode == MODE_SET_SECURITY_QUESTION) {   // If it's set security question page
            initSetSecurityQuestionViews();
        } else {                                    // If it's answer security question page
            initAnswerSecurityQuestionViews();
        }
    }

    /**
     * Start this Activity with mode set to {@link #MODE_ANSWER_SECURITY_QUESTION}
     */
    public static void startAnswerSecurityQuestion(Context context) {
        // Intent to start new Activity
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(BUNDLE_KEY_MODE, MODE_ANSWER_SECURITY_QUESTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity(context, intent);
    }

    /**
     * Start this Activity with mode set to {@link #MODE_SET_SECURITY_QUESTION}
     */
    public static void startSetSecurityQuestion(Context context) {
        // Intent to start new Activity
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(BUNDLE_KEY_MODE, MODE_SET_SECURITY_QUESTION);
        safedk_Context_startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra(BUNDLE_KEY_MODE, MODE_SET_SECURITY_QUESTION);
        Log.d(TAG, StringDecryptor.decrypt("") + mode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ba);
        initToolBar();
        initViews(savedInstanceState);
        initData();
    }

    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
