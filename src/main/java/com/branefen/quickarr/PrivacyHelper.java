/*
 * Shows a modal agreement dialog that back presses and outside taps cannot dismiss, and passes the
 * choice to the listener given at construction: the positive button calls onAgreePrivacy and the
 * negative one calls onRefusePrivacy.
 */
package com.branefen.quickarr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 隐私政策弹框
 */
public class PrivacyHelper {

	public interface PrivacyEventListener {
		void onAgreePrivacy();

		void onRefusePrivacy();
	}

	private Activity activity;
	private PrivacyEventListener listener;

	public PrivacyHelper(Activity activity, PrivacyEventListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * 显示隐私政策弹框, 同意或拒绝后通知监听者
	 */
	public void showPrivacy(String cid) {
		// The dialog is built on the stored activity, which must still be running when showPrivacy
		// is called; each call builds and shows a new dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("用户协议与隐私政策")
				.setMessage("请您阅读并同意用户协议与隐私政策后开始游戏。")
				.setCancelable(false)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onAgreePrivacy();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onRefusePrivacy();
					}
				})
				.show();
	}
}
