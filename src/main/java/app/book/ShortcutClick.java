/*
 * Asks the home launcher to add a desktop shortcut that opens the book list. It builds an
 * INSTALL_SHORTCUT broadcast carrying the app name, the icon and the launch intent, sends it, and
 * then closes the shortcut prompt.
 */
package app.book;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

final class ShortcutClick implements View.OnClickListener
{
    private BookListActivity activity;

    ShortcutClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent shortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");   
        shortCutIntent.putExtra("duplicate", false); // 不允许重复创建   
        shortCutIntent.putExtra("android.intent.extra.shortcut.NAME",this.activity.getString(R.string.app_name));// 获取快捷键的显示名称   
        // The icon is referenced as a resource of this app's package rather than sent as a bitmap.
        Parcelable iconResource = android.content.Intent.ShortcutIconResource.fromContext(   
                this.activity.getApplicationContext(),   
                R.drawable.icon); // 获取快捷键的图标   
        shortCutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);   
        // The shortcut target is BookListActivity with no action or extras, built on the
        // application context.
        Intent intent = new Intent(this.activity.getApplicationContext(), BookListActivity.class);   
        shortCutIntent.putExtra("android.intent.extra.shortcut.INTENT",intent);   
        this.activity.sendBroadcast(shortCutIntent);
        // The prompt closes right after the broadcast is sent, without waiting for any reply.
        BookListActivity.closeShortcutDialog(this.activity);
    }
}
