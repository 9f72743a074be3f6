/*
 * Full-screen product download prompt with three parts: a title band holding the icon, name, type
 * and size; a scrolling intro text and image; and a bar with download and cancel buttons. Setters
 * store the product data, initView builds the layout with every size scaled from the screen width
 * against a 640-pixel design, and onPrepare copies the stored data into the views. Showing the
 * view reports action code 1, and the two click listeners read package-private fields to start the
 * download or report a cancel. Dismissing the view evicts the five asset bitmaps from
 * AssetBitmapCache.
 */
package com.brarelix.sdk.notify.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarelix.sdk.base.bitmap.AssetBitmapCache;
import com.brarelix.sdk.base.bitmap.BitmapManager;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.io.CommonUtil;
import com.brarelix.sdk.base.layout.LayoutUtils;
import com.brarelix.sdk.base.task.AdRequest;
import com.brarelix.sdk.base.view.JumpView;
import com.brarelix.sdk.notify.task.TaskDispatcher;

/**
 * 应用下载视图
 */
public final class DownloadView extends JumpView {
    private int buttonLayoutId = 192;
    /**
     * Package-private, like title, pkgName, downUrl and clickStatUrl, so that
     * DownloadClickListener can read it when it builds the download request.
     */
    int notificationId;
    private Bitmap bottomImage;
    private Bitmap titleImage;
    private Bitmap dividerImage;
    private Bitmap downButtonImage;
    private Bitmap cancelButtonImage; // cancel button image
    private ImageView iconView;
    private TextView titleView;
    private TextView typeView;
    private TextView sizeView;
    private TextView introView;
    private ImageView bitmapView;
    private Bitmap icon;// 产品图标
    String title;// 产品名称
    private String type;// 产品类型
    private String size;// 产品大小
    private String content;// 产品介绍
    /**
     * Large product image shown below the intro text in the scroll area.
     */
    private Bitmap bitmap;
    String clickStatUrl;// 点击上报地址
    String downUrl;
    String pkgName;

    public DownloadView(Context context) {
        super(context);
    }

    /**
     * 缩放图片
     *
     * @param bitmap 要缩放的图片
     * @param width  屏幕宽度
     * @param name   图片在缓存中的名称
     * @return 返回缩放后的图片
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, String name) {
        // Returns null when the bitmap is null or the name is empty; name is only tested here, so
        // any non-empty value lets scaling go ahead.
        if (bitmap == null || CommonUtil.isEmpty(name))
            return null;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Both sides are scaled by screenWidth/640 with integer division: at width 1080, a 200×80
        // image becomes 1080*200/640 = 337 by 1080*80/640 = 135, and any side that rounds to 0 is
        // raised to 1 below.
        int newWidth = width * w / 640;
        int newHeight = width * h / 640;
        // 生成缩放后的图片
        // The cache keeps the original under name, so the next view scales it afresh.
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth > 0 ? newWidth : 1, newHeight > 0 ? newHeight : 1, false);
        return bitmap;
    }

    /**
     * 上报统计数据
     */
    void reportClick(int code) {
        // report
        AdRequest task = new AdRequest("2",
                clickStatUrl,
                CommonUtil.getActionCode(code),
                0);
        // The action code marks the event: 1 when the view is shown, 2 for the download button and
        // 6 for cancel. The request is posted at once if a network is available and otherwise
        // waits in TaskStore.
        TaskDispatcher.dispatch(getContext(), task);
    }

    /**
     * 产品下载界面显示时，上报统计数据
     */
    @Override
    protected final void onShow() {
        super.onShow();
        // Runs after super.onShow() on every show, so a view shown twice reports twice.
        this.reportClick(1);
    }

    /**
     * 设置通知id
     *
     * @param id id
     */
    public final void setNotificationId(int id) {
        this.notificationId = id;
    }

