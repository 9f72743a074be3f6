/*
 * Part of the stand-in for the outside feedback service (see UMFeedbackService): keeps the
 * written message when the user presses "send".
 */
package com.umeng.fb;

import android.content.DialogInterface;
import android.widget.EditText;

final class SendFeedbackClick implements DialogInterface.OnClickListener {
	private final EditText message;

	SendFeedbackClick(EditText message) {
		this.message = message;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String text = message.getText().toString().trim();
		if (text.length() > 0) {
			UMFeedbackService.sent.add(text);
		}
	}
}
