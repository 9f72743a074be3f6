/*
 * Dispatches one ad click to a handler view or to the download service according to the click type
 * string. The type is matched by exact text, so "4" and "4.1" share a branch while "4.2" goes with
 * "3". Each branch builds a fresh view, points it at the ad view it covers, and shows it. A type
 * that matches no branch is ignored.
 */
package com.brarelix.sdk.ad.action;

import android.content.Context;
import android.os.Bundle;

import com.brarelix.sdk.ad.core.AdSettings;
import com.brarelix.sdk.ad.model.AdContent;
import com.brarelix.sdk.ad.task.TaskDispatcher;
import com.brarelix.sdk.ad.view.AdContentLayout;
import com.brarelix.sdk.ad.view.FtadView;
import com.brarelix.sdk.ad.view2.AdJumpView;
import com.brarelix.sdk.ad.view2.CallAdView;
import com.brarelix.sdk.ad.view2.ImageAdView;
import com.brarelix.sdk.ad.view2.TelDialogView;
import com.brarelix.sdk.ad.view2.VideoAdView;
import com.brarelix.sdk.base.sys.FtService;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.notify.view.DispatchService;

/**
 * 广告点击处理：按adclicktype执行一种动作。点击上报发往adclickurl1：
 * 视频、图片与电话视图在显示或呼叫时自行上报，落地页与下载在此上报。
 */
public final class AdClickHandler {

	public static final void handleClick(FtadView view, AdContent content, AdContentLayout layout) {
		// Nothing happens for a null view or for content that AdContent.isClickValid rejects; type
		// is used below with no null check of its own.
		if (view == null || !AdContent.isClickValid(content)) {
			return;
		}
		Context context = view.getContext();
		String type = content.getAdClickType();
		if (type.equals("1")) {
			// 应用内打开落地页，显示期间banner暂停接收广告
			report(context, content.getAdClickUrl1());
			AdJumpView jumpView = new AdJumpView(context);
			// adUrl must be set before load, because load reads it; load runs only after the view
			// has been shown.
			jumpView.setAdUrl(content.getAdClickUrl1());
			jumpView.listener = layout;
			jumpView.showAsApp(view);
			jumpView.load();
		} else if (type.equals("2")) {
			VideoAdView videoView = new VideoAdView(context);
			// For video, adClickUrl3 is the file or stream path, and adClickUrl1 goes to the view
			// as its report address.
			videoView.setVideoPath(content.getAdClickUrl3());
			videoView.setClickUrl(content.getAdClickUrl1());
			videoView.setContentView(view);
			videoView.show();
		} else if (type.equals("3") || type.equals("4.2")) {
			// 全屏显示广告语图片；4.2点击图片下方三分之一处确认拨打电话
			ImageAdView imageView = type.equals("3") ? new ImageAdView(context) : new TelDialogView(context);
			// TelDialogView is a subclass of ImageAdView, so the shared setup below serves both;
			// only the phone variant takes adClickUrl3 as its number.
			if (imageView instanceof TelDialogView) {
				((TelDialogView) imageView).setPhoneNumber(content.getAdClickUrl3());
			}
			imageView.setImage(content.getSloganImage());
			imageView.setClickUrl(content.getAdClickUrl1());
			imageView.setContentView(view);
			imageView.show();
		} else if (type.equals("4") || type.equals("4.1")) {
			CallAdView callView = new CallAdView(context);
			// Types 4 and 4.1 both open the confirm-call panel, with adClickUrl3 as the number
			// shown and dialled.
			callView.setPhoneNumber(content.getAdClickUrl3());
			callView.setClickUrl(content.getAdClickUrl1());
			callView.setContentView(view);
			callView.show();
		} else if (type.equals("9")) {
			// 下载adclickurl3的应用
			report(context, content.getAdClickUrl1());
			// The report url, title and apk url travel to DispatchService by these key names, so
			// the keys here and on the receiving side must match.
			Bundle params = new Bundle();
			params.putString("downloadclickstat", content.getAdClickUrl1());
			params.putString("downloadtitle", content.getTitle());
			params.putString("downloadurl", content.getAdClickUrl3());
			FtService.sendIntentToFtService(context, params, DispatchService.class);
		}
	}

	/**
	 * Schedules a type "2" AdRequest carrying the click url, tagged with AdSettings.publisherId,
	 * through TaskDispatcher.
	 */
	private static void report(Context context, String clickUrl) {
		TaskDispatcher.schedule(context, new AdRequest("2", clickUrl, null, 0), AdSettings.publisherId);
	}
}
