package com.lanrador.andeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class HighScores extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_scores);	
		
		TextView HIGHSCORE = (TextView) findViewById(R.id.textView1);
		
		// The file name and key must match wherever the high score is written, or this reads the
		// default 0.
		SharedPreferences pref = getSharedPreferences("HighScorePrefKey",
				Context.MODE_PRIVATE);
		
		//Get current highscore from shared preferences.
		int currenthighscore = pref.getInt("HighscoreKey", 0);
		HIGHSCORE.setText("The most enemies you've killed is: " + currenthighscore);		
		
	}
	
	//Reset the highscore
	public void reset(View v){
		
		// The view is looked up again because onCreate keeps it in no field.
		TextView HIGHSCORE = (TextView) findViewById(R.id.textView1);
		
		//Access Shared Preferences.
		SharedPreferences pref = getSharedPreferences("HighScorePrefKey",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		//Set highscore back to zero
		editor.putInt("HighscoreKey", 0);					
		// commit writes synchronously, so the getInt below already returns the reset 0.
		editor.commit();
		
		HIGHSCORE.setText("The most enemies you've killed is: " + pref.getInt("HighscoreKey", 0));
	}
	
	public void mainMenu(View v){
		Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.high_scores, menu);
		return true;
	}

}
