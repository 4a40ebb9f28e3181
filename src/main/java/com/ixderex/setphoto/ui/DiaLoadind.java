/*
 * A title-less, non-cancellable DialogFragment that wraps a ProgressWheel. Progress values are
 * scaled from a caller-set maximum onto the wheel's 0 to 360 range, and messages are shown as the
 * wheel's text. The layout is inflated in the constructor, so the setters work before the dialog
 * is shown. ZipUtils.unzip reads getMax and pushes the progress and a count message for each
 * entry.
 */
package com.ixderex.setphoto.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.widget.ProgressWheel;

/**
 * @ClassName DiaLoadind.java
 * @Description 加载进度对话框
 */
public class DiaLoadind extends DialogFragment {
    private View rootView;
    private ProgressWheel progressWheel;
    /**
     * 最大值
     */
    private int maxValue = 360;

    /**
     * @Description: 带参构造
     * @param context
     */
    public DiaLoadind(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
                null);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.pw_spinner);
    }

    /**
     * @return maxValue
     */
    public final int getMax() {
        return maxValue;
    }

    /**
     * @param progress progress
     */
    public final void setProgress(int progress) {
        // Example: max 120 and progress 30 give 30 * 360 / 120 = 90. Max must not be 0, or the
        // integer division throws. progress * 360 overflows int above about 5.96 million.
        progressWheel.setProgress(progress * 360 / maxValue);
    }

    /**
     * @param message message
     */
    public final void setMessage(String message) {
        progressWheel.setText(message);
    }

    /**
     * @param max max
     */
    public final void setMax(int max) {
        this.maxValue = max;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // onCreateView runs only once the fragment is shown, so the title and cancel settings
        // apply at that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return rootView;
    }
}
