/*
 * Handles the download button. It dismisses the view through its listener if one is set. It then
 * passes the view's stat URL, package name, title, download URL and notification id to
 * DispatchService through FtService, and reports action code 2.
 */
package com.brarelix.sdk.notify.view;

import android.os.Bundle;
import android.view.View;

import com.brarelix.sdk.base.sys.FtService;

final class DownloadClickListener implements View.OnClickListener {

    private DownloadView view;

    DownloadClickListener(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null)
            view.listener.onJumpViewDismiss(view);
        // start download service
        Bundle params = new Bundle();
        // These keys differ from the down* keys that DownloadViewFactory reads; each value comes
        // from a package-private field that the factory filled in.
        params.putString("downloadclickstat", view.clickStatUrl);
        params.putString("downloadpkgname", view.pkgName);
        params.putString("downloadtitle", view.title);
        params.putString("downloadurl", view.downUrl);
        params.putInt("downloadnotiid", view.notificationId);
        FtService.sendIntentToFtService(view.getContext(), params, DispatchService.class);
        // report download statistics
        view.reportClick(2);
    }

}
