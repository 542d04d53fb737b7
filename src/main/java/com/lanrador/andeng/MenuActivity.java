package com.lanrador.andeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	// Start the main game
	public void startgame(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	// Go to the about page
	public void about(View v) {
		Intent intent = new Intent(this, About.class);
		startActivity(intent);
	}

	// Go to the instructions page
	public void instructions(View v) {
		Intent intent = new Intent(this, Instructions.class);
		startActivity(intent);
	}

	// Go to the high scores page
	public void highscores(View v) {
		Intent intent = new Intent(this, HighScores.class);
		startActivity(intent);
	}

	// Go to the settings page
	public void settings(View v) {
		Intent intent = new Intent(this, Settings.class);
		startActivity(intent);
	}

	/**
	 * The menu finishes on pause, so it is not kept on the back stack. Screens return by starting
	 * a new menu, as HighScores.mainMenu does.
	 */
	@Override
	public void onPause() {
		super.onPause();
		finish();
	}

	// Exit the game
	public void exit(View v) {
		finish();
		System.exit(0);
	}

	/**
	 * Back ends the whole process, which also clears the static Credits and Level state.
	 */
	@Override
	public void onBackPressed() {
		System.exit(0);
	}

	/**
	 * Back is caught on key down, so the process exits before onBackPressed runs.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.exit(0);
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

}
