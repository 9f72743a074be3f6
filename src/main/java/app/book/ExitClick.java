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
        // Uses the activity's own exit rather than BaseActivity.exitApp.
        this.activity.exit();
    }
}
