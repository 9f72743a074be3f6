/*
 * Switches the reader between two themes. It saves the choice in the book store and updates the
 * page container's background and the page view's theme together.
 */
package app.book;

import android.graphics.Color;
import android.view.View;

final class ThemeToggleClick implements View.OnClickListener
{
    private  BookViewActivity activity;

    ThemeToggleClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v) 
    {
         // theme 0 uses a black background, theme 1 a white one
         switch(this.activity.bookStore.getNightDay()) {   
             // A stored -1 moves to theme 0 in the same way as 1 does. Any value other than -1, 0
             // or 1 leaves everything unchanged.
             case -1:
            	 this.activity.bookStore.setNightDay(0);
            	 this.activity.pageContainer.setBackgroundColor(Color.BLACK);
            	 this.activity.pageView.setTheme(0);
                  break;   
             case 0:
            	 this.activity.bookStore.setNightDay(1);
            	 this.activity.pageContainer.setBackgroundColor(Color.WHITE);
            	 this.activity.pageView.setTheme(1);
                  break;   
             case 1:
            	 this.activity.bookStore.setNightDay(0);
            	 this.activity.pageContainer.setBackgroundColor(Color.BLACK);
            	 this.activity.pageView.setTheme(0);
                  break;   
             default:
                  break;
		}
    }
}
