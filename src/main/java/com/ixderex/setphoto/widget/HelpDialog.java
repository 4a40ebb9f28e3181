package com.ixderex.setphoto.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class HelpDialog extends DialogFragment {
	/**
	 * title相关属性
	 */
	private String title,message;

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 加载的时候给title、内容和button赋值
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Title and message must be set before the dialog is shown, because they are read only
		// here, when the dialog is built. A dialog recreated with its activity takes them back
		// from the saved state.
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			message = savedInstanceState.getString("message");
		}
		builder.setTitle(title).setMessage(message)
		// 添加按钮的点击事件
				.setPositiveButton("我知道了", new DismissClickListener(this));

		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("message", message);
	}
}
