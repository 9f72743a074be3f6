/*
 * Switches the reader's menu between three tabs. Each click hides all three bars and clears the
 * selection on all three tabs. It then selects the clicked view and shows the one bar matched to
 * it by view id.
 */
package app.book;

import android.view.View;

final class TabSelectClick implements View.OnClickListener
{
    private BookViewActivity activity;

    TabSelectClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v)
    {
        // Resetting everything first means at most one bar is visible after a click. INVISIBLE
        // keeps the space of the hidden bars in the layout.
        this.activity.topBar.setVisibility(View.INVISIBLE);
        this.activity.middleBar.setVisibility(View.INVISIBLE);
        this.activity.bottomMenuBar.setVisibility(View.INVISIBLE);
        this.activity.tabChapter.setSelected(false);
        this.activity.tabBookmark.setSelected(false);
        this.activity.tabSetting.setSelected(false);
        v.setSelected(true);
        // A view whose id matches no tab is still marked selected, and all bars stay hidden.
        if(v.getId() == this.activity.tabChapter.getId()) {
        	this.activity.topBar.setVisibility(View.VISIBLE);
        } else if(v.getId() == this.activity.tabBookmark.getId()) {
        	this.activity.middleBar.setVisibility(View.VISIBLE);
        } else if(v.getId() == this.activity.tabSetting.getId()) {
        	this.activity.bottomMenuBar.setVisibility(View.VISIBLE);
        }
    }
}
