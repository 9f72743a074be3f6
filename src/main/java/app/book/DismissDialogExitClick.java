/*
 * Closes the book list's menu dialog and then exits the whole app through BaseActivity.exitApp.
 * The dialog is dismissed first.
 */
package app.book;

import android.view.View;

final class DismissDialogExitClick implements View.OnClickListener
{
    private BookListActivity activity;

    DismissDialogExitClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.menuDialog.dismiss();   
        BaseActivity.exitApp();
    }
}
