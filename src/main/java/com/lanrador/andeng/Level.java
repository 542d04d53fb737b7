/*
 * Keeps enemy speed, enemy count and player input state in static fields that setters and
 * multipliers change in place.
 */
package com.lanrador.andeng;

import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;

public class Level {
	
	static float playerspeedx,playerspeedy;
	static float enemyspeed=-50;
	static int totalenemies=10;
	static int defaulttotalenemies=10;
	
	static DigitalOnScreenControl mDigitalOnScreenControl;
	
	/**
	 * The speed starts at -50, so a factor of 1.2 gives -60; positive factors keep the sign and
	 * only scale the size.
	 */
	public static void multiplyEnemyspeed(float enemyspeed){
		Level.enemyspeed*=enemyspeed;
	}
	
	public static void setEnemyspeed(float enemyspeed){
		Level.enemyspeed=enemyspeed;
	}
	
	public static void setTotalenemies(int totalenemies){
		Level.totalenemies=totalenemies;
	}
	
	public static void incrementenemies(int amount){	
		totalenemies+=amount;
	}
	
	public static int getTotalenemies(){
		return totalenemies;
	}
}
