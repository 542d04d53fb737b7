package com.lanrador.andeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;

public class Settings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// MainActivity reads the same file and key, true when none is saved.
		SharedPreferences diagprefs = getSharedPreferences("DiagonalsChecked",
				Context.MODE_PRIVATE);
		CheckBox diagonals = (CheckBox) findViewById(R.id.checkBox1);
		diagonals.setChecked(diagprefs.getBoolean("Diagonals", true));
	}

	// Save the box whenever it is clicked
	public void diagonals(View v){
		SharedPreferences.Editor editor = getSharedPreferences("DiagonalsChecked",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("Diagonals", ((CheckBox) v).isChecked());
		editor.commit();
	}

	public void mainMenu(View v){
		Intent intent = new Intent(this, MenuActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}

}
