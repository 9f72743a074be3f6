/*
 * Handles the cancel button: it dismisses the view through its listener, if one is set, then
 * reports action code 6.
 */
package com.brarelix.sdk.notify.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private DownloadView view;

    CancelClickListener(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null)
            view.listener.onJumpViewDismiss(view);
        // report cancel statistics
        view.reportClick(6);
    }

}
