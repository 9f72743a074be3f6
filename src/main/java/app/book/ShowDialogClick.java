/*
 * Hides the book list's popup menu and then shows its menu dialog, so the two are not open at the
 * same time.
 */
package app.book;

import android.view.View;

final class ShowDialogClick implements View.OnClickListener
{
    private BookListActivity activity;

    ShowDialogClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.popupLayout.setVisibility(View.GONE);
        this.activity.menuDialog.show();
    }
}
