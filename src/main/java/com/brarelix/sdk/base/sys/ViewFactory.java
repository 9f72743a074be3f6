/*
 * Subclasses build the JumpView for a params bundle; NotifyHelper passes factory classes such as
 * JumpViewFactory.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.os.Bundle;

import com.brarelix.sdk.base.view.JumpView;

/**
 * FtActivity 用来创建所展示的 JumpView
 */
public abstract class ViewFactory {

    public abstract JumpView createView(Context context, Bundle params);
}
