package app.book;

public final class R$styleable {

	/**
	 * Attribute ids in the order that the index constants below assume. Reordering the array
	 * without changing the indexes reads the wrong attribute.
	 */
	public static final int[] com_brarelix_android_sdk_ad_view_FtadBannerView = {
			0x7f010000,
			0x7f010001,
	};

	/**
	 * Index 0 in the array above, which is 0x7f010000, the backgroundColor attribute id.
	 */
	public static final int com_brarelix_android_sdk_ad_view_FtadBannerView_backgroundColor = 0;

	public static final int com_brarelix_android_sdk_ad_view_FtadBannerView_showCloseButton = 1;

}
