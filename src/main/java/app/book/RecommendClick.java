/*
 * Starts RecommendappActivity from the book list and then hides the popup menu. startActivity only
 * queues the launch, so the hide happens at once.
 */
package app.book;

import android.content.Intent;
import android.view.View;

final class RecommendClick implements View.OnClickListener
{
    private BookListActivity activity;

    RecommendClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
    	Intent intent = new Intent(this.activity,RecommendappActivity.class);
		this.activity.startActivity(intent);
		this.activity.popupLayout.setVisibility(View.GONE);
    }
}
