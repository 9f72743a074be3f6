/*
 * Stand-in for the outside session tracker com.analytics.session.SessionTracker (a closed
 * analytics library that no registry serves). It sends nothing anywhere: it records the screen
 * sessions it is told of, one opened by onResume and closed by onPause of the same screen.
 */
package com.analytics.session;

import android.content.Context;

import java.util.ArrayList;

public final class SessionTracker {
	/** Class names of the screens whose sessions were opened and then closed. */
	public static final ArrayList sessions = new ArrayList();
	/** The screen whose session is open, or null. */
	public static String openSession;

	public static void onResume(Context context) {
		openSession = context.getClass().getName();
	}

	public static void onPause(Context context) {
		if (context.getClass().getName().equals(openSession)) {
			sessions.add(openSession);
			openSession = null;
		}
	}
}
