/*
 * Holds the player's credits, score and upgrade levels and stats in static fields shared across
 * screens; Upgrades spends credits and raises levels here, and resetAll restores every starting
 * value.
 */
package com.lanrador.andeng;

public class Credits {
	
public static int credits=0;		
public static float fireballspeed=5.0f; 
public static float tankspeed=1.0f;
public static float fireballreloadrate=1.0f;
public static int fireballspeedlevel=1;
public static int fireballrrlevel=1;
public static int tankspeedlevel=1;
public static int score=0;

public static void addCredits(int creditsforkill){
	credits+=creditsforkill;
}

public static void subtractCredits(int price){
	// No lower bound is applied here, so callers compare credits with the price before calling.
	credits-=price;
}

public static int getCredits(){
	return credits;
}

public static void incrementScore(){
	score++;
}

public static void resetAll(){
	fireballrrlevel=1;
	tankspeedlevel=1;
	fireballspeedlevel=1;
	fireballreloadrate=1.0f;
	fireballspeed=5.0f;
	tankspeed=1.0f;
	credits=0;
	score=0;
}

}
