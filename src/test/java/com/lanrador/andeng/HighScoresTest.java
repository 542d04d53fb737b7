/*
 * Checks the high-score screen with Robolectric: the stored kill count appears in its text view,
 * Reset writes 0 under the same preferences file and key and updates the text, and Main Menu
 * starts MenuActivity.
 */
package com.lanrador.andeng;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	@Test
	public void showsResetsAndReturnsToMenu() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("HighScorePrefKey", Context.MODE_PRIVATE);
		// Saved before the activity is built, because the text is checked right after setup.
		prefs.edit().putInt("HighscoreKey", 7).commit();
		HighScores screen = Robolectric.buildActivity(HighScores.class).setup().get();
		TextView shown = (TextView) screen.findViewById(R.id.textView1);
		assertEquals("The most enemies you've killed is: 7", shown.getText().toString());

		MenuActivityTest.click(screen, "Reset");
		assertEquals("The most enemies you've killed is: 0", shown.getText().toString());
		// The -1 default shows the 0 was actually written, not just absent.
		assertEquals(0, prefs.getInt("HighscoreKey", -1));

		assertEquals(MenuActivity.class.getName(),
				MenuActivityTest.click(screen, "Main Menu").getComponent().getClassName());
	}
}
