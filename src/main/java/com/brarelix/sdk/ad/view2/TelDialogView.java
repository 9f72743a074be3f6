package com.brarelix.sdk.ad.view2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class TelDialogView extends ImageAdView {
	
	private static final String TAG = TelDialogView.class.getSimpleName();
	
	/**
	 * Package-visible so that CallDialogClickListener can read it.
	 */
	String phoneNumber;
	
	public TelDialogView(Context context) {
		super(context);
	}
	
	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	protected final boolean handleTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v != null) {
				// Gives the image's bottom in this view's coordinates as the parent's top plus the
				// image's bottom. For example, parent top 200, image bottom 900 and height 600
				// give bottom 1100 and a hit band of 900 < y < 1100.
				int bottom = ((View) imageView.getParent()).getTop() + imageView.getBottom();
				// 只响应图片下方三分之一区域内的按下
				if (event.getY() > bottom - imageView.getHeight() / 3 && event.getY() < bottom) {
					final TextView textView = new TextView(getContext());
					if (phoneNumber.startsWith("tel://"))
						textView.setText("确认拨打电话:" + phoneNumber.substring(6));
					else if (phoneNumber.startsWith("tel:"))
						textView.setText("确认拨打电话:" + phoneNumber.substring(4));
					else
						textView.setText("确认拨打电话:" + phoneNumber);
					textView.setGravity(Gravity.CENTER);
					AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(textView)
							.setPositiveButton("取消", new DialogCancelListener())
							.setNegativeButton("呼叫", new CallDialogClickListener(this))
							.show();
				}
			} 
		}
		// Returns true for every action, hits or not, so each touch counts as handled.
		return true;
	}

}
