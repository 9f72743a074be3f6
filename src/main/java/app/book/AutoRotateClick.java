/*
 * Toggles the stored screen-orientation setting between sensor-driven and sensorless, shows a
 * toast naming the new state, and then has the activity apply it.
 */
package app.book;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

final class AutoRotateClick implements View.OnClickListener
{
    private BookViewActivity activity;

    AutoRotateClick(BookViewActivity bookViewActivity) {
        this.activity = bookViewActivity;
    }

    @Override
    public final void onClick(View v) 
    {
         // Only the two values SENSOR and NOSENSOR are flipped. Any other stored value is left
         // unchanged and shows no toast.
         switch(this.activity.bookStore.getAutoScreen()) {   
             case ActivityInfo.SCREEN_ORIENTATION_SENSOR:  
                  this.activity.bookStore.setAutoScreen(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);   
                  Toast.makeText(this.activity, "禁用自动转屏", Toast.LENGTH_SHORT).show();   
                  break;
             case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
	             this.activity.bookStore.setAutoScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	             Toast.makeText(this.activity, "启用自动转屏", Toast.LENGTH_SHORT).show();  
	             break;
		     default:
			     break;
		}
        // This runs for every stored value, including one that was left unchanged, so the current
        // setting is always re-applied.
        this.activity.applyOrientation();  
    }
}
