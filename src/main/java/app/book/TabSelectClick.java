package app.book;

import android.view.View;

final class TabSelectClick implements View.OnClickListener
{
    private BookViewActivity activity;

    /**
     * The byte argument is ignored, and both constructors only store the activity.
     */
    TabSelectClick(BookViewActivity bookViewActivity) {
        this(bookViewActivity, (byte) 0);
    }

    private TabSelectClick(BookViewActivity bookViewActivity, byte unused) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v)
    {
        // Every panel and tab is cleared first so that exactly one ends up shown. A view that
        // matches no tab leaves all panels hidden.
        this.activity.firstPanel.setVisibility(View.INVISIBLE);
        this.activity.secondPanel.setVisibility(View.INVISIBLE);
        this.activity.thirdPanel.setVisibility(View.INVISIBLE);
        this.activity.firstTab.setSelected(false);
        this.activity.secondTab.setSelected(false);
        this.activity.thirdTab.setSelected(false);
        v.setSelected(true);
        if(v.getId() == this.activity.firstTab.getId()) {
        	this.activity.firstPanel.setVisibility(View.VISIBLE);
        } else if(v.getId() == this.activity.secondTab.getId()) {
        	this.activity.secondPanel.setVisibility(View.VISIBLE);
        } else if(v.getId() == this.activity.thirdTab.getId()) {
        	this.activity.thirdPanel.setVisibility(View.VISIBLE);
        }
    }
}
