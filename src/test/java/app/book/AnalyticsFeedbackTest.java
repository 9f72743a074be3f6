/*
 * Checks that the shelf screen's lifecycle steps reach the static recording lists in b and
 * SessionTracker, and that feedback typed into the shop dialog lands in the feedback service's
 * sent list. Every list is cleared first so that only this test's calls are counted. Building the
 * shelf runs create, start and resume. Pausing it records its session. The same is then checked
 * for the recommend screen, and the feedback path is driven by its click.
 */
package app.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.a.a.b;
import com.analytics.session.SessionTracker;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFeedbackTest {

	@Test
	public void sessionsAndSentFeedbackReachTheStandIns() throws Exception {
		b.calls.clear();
		b.sessions.clear();
		SessionTracker.sessions.clear();
		UMFeedbackService.sent.clear();
		ActivityController shelf = Robolectric.buildActivity(BookListActivity.class).setup();
		String name = BookListActivity.class.getName();
		// The expected order fixes how create and resume reach b: two calls with no argument, then
		// d and c with the activity's class name, then resume.
		assertEquals(java.util.Arrays.asList("b", "a", "d " + name, "c " + name, "resume " + name), b.calls);
		shelf.pause();
		assertEquals(java.util.Arrays.asList(name), b.sessions);
		Robolectric.buildActivity(RecommendappActivity.class).setup().pause();
		assertEquals(java.util.Arrays.asList(RecommendappActivity.class.getName()), SessionTracker.sessions);

		((BookListActivity) shelf.get()).findViewById(R.id.shopContainer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("希望能调大行距");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that anything the positive button posted runs before the dialog
		// state and the sent list are checked.
		Reader.idle();
		assertFalse(dialog.isShowing());
		assertEquals(java.util.Arrays.asList("希望能调大行距"), UMFeedbackService.sent);
	}
}
