/*
 * A background loop that reads the local hour and minute about once a second and posts them to the
 * reader activity's handler. The thread only builds the data.
 */
package app.book;

import android.os.Message;

import java.text.DecimalFormat;
import java.util.Calendar;

final class ClockThread extends Thread {
	private BookViewActivity activity;

	ClockThread(BookViewActivity bookViewActivity) {
		this.activity = bookViewActivity;
	}

	@Override
	public final void run() {
		super.run();
		try {
			// The loop stops when the thread's interrupt flag is found set after a message is
			// sent. Thread.interrupted() also clears that flag.
			do {
				long time = System.currentTimeMillis();
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setTimeInMillis(time);
				String[] time_array = new String[2];
				time_array[0] = new StringBuilder(String.valueOf(mCalendar
						.get(Calendar.HOUR_OF_DAY))).toString();
				time_array[1] = new DecimalFormat("00").format(mCalendar
						.get(Calendar.MINUTE));
				// The time is read before the one-second sleep, so each message carries a reading
				// taken about a second earlier.
				Thread.sleep(1000);
				Message message = new Message();
				// what = 0 marks a clock message carrying {hour, minute} as strings, the minute with
				// two digits. For example, 9:05 gives {"9", "05"}.
				message.what = 0;
				message.obj = time_array;
				this.activity.handler.sendMessage(message);
			} while (!this.interrupted());
		} catch (InterruptedException e) {
			// An interrupt during sleep ends the thread here, and that tick's message is not
			// posted.
			e.printStackTrace();
		}
	}
}
