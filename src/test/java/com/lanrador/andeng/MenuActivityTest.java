package com.lanrador.andeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/** Starts the app as the launcher does: the menu and each screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** Clicks the button that shows the text and gives the activity that it started. */
	static Intent click(Activity activity, String text) {
		clickIn(activity.getWindow().getDecorView(), text);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** All the text that the activity's views show, one view a line. */
	static String shownText(Activity activity) {
		StringBuilder text = new StringBuilder();
		collectText(activity.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectText(((ViewGroup) view).getChildAt(i), text);
		}
	}

	private static boolean clickIn(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickIn(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launcherMenuOpensEachScreen() {
		// Exit and Back end the process, so they are not pressed here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanrador.andeng");
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();

		assertEquals(MainActivity.class.getName(), click(menu, "Start").getComponent().getClassName());
		assertEquals(About.class.getName(), click(menu, "About").getComponent().getClassName());
		assertEquals(Instructions.class.getName(), click(menu, "Instructions").getComponent().getClassName());
		assertEquals(HighScores.class.getName(), click(menu, "High Scores").getComponent().getClassName());
		assertEquals(Settings.class.getName(), click(menu, "Settings").getComponent().getClassName());
	}
}
