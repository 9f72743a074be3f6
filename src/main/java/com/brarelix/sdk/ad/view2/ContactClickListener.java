/*
 * Click handler bound to a CallAdView. It dismisses the view, places a call to its phoneNumber via
 * AdStatistics, and schedules an AdRequest of type "2" for its clickUrl.
 */
package com.brarelix.sdk.ad.view2;

import android.view.View;

import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.base.sys.AdStatistics;
import com.brarelix.sdk.base.task.AdRequest;

final class ContactClickListener implements View.OnClickListener {
	
	private CallAdView owner;
	
	ContactClickListener(CallAdView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
		AdStatistics.placeCall(owner.getContext(), owner.phoneNumber);
		AdRequest task = new AdRequest("2", owner.clickUrl, null, 0);
		TaskDispatcher.schedule(owner.getContext(), task, null);
	}

}
