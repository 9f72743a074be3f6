package com.brarelix.sdk.ad.view2;

import android.view.View;

/**
 * Close button handler. Dismissing also restores the orientation that VideoAdView.show2 saved.
 */
final class CloseClickListener implements View.OnClickListener {
	
	private VideoAdView owner;
	
	CloseClickListener(VideoAdView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
	}

}
