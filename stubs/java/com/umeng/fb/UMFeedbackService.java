/*
 * Stand-in for the outside feedback service com.umeng.fb.UMFeedbackService (a closed library that
 * no registry serves). a(activity) opens a plain dialog where the user writes a message and sends
 * it; instead of posting it to a server, the stand-in keeps what was sent.
 */
package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.ArrayList;

public final class UMFeedbackService {
	/** The messages sent, oldest first. */
	public static final ArrayList sent = new ArrayList();

	public static void a(Activity activity) {
		EditText message = new EditText(activity);
		message.setHint("请写下您的意见");
		new AlertDialog.Builder(activity).setTitle("意见反馈").setView(message)
				.setPositiveButton("发送", new SendFeedbackClick(message))
				.setNegativeButton("取消", null).show();
	}
}
