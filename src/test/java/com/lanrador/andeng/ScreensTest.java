/*
 * Checks the About, Instructions and Settings screens: their layouts show the expected text, the
 * Diagonals check box is saved to preferences and read back by a new Settings activity, and each
 * screen's Main Menu button starts MenuActivity.
 */
package com.lanrador.andeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

/** About, Instructions and Settings, each with its way back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static void assertBackToMenu(Activity screen) {
		assertEquals(MenuActivity.class.getName(),
				MenuActivityTest.click(screen, "Main Menu").getComponent().getClassName());
	}

	@Test
	public void aboutAndInstructionsShowTheirText() {
		Activity about = Robolectric.buildActivity(About.class).setup().get();
		// shownText joins every TextView's text with newlines, so contains finds a phrase inside
		// any single view.
		assertTrue(MenuActivityTest.shownText(about).contains("enemies that come from the right"));
		assertBackToMenu(about);

		Activity instructions = Robolectric.buildActivity(Instructions.class).setup().get();
		assertTrue(MenuActivityTest.shownText(instructions).contains("attack button"));
		assertBackToMenu(instructions);
	}

	@Test
	public void settingsSavesDiagonals() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBox diagonals = (CheckBox) settings.findViewById(R.id.checkBox1);
		// Robolectric starts each test with empty preferences, so the box shows the true default.
		assertTrue(diagonals.isChecked());
		diagonals.performClick();
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("DiagonalsChecked",
				Context.MODE_PRIVATE).getBoolean("Diagonals", true));

		// A fresh activity reads the saved false back into the box.
		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
		assertBackToMenu(again);
	}
}
