/*
 * Runs the upgrade shop. onCreate fills the credit, level and price labels from the static Credits
 * fields, and Upgrade handles a button press by its view id. Each upgrade costs 100 times its
 * current level. If credits fall short, a short toast refuses it. Otherwise the cost is deducted,
 * the level goes up, the matching stat in Credits changes and the labels refresh.
 */
package com.lanrador.andeng;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Upgrades extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrades);
		TextView fireballrrleveltext = (TextView) findViewById(R.id.fireballrrleveltext);	
		TextView fireballspeedleveltext = (TextView) findViewById(R.id.fireballspeedleveltext);	
		TextView tankspeedleveltext = (TextView) findViewById(R.id.tankspeedleveltext);
		String currentl="Current Level: ";
		String credit="Credits: ";
		TextView creditsTextView = (TextView) findViewById(R.id.credittext);
		
		creditsTextView.setText(credit+Credits.credits);
		fireballrrleveltext.setText(currentl+Credits.fireballrrlevel);
		tankspeedleveltext.setText(currentl+Credits.tankspeedlevel);
		fireballspeedleveltext.setText(currentl+Credits.fireballspeedlevel);
		
		// The price labels use generic ids: textView2 is tank speed, textView3 is fireball speed
		// and textView1 is reload rate.
		TextView tankspeedprice=(TextView)findViewById(R.id.textView2);
		TextView fireballspeedprice=(TextView)findViewById(R.id.textView3);
		TextView fireballrrprice=(TextView)findViewById(R.id.textView1);
		
		// Each price is the current level times 100, so level 1 shows 100 and level 3 shows 300.
		tankspeedprice.setText(""+(Credits.tankspeedlevel*100));
		fireballrrprice.setText(""+(Credits.fireballrrlevel*100));
		fireballspeedprice.setText(""+(Credits.fireballspeedlevel*100));

	}
	
	/**
	 * Shared click handler for the three upgrade buttons, told apart by view id. The views are
	 * looked up again on each press because onCreate keeps no references.
	 */
	public void Upgrade(View v){
		int price=100;
		TextView creditsTextView = (TextView) findViewById(R.id.credittext);
		TextView fireballrrleveltext = (TextView) findViewById(R.id.fireballrrleveltext);	
		TextView fireballspeedleveltext = (TextView) findViewById(R.id.fireballspeedleveltext);	
		TextView tankspeedleveltext = (TextView) findViewById(R.id.tankspeedleveltext);
		TextView tankspeedprice=(TextView)findViewById(R.id.textView2);
		TextView fireballspeedprice=(TextView)findViewById(R.id.textView3);
		TextView fireballrrprice=(TextView)findViewById(R.id.textView1);
		String currentl="Current Level: ";
		String credit="Credits: ";
				
		
		int buttonid=v.getId();
		
		switch(buttonid){
		
		case R.id.fireballspeedID:
			// The cost is taken before the level rises, so the charge uses the old level. For
			// example, with 250 credits at level 2 the cost is 200, leaving 50 credits, and the
			// label then shows the level 3 price of 300.
			if (Credits.credits<(price*Credits.fireballspeedlevel)){
				Toast.makeText(this, "You don't have enough credits to upgrade this!", Toast.LENGTH_SHORT).show();
				break;
	        }else{
	        	Credits.subtractCredits(price*Credits.fireballspeedlevel);
	        	Credits.fireballspeedlevel++;
				// Each level adds 0.25, so the starting speed of 5.0 becomes 5.25 after one
				// upgrade.
				Credits.fireballspeed=(float) (Credits.fireballspeed+0.25);		//Linearly increase the fireball speed
				creditsTextView.setText(credit+Credits.credits);
				fireballspeedleveltext.setText(currentl+Credits.fireballspeedlevel);
				fireballspeedprice.setText(""+(Credits.fireballspeedlevel*price));
	            break;
	        }
		
		case R.id.fireballreloadID:
			if (Credits.credits<(price*Credits.fireballrrlevel)){
				Toast.makeText(this, "You don't have enough credits to upgrade this!", Toast.LENGTH_SHORT).show();
				break;
	        }else{	        	
	        	Credits.subtractCredits(price*Credits.fireballrrlevel);		//Remove credits equivalent to level of upgrade
	        	Credits.fireballrrlevel++;
	        	// Each level lowers the reload value by 0.075, so 1.0 becomes 0.925 after one
	        	// upgrade.
	        	Credits.fireballreloadrate-=0.075F;
				creditsTextView.setText(credit+Credits.credits);				//Display credits
				fireballrrprice.setText(""+(price*Credits.fireballrrlevel));
				fireballrrleveltext.setText(currentl+Credits.fireballrrlevel);	//Display levels
	            break;

	        }
		case R.id.tankspeedID:
			if (Credits.credits<(price*Credits.tankspeedlevel)){
				Toast.makeText(this, "You don't have enough credits to upgrade this!", Toast.LENGTH_SHORT).show();
				break;
	        }else{
	        	Credits.subtractCredits(price*Credits.tankspeedlevel);
	        	Credits.tankspeedlevel++;
				// Adds 0.2 per level, so the starting speed of 1.0 becomes 1.2.
				Credits.tankspeed+=0.2;													//Linearly increase the tank's speed
				tankspeedleveltext.setText(currentl+Credits.tankspeedlevel);
				creditsTextView.setText(credit+Credits.credits);
				tankspeedprice.setText(""+(Credits.tankspeedlevel*price));
	            break;
	           
	        }
		}
	}
	
	/**
	 * Leaves the shop through the normal Back handling, which by default finishes this activity.
	 */
	public void Done(View v){
		onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.upgrades, menu);
		return true;
	}

}
