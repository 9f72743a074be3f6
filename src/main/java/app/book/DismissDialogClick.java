/*
 * Closes the book list's menu dialog on click and leaves the activity open.
 */
package app.book;

import android.view.View;

final class DismissDialogClick implements View.OnClickListener
{
    private BookListActivity activity;

    DismissDialogClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.menuDialog.dismiss();
    }
}
