package com.lanrador.andeng;

/**
 * Upgrade levels, credits and score live in static fields shared by every screen. resetAll puts
 * them back to their starting values.
 */
public class Credits {
	
public static int credits=0;		
public static float fireballspeed=(float) 5.0; 
public static float tankspeed=(float) 1.0;
public static float fireballreloadrate=(float) 1.0;
public static int fireballspeedlevel=1;
public static int fireballrrlevel=1;
public static int tankspeedlevel=1;
public static int score=0;

public static void addCredits(int creditsforkill){
	credits+=creditsforkill;
}

/**
 * The shown callers check the balance first, so credits stay at zero or above.
 */
public static void subtractCredits(int price){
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
	fireballreloadrate=(float) 1.0;
	fireballspeed=(float) 5.0;
	tankspeed=(float) 1.0;
	credits=0;
	score=0;
}

}
