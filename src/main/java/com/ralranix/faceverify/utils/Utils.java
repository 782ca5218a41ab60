/*
 * Keeps one application Context in a static field. init must be called before getApp, which
 * otherwise throws NullPointerException with its message.
 */
package com.ralranix.faceverify.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

@Keep
public class Utils {
	@SuppressLint("StaticFieldLeak")
	private static Context context;
	
	@NonNull
	public static Context getApp() {
		Objects.requireNonNull(context, "u should init first");
		return context;
	}
	
	public static void init(@NonNull Context context) {
		// Stores the application context rather than the passed one, so no Activity is held.
		Utils.context = context.getApplicationContext();
	}
}
