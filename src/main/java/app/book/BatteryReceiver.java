/*
 * Turns battery-change broadcasts into a whole-number percentage and passes it to the reader
 * activity's handler as a message with what set to 1.
 */
package app.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class BatteryReceiver extends BroadcastReceiver {
	
	private BookViewActivity activity;

	BatteryReceiver(BookViewActivity bookViewActivity) {
		this.activity = bookViewActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		StringBuilder batteryInfo = new StringBuilder();
		// 获得当前电量
		int level = intent.getIntExtra("level", -1);
		// 获得手机总电量
		int scale = intent.getIntExtra("scale", -1);
		// 获得手机的电池状态
		int status = intent.getIntExtra("status", -1);
		// 获得手机电池的健康状态
		int health = intent.getIntExtra("health", -1);

		// The value stays -1 when level is missing or negative, or when scale is missing or zero,
		// which also avoids dividing by zero. For example, level 45 of scale 50 gives 45 * 100 /
		// 50 = 90.
		int batterPercent = -1;
		// 如果手机当前电量大于0
		if (level >= 0 && scale > 0) {
			// 计算手机电量百分比
			batterPercent = (level * 100) / scale;
		}
	
		Message message = this.activity.handler.obtainMessage();
		message.obj = new StringBuilder(
				String.valueOf(batterPercent)).toString();
		// The percent is sent as a string, for example "90", or "-1" when it is unknown.
		message.what = 1;
		this.activity.handler.sendMessage(message); // 发送message信息
	}
}
