/*
 * Drives the game activity through Robolectric as a player would. Each test starts the game from
 * the intent that the menu's Start button produced. Time moves only by idling the main looper,
 * which runs the Engine's ticks, and touches go to the content view at camera coordinates.
 * MainActivity's private fields are read by reflection, while enemy, fireball, face and level are
 * used directly. Credits and Level keep static state across tests, so each test begins from reset
 * values before checking spawns, movement, firing, winning, losing, pausing and going back.
 */
package com.lanrador.andeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** The game as the menu starts it, its engine driven by Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void startingValues() {
		// Credits and Level hold static fields that outlive each test, so they are reset here;
		// totalenemies goes back to 10 because the win test lowers it to 1.
		Credits.resetAll();
		Level.totalenemies = 10;
	}

	private static MainActivity startGame() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Built from the intent the menu's Start button produced, as it would be on a device.
		Intent game = MenuActivityTest.click(menu, "Start");
		return Robolectric.buildActivity(MainActivity.class, game).setup().get();
	}

	private static void run(double seconds) {
		// Idling the main looper advances Robolectric's clock and runs each Engine tick posted in
		// that span; at 20 ms a tick, 2.1 seconds gives 105 updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch on the game's view at a point of the 800x450 camera. */
	private static void touch(MainActivity game, int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Camera points become view pixels here and the Engine scales them back: on a
		// 1600-pixel-wide view, x 700 is sent as 1400 and read as 1400 * 800 / 1600 = 700.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800, y * view.getHeight() / 450, 0));
	}

	private static Object field(MainActivity game, String name) {
		try {
			// getDeclaredField finds fields declared in MainActivity itself, not inherited ones; a
			// wrong name fails the test through the AssertionError below.
			java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(MainActivity game, String name) {
		return ((Text) field(game, name)).getText().toString();
	}

	private static String startedActivity(MainActivity game) {
		// Takes the next started intent off Robolectric's list, so each call sees a new one; if
		// nothing was started it gives null and this throws.
		return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
	}

	/** Puts the first enemy in the path of a shot to the right, then fires. */
	private static void shootAnEnemy(MainActivity game) {
		// 2.1 seconds is the wait after which the spawn test finds the first enemy; it is then
		// moved to 400,150, and 700,390 is the point the tests press to attack.
		run(2.1);
		game.enemy.setPosition(400, 150);
		touch(game, MotionEvent.ACTION_DOWN, 700, 390);
	}

	@Test
	public void enemiesSpawnAtTheRightAndMoveLeft() {
		MainActivity game = startGame();
		run(2.1);
		Sprite first = game.enemy;
		float x = first.getX();
		assertTrue(x < 800);
		run(1);
		assertTrue(first.getX() < x);
		// After 11.1 seconds in all, a different sprite is expected as the current enemy, and at
		// level 1 none moving diagonally.
		run(8);
		assertNotSame(first, game.enemy);
		assertNull(game.diagonalenemy);

		// From level 3 a quarter of the spawns move diagonally.
		game.level = 3;
		// Ninety seconds of spawns at level 3 are expected to produce at least one diagonal enemy.
		run(90);
		assertNotNull(game.diagonalenemy);
	}

	@Test
	public void padTurnsAndMovesTheTank() {
		MainActivity game = startGame();
		Sprite tank = game.face;
		// A press at 150,370 is expected to leave the tank facing 0 degrees and carry it right,
		// past x 90, within half a second.
		touch(game, MotionEvent.ACTION_DOWN, 150, 370);
		assertEquals(0, tank.getRotation(), 0);
		run(0.5);
		assertTrue(tank.getX() > 90);
		// Moving the same touch to 80,440 turns it to 90 degrees, and the tank then gains more
		// than 40 in y over half a second.
		touch(game, MotionEvent.ACTION_MOVE, 80, 440);
		assertEquals(90, tank.getRotation(), 0);
		float y = tank.getY();
		run(0.5);
		assertTrue(tank.getY() > y + 40);
		touch(game, MotionEvent.ACTION_MOVE, 150, 430);
		assertEquals(45, tank.getRotation(), 0);

		// Release makes the pad send 0,0, so the tank must stay where it is.
		touch(game, MotionEvent.ACTION_UP, 150, 430);
		float x = tank.getX();
		y = tank.getY();
		run(0.5);
		assertEquals(x, tank.getX(), 0);
		assertEquals(y, tank.getY(), 0);
	}

	@Test
	public void diagonalsOffInSettingsTurnAlongOneAxis() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// The box starts checked, so one click stores false in the preferences the game reads when
		// it starts.
		settings.findViewById(R.id.checkBox1).performClick();
		MainActivity game = startGame();
		touch(game, MotionEvent.ACTION_DOWN, 150, 430);
		assertEquals(0, game.face.getRotation(), 0);
		// With diagonals off, the pad keeps only the axis with the larger offset, so this move is
		// expected to give 90 degrees.
		touch(game, MotionEvent.ACTION_MOVE, 140, 445);
		assertEquals(90, game.face.getRotation(), 0);
	}

	@Test
	public void attackFiresOncePerReloadAndKills() {
		MainActivity game = startGame();
		shootAnEnemy(game);
		Sprite enemy = game.enemy, fireball = game.fireball;
		assertNotNull(fireball);
		// Lifting the finger fires nothing new: the same fireball object is still current.
		touch(game, MotionEvent.ACTION_UP, 700, 390);
		assertSame(fireball, game.fireball);

		run(1);
		assertEquals("1", text(game, "score"));
		// One kill is expected to pay from 2 to 4 credits, and the credits text must show the
		// exact amount.
		assertTrue(Credits.credits >= 2 && Credits.credits <= 4);
		assertEquals("Credits: " + Credits.credits, text(game, "credits"));
		// After the hit, both the enemy and the fireball are gone from the lists MainActivity
		// keeps.
		assertFalse(((List<?>) field(game, "targetLL")).contains(enemy));
		assertFalse(((List<?>) field(game, "projectileLL")).contains(fireball));
		// A second later, the next press is expected to create a new fireball.
		touch(game, MotionEvent.ACTION_DOWN, 700, 390);
		assertNotSame(fireball, game.fireball);
	}

	@Test
	public void enoughHitsWinTheLevel() {
		// With one enemy to kill, the single hit from shootAnEnemy wins the level.
		Level.setTotalenemies(1);
		MainActivity game = startGame();
		shootAnEnemy(game);
		run(1);
		assertTrue(((Entity) field(game, "winSprite")).isVisible());
		// Three seconds after the hit, Upgrades is started and the level text already reads Level
		// 2.
		run(2);
		assertEquals(Upgrades.class.getName(), startedActivity(game));
		assertEquals("Level 2", text(game, "LevelText"));
	}

	@Test
	public void menuKeyPausesAndResumes() {
		MainActivity game = startGame();
		// The menu key toggles pause: it stops the engine and shows a toast.
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(game.getEngine().isRunning());
		assertEquals("Menu button to resume", ShadowToast.getTextOfLatestToast());
		// With the engine stopped no tick runs, so three seconds pass without a first enemy,
		// though 2.1 seconds is enough while running.
		run(3);
		assertNull(game.enemy);
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(game.getEngine().isRunning());
	}

	@Test
	public void backGoesToTheMenu() {
		MainActivity game = startGame();
		game.onBackPressed();
		assertFalse(game.getEngine().isRunning());
		assertTrue(game.isFinishing());
		assertEquals(MenuActivity.class.getName(), startedActivity(game));
	}

	/** Loses with the score against the stored high score; gives the high score stored after. */
	private static int loseWith(int score, int stored) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("HighScorePrefKey", Context.MODE_PRIVATE);
		// Seeds the high score that the game compares against when the player loses.
		prefs.edit().putInt("HighscoreKey", stored).commit();
		MainActivity game = startGame();
		run(2.1);
		// Score, credits and tank upgrades are set away from their reset values so that the reset
		// on losing can be seen.
		Credits.score = score;
		Credits.credits = 500;
		Credits.tankspeedlevel = 3;
		Credits.tankspeed = 1.4f;
		// An enemy moved to x 1, at the left edge, makes the player lose within half a second.
		game.enemy.setPosition(1, 100);
		run(0.5);

		assertTrue(((Entity) field(game, "failSprite")).isVisible());
		// Losing wipes both score and credits and drops the tank speed back to level 1 at 1.0.
		assertEquals(0, Credits.credits + Credits.score);
		assertEquals(1, Credits.tankspeedlevel);
		assertEquals(1.0f, Credits.tankspeed, 0);
		run(3);
		assertEquals(MenuActivity.class.getName(), startedActivity(game));
		return prefs.getInt("HighscoreKey", 0);
	}

	@Test
	public void anEnemyAtTheLeftEdgeLoses() {
		// A score of 7 beats the stored 5 and replaces it; 3 does not beat 9, which stays.
		assertEquals(7, loseWith(7, 5));
		assertEquals(9, loseWith(3, 9));
	}
}
