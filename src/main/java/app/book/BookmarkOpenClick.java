/*
 * Opens a saved bookmark by starting the reader activity with the bookmark stored in the intent.
 */
package app.book;

import android.content.Intent;
import android.view.View;

import app.book.menu.Bookmark;

final class BookmarkOpenClick implements View.OnClickListener
{
    private final Bookmark bookmark;
    private BookMarkerActivity activity;

    BookmarkOpenClick(BookMarkerActivity bookMarkerActivity, Bookmark bookmark) {
        this.activity = bookMarkerActivity;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View v)
    {
    	Intent intent = new Intent(this.activity,BookViewActivity.class);   
		// The keys MODE and bookMarker must match the names the reader activity reads. Putting a
		// Bookmark as an extra requires it to be Serializable or Parcelable.
		intent.putExtra("MODE",1);
		intent.putExtra("bookMarker",bookmark);
		this.activity.startActivity(intent);
    }
}
