/*
 * Hides the book list's popup menu and then passes the activity to UMFeedbackService.a from the
 * Umeng feedback library.
 */
package app.book;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

final class FeedbackClick implements View.OnClickListener
{
    private BookListActivity activity;

    FeedbackClick(BookListActivity bookListActivity) {
        this.activity = bookListActivity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.popupLayout.setVisibility(View.GONE);
       
        UMFeedbackService.a(this.activity);
    }
}
