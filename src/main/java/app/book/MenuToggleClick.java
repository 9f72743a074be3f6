/*
 * Shows or hides the book list's popup menu on each click. A popup that is INVISIBLE, rather than
 * GONE or VISIBLE, is left unchanged.
 */
package app.book;

import android.view.View;

final class MenuToggleClick implements View.OnClickListener
{
    private BookListActivity activity;

    MenuToggleClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(final View v) 
    {
        if (this.activity.popupLayout.getVisibility() == View.GONE)
        	this.activity.popupLayout.setVisibility(View.VISIBLE);
        else if (this.activity.popupLayout.getVisibility() == View.VISIBLE)
        	this.activity.popupLayout.setVisibility(View.GONE);
    }
}
