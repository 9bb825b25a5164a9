package com.velvovex.cleaner.app.ui.permissionguide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.data.permissionguide.PermissionGuideInfo;
import com.tool.power.sweep.clean.R;

public class PermissionGuideDialog extends DialogFragment {

    public static final String TAG = PermissionGuideDialog.class.getSimpleName();

    @BindView(R.id.nn)
    ImageView iv_top;
    @BindView(R.id.a1u)
    TextView tv_msg1;
    @BindView(R.id.a1v)
    TextView tv_msg2;

    private Unbinder unbinder;
    private PermissionGuideInfo mGuideInfo;
    private DialogListener mListener;

    public interface DialogListener {
        void onDialogEnableClick(View view);

        void onDismiss();
    }

    public static PermissionGuideDialog newInstance(PermissionGuideInfo guideInfo) {
        PermissionGuideDialog dialog = new PermissionGuideDialog();
        final Bundle args = new Bundle();
        args.putParcelable(StringDecryptor.decrypt(""), guideInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args != null) {
            mGuideInfo = args.getParcelable(StringDecryptor.decrypt(""));
        }

        AlertDialog.Builder builder = null;
        if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null
                && !getFragmentManager().isDestroyed()) {
            builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dw, null);
            unbinder = ButterKnife.bind(this, view);
            initDialogView();
            builder.setView(view);
        }
        return builder != null ? builder.create() : null;
    }

    private void initDialogView() {
        if (mGuideInfo != null) {
            switch (mGuideInfo.pageStyle) {
                case 0:
                    iv_top.setImageResource(R.mipmap.bg);
                    tv_msg1.setText(R.string.nt);
                    tv_msg2.setText(R.string.nu);
                    break;
                case 1:
                    iv_top.setImageResource(R.mipmap.bc);
                    tv_msg1.setText(R.string.nl);
                    tv_msg2.setText(R.string.nm);
                    break;
                case 2:
                    iv_top.setImageResource(R.mipmap.bf);
                    tv_msg1.setText(R.string.nr);
                    tv_msg2.setText(R.string.ns);
                    break;
                case 3:
                    iv_top.setImageResource(R.mipmap.bd);
                    tv_msg1.setText(R.string.nn);
                    tv_msg2.setText(R.string.no);
                    break;
                case 4:
                    iv_top.setImageResource(R.mipmap.be);
                    tv_msg1.setText(R.string.np);
                    tv_msg2.setText(R.string.nq);
                    break;
                case 5:
                    iv_top.setImageResource(R.mipmap.bb);
                    tv_msg1.setText(R.string.nl);
                    tv_msg2.setText(R.string.nm);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @OnClick(R.id.f1)
    public void onEnableClick(View view) {
        if (mListener != null) {
            mListener.onDialogEnableClick(view);
        }
    }

    public void setListener(DialogListener mListener) {
        this.mListener = mListener;
    }

}
