package com.brarelix.sdk.ad.view2;

import android.view.View;

import com.brarelix.sdk.base.view.JumpView;

/**
 * Close button handler of the SDK's views. For a VideoAdView, dismissing also restores the orientation
 * that show saved.
 */
final class CloseClickListener implements View.OnClickListener {
	
	private JumpView owner;
	
	CloseClickListener(JumpView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
	}

}
