/*
 * Starts the launcher screen three times to check the shortcut prompt kept between instances. On
 * the first, the create button broadcasts the launcher's install-shortcut action with the app name
 * and an intent back to BookListActivity, then closes the dialog. The prompt still shows on the
 * second start, so creating a shortcut does not turn it off. Ticking never-show and cancelling
 * does, and the third screen leaves tipDialog null.
 */
package app.book;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPromptTest {

	@Test
	public void createSendsTheInstallBroadcastAndNeverShowKeepsThePromptAway() throws Exception {
		BookListActivity first = Reader.shelf();
		assertTrue(first.tipDialog.isShowing());
		first.tipDialog.findViewById(R.id.createShortButton).performClick();
		java.util.List sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The newest broadcast is the one the create button just sent.
		Intent shortcut = (Intent) sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("书城阅读", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(BookListActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertFalse(first.tipDialog.isShowing());

		BookListActivity second = Reader.shelf();
		assertTrue(second.tipDialog.isShowing());
		second.tipDialog.findViewById(R.id.neverShowCheckBox).performClick();
		second.tipDialog.findViewById(R.id.cancelShortButton).performClick();
		assertFalse(second.tipDialog.isShowing());

		assertNull(Reader.shelf().tipDialog);
	}
}
