/*
 * Closes the reader's menu dialog and then exits the whole app through BaseActivity.exitApp.
 */
package app.book;

import android.view.View;

final class PopupDismissClick implements View.OnClickListener
{
    private BookViewActivity activity;

    PopupDismissClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.menuDialog.dismiss();
        BaseActivity.exitApp();
    }
}
