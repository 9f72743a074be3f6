/*
 * Negative ("呼叫") button handler of the TelDialogView confirm dialog. It dismisses the owning
 * view, then places a call to its phoneNumber through AdStatistics. Last, it schedules an
 * AdRequest of type "2" for the view's clickUrl through TaskDispatcher.
 */
package com.brarelix.sdk.ad.view2;

import android.content.DialogInterface;

import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.base.sys.AdStatistics;
import com.brarelix.sdk.base.task.AdRequest;

final class CallDialogClickListener implements DialogInterface.OnClickListener {
	
	private TelDialogView owner;
	
	CallDialogClickListener(TelDialogView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dismiss();
		AdStatistics.placeCall(owner.getContext(), owner.phoneNumber);
		AdRequest task = new AdRequest("2", owner.clickUrl, null, 0);
		TaskDispatcher.schedule(owner.getContext(), task, null);
	}

}
