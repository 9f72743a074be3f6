/*
 * A full-screen JumpView with no content of its own. When it is shown and its ad id passes
 * CommonUtil.isUrl, it hands that id to TaskDispatcher as an AdRequest. A static list holds at
 * most one pending AdContent, and canReceiveWidget is true only while auto-play is on and that
 * list is empty.
 */
package com.brarelix.sdk.ad.view;

import android.content.Context;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.task.AdRequest;

import java.util.ArrayList;

public final class AdPreloadTask extends JumpView {

    // -------------------------------------------------------------------------
    private static ArrayList pendingAds = null;

    /**
     * Anything that is not AdContent is ignored, and an ad is added only while the list is empty,
     * so a second call keeps the first ad and drops the new one.
     */
    public static final void addPendingAd(final Object ad) {
        if (!(ad instanceof AdContent)) {
            return;
        }
        AdContent content = (AdContent) ad;
        if (pendingAds == null) {
            pendingAds = new ArrayList();
        }
        if (pendingAds.size() <= 0) {
            pendingAds.add(content);
        }
    }

    public static final boolean canReceiveWidget() {
        int size = pendingAds == null ? 0 : pendingAds.size();
        return AdSettings.autoPlay && size <= 0;
    }
    // -------------------------------------------------------------------------

    private String placeId;
    private String adId;

    protected AdPreloadTask() {
        super(null);
    }

    @Override
    protected final void initView(final Context context) {
        // DO NOTHING HERE
    }

    @Override
    protected final void onShow() {
        // Nothing is scheduled unless adId looks like a URL; placeId is passed along with the
        // request.
        if (CommonUtil.isUrl(adId)) {
            final AdRequest request = new AdRequest("2",
                                                    adId, null, 0);
            TaskDispatcher.schedule(getContext(), request, placeId);
        }
    }

    @Override
    protected final boolean isFullScreen() {
        return true;
    }

}
