/*
 * Checks the Upgrades screen. Buying fireball speed, fireball reload and tank speed spends credits
 * and raises each level, price and stat. Too few credits leave everything as it was, with a toast
 * for each attempt, and Done finishes the screen. Credits is static, so it is reset before each
 * test.
 */
package com.lanrador.andeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class UpgradesTest {

	@Before
	public void startingValues() {
		Credits.resetAll();
	}

	private static String text(Upgrades screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void buyAll(Upgrades screen) {
		screen.findViewById(R.id.fireballspeedID).performClick();
		screen.findViewById(R.id.fireballreloadID).performClick();
		screen.findViewById(R.id.tankspeedID).performClick();
	}

	@Test
	public void eachPurchaseChargesRaisesLevelPriceAndStat() {
		// 600 covers three purchases at the starting price of 100 each, leaving 300.
		Credits.credits = 600;
		Upgrades screen = Robolectric.buildActivity(Upgrades.class).setup().get();
		assertEquals("Credits: 600", text(screen, R.id.credittext));
		buyAll(screen);

		assertEquals("Credits: 300", text(screen, R.id.credittext));
		assertEquals(300, Credits.credits);
		for (int level : new int[] { R.id.fireballspeedleveltext, R.id.fireballrrleveltext, R.id.tankspeedleveltext }) {
			assertEquals("Current Level: 2", text(screen, level));
		}
		for (int price : new int[] { R.id.textView1, R.id.textView2, R.id.textView3 }) {
			// After one purchase, each price has gone from 100 to 200.
			assertEquals("200", text(screen, price));
		}
		// From the reset values 5.0, 1.0 and 1.0, one level adds 0.25 to fireball speed, takes
		// 0.075 off the reload rate and adds 0.2 to tank speed.
		assertEquals(5.25f, Credits.fireballspeed, 1e-5);
		assertEquals(0.925f, Credits.fireballreloadrate, 1e-5);
		assertEquals(1.2f, Credits.tankspeed, 1e-5);
	}

	@Test
	public void tooFewCreditsChangeNothing() {
		// One credit short of the 100 price, so each of the three clicks is refused with its own
		// toast.
		Credits.credits = 99;
		Upgrades screen = Robolectric.buildActivity(Upgrades.class).setup().get();
		buyAll(screen);

		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("You don't have enough credits to upgrade this!", ShadowToast.getTextOfLatestToast());
		assertEquals(99, Credits.credits);
		assertEquals("Current Level: 1", text(screen, R.id.fireballspeedleveltext));
		assertEquals("100", text(screen, R.id.textView3));
		assertEquals(3, Credits.fireballspeedlevel + Credits.fireballrrlevel + Credits.tankspeedlevel);
		// Exact comparison holds because nothing was added to the reset values.
		assertEquals(5.0f + 1.0f + 1.0f, Credits.fireballspeed + Credits.fireballreloadrate + Credits.tankspeed, 0);
	}

	@Test
	public void doneReturnsToTheGame() {
		Upgrades screen = Robolectric.buildActivity(Upgrades.class).setup().get();
		MenuActivityTest.click(screen, "Done");
		assertTrue(screen.isFinishing());
	}
}