    @Override
    protected final void initView(Context context) {
        // Same pale grey as the product image's background in the scroll panel, so the space
        // around the image matches the page.
        this.setBackgroundColor(0xffeef1ef);
        // All sizing here derives from screenWidth on a 640-pixel design: images, font sizes in
        // pixels and margins.
        int screenWidth = DeviceInfo.getScreenWidth(context);
        // All five assets come from the ftnotify asset folder. onDismiss evicts them under the
        // same folder and file names, so a name changed here must also be changed there.
        downButtonImage = AssetBitmapCache.loadBitmap(getContext(), "ftnotify", "push_down.png");
        cancelButtonImage = AssetBitmapCache.loadBitmap(getContext(), "ftnotify", "push_cancel.png");
        bottomImage = AssetBitmapCache.loadBitmap(getContext(), "ftnotify", "push_bottom.jpg");
        titleImage = AssetBitmapCache.loadBitmap(getContext(), "ftnotify", "push_title.jpg");
        dividerImage = AssetBitmapCache.loadBitmap(getContext(), "ftnotify", "push_divder.jpg");
        // 屏幕宽度不是640时
        if (640 != screenWidth) {
            // 按照屏幕大小，优化图片大小
            downButtonImage = scaleBitmap(downButtonImage, screenWidth, "ftnotify/push_down.png");
            // A missing asset stays null, because scaleBitmap returns null for a null bitmap; at a
            // width of exactly 640 the loaded bitmaps are used without this scaling.
            cancelButtonImage = scaleBitmap(cancelButtonImage, screenWidth, "ftnotify/push_cancel.png");
            bottomImage = scaleBitmap(bottomImage, screenWidth, "ftnotify/push_bottom.jpg");
            titleImage = scaleBitmap(titleImage, screenWidth, "ftnotify/push_title.jpg");
            dividerImage = scaleBitmap(dividerImage, screenWidth, "ftnotify/push_divder.jpg");
        }
        // 按屏幕宽度处理背景图片
        if (bottomImage != null) {
            // A second width-based pass for the three background images, not cached; a null image
            // skips it.
            bottomImage = BitmapManager.cacheScaledBitmap(null, bottomImage, DeviceInfo.getScreenWidth(context));
        }
        if (titleImage != null) {
            titleImage = BitmapManager.cacheScaledBitmap(null, titleImage, DeviceInfo.getScreenWidth(context));
        }
        if (dividerImage != null) {
            dividerImage = BitmapManager.cacheScaledBitmap(null, dividerImage, DeviceInfo.getScreenWidth(context));
        }
        LinearLayout.LayoutParams params;
        // font size
        int buttonFontSize = screenWidth * 25 / 640;
        // Pixel sizes from the 640-pixel design, rounded down: at width 1080 the button font is
        // 1080*25/640 = 42, the title font 1080*20/640 = 33 and the other font 1080*16/640 = 27.
        int titleFontSize = screenWidth * 20 / 640;
        int otherFontSize = screenWidth * 16 / 640;
        // root panel
        LinearLayout rootPanel = new LinearLayout(context);
        rootPanel.setBackgroundDrawable(null);
        rootPanel.setOrientation(LinearLayout.VERTICAL);
        // rootPanel holds, top to bottom, the title band, the scroll area and the button bar,
        // which are added at the end of initView.
        addView(rootPanel, LayoutUtils.matchMatchParams);
        // button panel
        LinearLayout buttonLayout = new LinearLayout(context);
        // The top padding equals the small font size, 27 pixels at width 1080.
        buttonLayout.setPadding(0, otherFontSize, 0, 0);
        buttonLayout.setBackgroundDrawable(new BitmapDrawable(this.getResources(), bottomImage));
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.setId(buttonLayoutId);
        // down button
        Button downButton = new Button(context);
        // Tints the button's default background instead of replacing it, so the platform's button
        // shape is kept.
        downButton.getBackground().setColorFilter(0xffd8e0d6, PorterDuff.Mode.SRC_ATOP);
        downButton.setText("下载安装");
        // COMPLEX_UNIT_PX makes the size raw pixels, so it follows the screen-width scaling and
        // not the user's font scale.
        downButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
        downButton.setTextColor(Color.BLACK);
        downButton.setOnClickListener(new DownloadClickListener(this));
        // Weight 1 on both buttons splits the bar's width evenly between them.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Outer margins are the full button font size and the inner margin a quarter of it. At
        // width 1080 each button gets 42 pixels on its outer side and 10 toward its neighbour, a
        // 20-pixel gap.
        params.setMargins(buttonFontSize, buttonFontSize, buttonFontSize / 4, buttonFontSize);
        buttonLayout.addView(downButton, params);
        // cancel button
        Button cancelButton = new Button(context);
        cancelButton.getBackground().setColorFilter(0xffd8e0d6, PorterDuff.Mode.SRC_ATOP);
        cancelButton.setText("取消");
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFontSize);
        cancelButton.setTextColor(Color.BLACK);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(buttonFontSize / 4, buttonFontSize, buttonFontSize, buttonFontSize);
        buttonLayout.addView(cancelButton, params);
        // Title band: the icon sits on the left, the title above the type line, and the size to
        // the right of the type; RelativeLayout rules place them.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundDrawable(new BitmapDrawable(this.getResources(), titleImage));
        layout.setPadding(0, 0, 0, 5);
        // 计算标题区文字的上下边距
        int spareHeight = DeviceInfo.getScreenWidth(context) * 3 / 20 - titleFontSize - otherFontSize;
        // spareHeight is 3/20 of the screen width minus both font sizes. At width 1080 it is 162 -
        // 33 - 27 = 102, so margin is 17: the title gets 17 above and 8 below, and the type and
        // size lines get 8 above and 17 below.
        int margin = spareHeight / 6;
        iconView = new ImageView(context);
        // Ids 111, 112 and 113 are the targets of the RIGHT_OF and BELOW rules below; changing an
        // id means changing those rules too.
        iconView.setId(111);
        // icon may still be null here; onPrepare sets the image again from the field, which covers
        // an icon set after this runs.
        iconView.setImageBitmap(icon);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.setMargins(buttonFontSize / 2, 0, buttonFontSize / 2, 0);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setId(112);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textParams.addRule(RelativeLayout.RIGHT_OF, 111); // 右边紧贴icon
        textParams.topMargin = margin;
        textParams.bottomMargin = margin / 2;// 避免拥挤, 上下边距 大 --> 小;
        layout.addView(titleView, textParams);
        typeView = new TextView(context);
        typeView.setId(113);
        // String concatenation turns a null type into the text 类型：null; onPrepare uses the same
        // format.
        typeView.setText("类型：" + type);
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);
        typeView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams2.bottomMargin = margin;
        textParams2.topMargin = margin / 2;// 避免拥挤, 上下边距 小 < --- > 大;
        textParams2.addRule(RelativeLayout.BELOW, 112);
        textParams2.addRule(RelativeLayout.RIGHT_OF, 111); // 右边紧贴icon
        layout.addView(typeView, textParams2);
        sizeView = new TextView(context);
        sizeView.setText("大小：" + size);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherFontSize);
        sizeView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Shifting left by one doubles the small font size, giving a 54-pixel gap between the type
        // and size texts at width 1080.
        textParams3.leftMargin = otherFontSize << 1;
        textParams3.bottomMargin = margin;
        textParams3.topMargin = margin / 2;// 避免拥挤, 上下边距 小 < --- > 大;
        textParams3.addRule(RelativeLayout.BELOW, 112);
        textParams3.addRule(RelativeLayout.RIGHT_OF, 113); // 右边紧贴 typeView
        layout.addView(sizeView, textParams3);
        // The scroll area holds the intro text above the product image; with weight 1 in rootPanel
        // it takes the height that the title band and button bar leave.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalFadingEdgeEnabled(true);
        LinearLayout scrollPanel = new LinearLayout(context);
        scrollPanel.setOrientation(LinearLayout.VERTICAL);
        introView = new TextView(context);
        introView.setText(content);
        // The intro uses the larger title font size, not the smaller size used for the type and
        // size lines.
        introView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        introView.setTextColor(0xff3f3f3f);
        introView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams textParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        introView.setPadding(buttonFontSize, buttonFontSize, buttonFontSize, buttonFontSize);
        scrollPanel.addView(introView, textParams4);
        bitmapView = new ImageView(context);
        // Vertical padding of one button-font height separates the image from the intro text above
        // it and from the end of the scroll content.
        bitmapView.setPadding(0, buttonFontSize, 0, buttonFontSize);
        bitmapView.setBackgroundColor(0xffeef1ef);
        bitmapView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        scrollPanel.addView(bitmapView, imageParams);
        scrollView.addView(scrollPanel);
        // Children are added in display order; weights 0, 1, 0 let only the scroll area grow or
        // shrink.
        rootPanel.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        rootPanel.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rootPanel.addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0));
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        // Each view is null until initView assigns it, so these checks let this run before the
        // layout exists. The text formats match the ones initView uses.
        if (this.titleView != null)
            this.titleView.setText(title);
        if (this.typeView != null)
            this.typeView.setText("类型：" + type);
        if (this.sizeView != null)
            this.sizeView.setText("大小：" + size);
        if (this.introView != null)
            this.introView.setText(content);
        if (this.iconView != null)
            this.iconView.setImageBitmap(icon);
        if (this.bitmapView != null)
            this.bitmapView.setImageBitmap(bitmap);
    }

    public final void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * 是否是全屏视图
     *
     * @return true表示全屏，false表示非全屏
     */
    @Override
    protected final boolean isFullScreen() {
        return true;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    /**
     * 提示界面被关闭时，从缓存中移除各图片资源
     */
    @Override
    protected final void onDismiss() {
        super.onDismiss();
        // Each key is built from the same folder and file name that initView loaded, so every
        // asset loaded for this prompt is removed from the cache when it closes.
        AssetBitmapCache.evictBitmap(CommonUtil.join("ftnotify", "/", "push_down.png"));
        AssetBitmapCache.evictBitmap(CommonUtil.join("ftnotify", "/", "push_cancel.png"));
        AssetBitmapCache.evictBitmap(CommonUtil.join("ftnotify", "/", "push_bottom.jpg"));
        AssetBitmapCache.evictBitmap(CommonUtil.join("ftnotify", "/", "push_title.jpg"));
        AssetBitmapCache.evictBitmap(CommonUtil.join("ftnotify", "/", "push_divder.jpg"));
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public final void setClickStatUrl(String clickStatUrl) {
        this.clickStatUrl = clickStatUrl;
    }

}
