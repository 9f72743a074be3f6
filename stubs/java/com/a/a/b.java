/*
 * Stand-in for the outside analytics agent com.a.a.b (a closed library that no registry serves).
 * It sends nothing anywhere: it records the calls and the screen sessions it is told of, where a
 * session opens on b(ctx) (resume) and closes on a(ctx) (pause) of the same screen.
 */
package com.a.a;

import android.content.Context;

import java.util.ArrayList;

public final class b {
	/** Every call in order, e.g. "resume app.book.BookListActivity". */
	public static final ArrayList calls = new ArrayList();
	/** Class names of the screens whose sessions were opened and then closed. */
	public static final ArrayList sessions = new ArrayList();
	private static String openSession;

	public static void b() {
		calls.add("b");
	}

	public static void a() {
		calls.add("a");
	}

	public static void d(Context context) {
		calls.add("d " + context.getClass().getName());
	}

	public static void c(Context context) {
		calls.add("c " + context.getClass().getName());
	}

	/** Pause: closes the session the same screen opened. */
	public static void a(Context context) {
		String name = context.getClass().getName();
		calls.add("pause " + name);
		if (name.equals(openSession)) {
			sessions.add(name);
			openSession = null;
		}
	}

	/** Resume: opens a session for the screen. */
	public static void b(Context context) {
		openSession = context.getClass().getName();
		calls.add("resume " + openSession);
	}
}
