package app.book;

import android.view.View;

final class ExitClick implements View.OnClickListener
{
    private BookListActivity activity;

    ExitClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        // Closes only the shortcut prompt (remembering "never show" when ticked), not the app.
        BookListActivity.closeShortcutDialog(this.activity);
    }
}
