/*
 * Turns full screen on or off for an activity's window: hide true sets FLAG_FULLSCREEN and
 * FLAG_LAYOUT_NO_LIMITS, false clears both.
 */
package com.pritevo.anycam.activity.video;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtil {
	public static void hideStatusBar(Activity activity, boolean hide)
	{
		if (hide)
		{
			WindowManager.LayoutParams lp_flags = activity.getWindow().getAttributes();
			// ORing keeps every other window flag unchanged.
			lp_flags.flags = lp_flags.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(lp_flags);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else
		{
			WindowManager.LayoutParams lp_flags = activity.getWindow().getAttributes();
			// ANDing with the complement clears only the full-screen bit.
			lp_flags.flags = lp_flags.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().setAttributes(lp_flags);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
}
