/*
 * Dialog button listener with an empty onClick; AlertDialog itself dismisses on the press.
 */
package com.brarelix.sdk.ad.view2;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
