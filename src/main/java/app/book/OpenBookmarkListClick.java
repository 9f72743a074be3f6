/*
 * Hides the book list's popup menu and opens the bookmark list screen. The book list activity is
 * not finished here.
 */
package app.book;

import android.content.Intent;
import android.view.View;

final class OpenBookmarkListClick implements View.OnClickListener
{
    private BookListActivity activity;

    OpenBookmarkListClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.popupLayout.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity, BookMarkerActivity.class);
        this.activity.startActivity(intent);
    }
}
