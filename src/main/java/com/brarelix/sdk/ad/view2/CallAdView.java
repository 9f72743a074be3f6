/*
 * Translucent overlay with a centred white panel holding the number label and two buttons. Both
 * buttons get listeners built with this view; the phone number and the click url are kept in
 * package-visible fields beside the label.
 */
package com.brarelix.sdk.ad.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.view.JumpView;

/**
 * Offers to call phoneNumber: "呼叫" places the call and posts the click report, "取消" closes the
 * offer. Touches outside the panel are consumed.
 */
public final class CallAdView extends JumpView {

	String phoneNumber;

	String clickUrl;

	private TextView numberView;

	public CallAdView(Context context) {
		super(context);
	}

	@Override
	protected final void initView(Context context) {
		// An alpha of 136 out of 255 dims the content behind the panel to a little over half.
		this.setBackgroundColor(Color.argb(136, 0, 0, 0));
		this.setOnTouchListener(new ConsumeTouchListener());
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		numberView = new TextView(context);
		numberView.setGravity(Gravity.CENTER);
		panel.addView(numberView, LayoutUtils.matchWrapParams);
		Button call = new Button(context);
		call.setText("呼叫");
		call.setOnClickListener(new ContactClickListener(this));
		panel.addView(call, LayoutUtils.matchWrapParams);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new CloseClickListener(this));
		panel.addView(cancel, LayoutUtils.matchWrapParams);
		// Copies the shared match-width, wrap-height params into new RelativeLayout params, so the
		// centre rule can be added without changing LayoutUtils.matchWrapParams.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutUtils.matchWrapParams);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(panel, lp);
	}

	/**
	 * Sets the label as well as the field; numberView is created in initView, so this must not run
	 * before that.
	 */
	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		numberView.setText("确认拨打电话:" + phoneNumber);
	}

	public final void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	@Override
	protected final boolean isFullScreen() {
		// false marks this overlay as not full screen for JumpView, unlike AdJumpView.
		return false;
	}
}
