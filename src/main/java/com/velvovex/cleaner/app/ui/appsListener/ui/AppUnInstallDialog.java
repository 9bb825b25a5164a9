package com.velvovex.cleaner.app.ui.appsListener.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.promo.NativeAdHelper;
import app.remoteconfig.Config;
import bs.analytics.EventTracker;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.splash.SplashActivity;
import com.velvovex.cleaner.utils.PackageUtils;
import com.safedk.android.utils.Logger;
import com.tool.power.sweep.clean.R;

public class AppUnInstallDialog extends DialogFragment {
    private String appName;
    private Handler mHandler = new Handler();

    private SpannableStringBuilder getContent(){
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(),R.style.c);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(appName)) {
            final String sourceString = getResources().getString(R.string.g8,appName);
            spannableStringBuilder.append(sourceString);
        }else {
            final String title = getResources().getString(R.string.g9);
            spannableStringBuilder.append(title);
        }
        if (!TextUtils.isEmpty(appName)) {
            String text = spannableStringBuilder.toString();
            int tempint = text.indexOf(appName);
            if (tempint >= 0) {
                spannableStringBuilder.setSpan(textAppearanceSpan, tempint, tempint + appName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    public static AppUnInstallDialog newInstance(String appName){
        AppUnInstallDialog dialog = new AppUnInstallDialog();
        if(appName != null){
            Bundle bundle = new Bundle();
            bundle.putString(StringDecryptor.decrypt(""),appName);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    private void setDialogState(boolean cancelable){

        if(Config.isFeatureEightEnabled()){
            return;
        }

        if(!cancelable){
            setCancelable(false);
            if(mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCancelable(true);
                    }
                },3000);
            }
        }else {
            setCancelable(true);
        }
    }

    private void showAds(ViewGroup viewGroup){
        setDialogState(false);
        NativeAdHelper.showAd(getContext(), viewGroup, StringDecryptor.decrypt(""), 4, new NativeAdHelper.AdCallback() {
            @Override
            public void onAdShown() {
                setDialogState(true);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = null;
        if(getArguments() != null){
            appName = getArguments().getString(StringDecryptor.decrypt(""));
        }
        if(!PackageUtils.isActivityDestroyed(getActivity()) && getFragmentManager() != null && !getFragmentManager().isDestroyed()){
            builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dv, null);
            TextView titleTxt = view.findViewById(R.id.a26);
            titleTxt.setText(getContent());
            builder.setView(view);
            LinearLayout container = view.findViewById(R.id.ob);

            view.findViewById(com.tradplus.crosspro.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!PackageUtils.isActivityDestroyed(getActivity()) && getFragmentManager() != null && !getFragmentManager().isDestroyed()){
                        dismissAllowingStateLoss();
                    }
                }
            });

            //点击open
            view.findViewById(R.id.ex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!PackageUtils.isActivityDestroyed(getActivity()) && getFragmentManager() != null && !getFragmentManager().isDestroyed()){
                        EventTracker.logEvent(getActivity(), StringDecryptor.decrypt(""));
                        Intent intent=new Intent(getActivity(), SplashActivity.class);
                        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivityWithLog(getActivity(), intent);
                        dismissAllowingStateLoss();
                        getActivity().finish();
                    }
                }

                // Logs the call for SafeDK, then starts the activity if an intent is given
                public void startActivityWithLog(Activity activity, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    activity.startActivity(intent);
                }
            });
            showAds(container);
        }
        return builder != null ? builder.create() : super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(!PackageUtils.isActivityDestroyed(getActivity()) && getFragmentManager() != null && !getFragmentManager().isDestroyed()){
            getActivity().finish();
        }
    }
}
