/*
 * Runs one AndEngine shooter round: the player sprite moves under a digital on-screen control and
 * fires fireballs from an attack button, while a repeating timer spawns enemies at the right edge.
 * The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, so
 * every texture region exists before the scene uses it. Each frame one scene update handler checks
 * fireballs against enemies, counts hits toward the level target, and moves both staging lists
 * into the live lists. Win shows a result scene, opens Upgrades and raises the level. Lose saves
 * the high score and returns to the menu. Game counters and tuning values live in static fields of
 * Level and Credits.
 */
package com.lanrador.andeng;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * SimpleBaseGameActivity drives the lifecycle, so onCreateScene may assume that onCreateResources
 * has already filled every texture field.
 */
public class MainActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Fields
	// ===========================================================
	// Camera Konstanten
	private static final int CAMERA_HEIGHT = 450;
	/**
	 * Also the x at which enemies spawn, so a new enemy starts exactly at the right edge of the
	 * view.
	 */
	private static final int CAMERA_WIDTH = 800;
	private Camera camera;
	
	// Texture Deklaration
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * One 40 px bold black font, backed by mFontTexture, is shared by the level, credits and score
	 * texts.
	 */
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private ITexture mLoseTexture;
	private ITextureRegion mLoseTextureRegion;
	private ITexture mWinTexture;
	private ITextureRegion mWinTextureRegion;
	private ITexture mBackgroundTexture;
	private ITextureRegion mBackgroundGrassTextureRegion;
	private ITexture enemyTexture;
	private ITextureRegion enemyTextureRegion;
	private ITexture diagonalEnemyTexture;
	private ITextureRegion diagonalEnemyTextureRegion;
	/**
	 * These hold only the most recently created player, enemy or fireball; the lists below hold
	 * every live enemy and fireball.
	 */
	Sprite face,enemy,diagonalenemy,fireball;
	private ITextureRegion mFaceTextureRegion;
	private ITexture mTexture;
	private ITextureRegion fireTextureRegion;
	private ITexture fireTexture;
	private ITextureRegion attackRegion;
	private ITexture attackButton;
	Sprite attackButtonSprite;
	
	// Gamelogic Deklaration
	Scene scene;
	/**
	 * Holds both result images; only their visibility decides whether it reads as a win or a loss.
	 */
	private Scene mResultScene;
	/**
	 * Overwritten on every shot or diagonal spawn; each sprite keeps its own handler, so
	 * overwriting does not stop older sprites.
	 */
	PhysicsHandler physics,diagonalenemyPhysics;
	private Text score,credits;
	private Text LevelText;
	/**
	 * Fireballs that the per-frame handler checks for leaving the screen and for collisions.
	 */
	private LinkedList<Sprite> projectileLL;
	/**
	 * Fireballs created in the touch callback wait here and join projectileLL at the end of the
	 * next update, so the live list never changes while its iterator is in use.
	 */
	private LinkedList<Sprite> projectilesToBeAdded;
	private LinkedList<Sprite> targetLL;
	/**
	 * Enemies from the spawn timer are staged here for the same reason as projectilesToBeAdded.
	 */
	private LinkedList<Sprite> TargetsToBeAdded;
	private Sprite failSprite,winSprite;
	/**
	 * The level is a float because it scales speeds; it is cast to int for display. The diagonal
	 * velocities come from the latest diagonal spawn and are reused by the bounce code for every
	 * enemy.
	 */
	float level = 1,diagxvelocity,diagyvelocity;
	/**
	 * Reload gate: cleared by each shot and set again by the repeating timer from
	 * projectileEnabled.
	 */
	private Boolean enableProjectile = true;
	private int hitCount = 0;
	/**
	 * Number of hits needed to win the current level; setByLevel recomputes it.
	 */
	private int maxScore = Level.getTotalenemies();
	/**
	 * Seconds between spawns; the value is read only when createSpriteSpawnTimeHandler builds its
	 * timer.
	 */
	private float spawntimer = 2;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private String creditstring,levelstring;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	SharedPreferences diagprefs;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		
	    // The camera covers 0..800 by 0..450, and every edge check below compares against these
	    // bounds.
	    this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen in fixed landscape; the ratio policy keeps the 800:450 aspect ratio on any
		// display.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);

	}

	@Override
	protected void onCreateResources() {
			
		/* OnScreenControls */
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(null, 32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 256x128 atlas: the control base goes at x 0 and the knob at x 128, so each image may
		// be up to 128 px wide.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(null,
				256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						this.mOnScreenControlTexture, this, "onscreen_control_base.png",
						0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						this.mOnScreenControlTexture, this, "onscreen_control_knob.png",
						128, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mOnScreenControlTexture);
		
		/*----------------------------------*/
		this.mFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		this.mFont = new Font(this.mEngine.getFontManager(), this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// The BitmapTexture constructor reads each stream to learn the image size and can throw
		// IOException, so it sits inside the try.
		try {
		this.mLoseTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						// The opener returns a fresh asset stream every time it is called, so the
						// texture can be read again whenever it is loaded.
						return getAssets().open("Lose.png");
					}
		});
		
		this.mWinTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException {
						return getAssets().open("Win.png");
					}
		});
				
				this.mBackgroundTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
					
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("grass.png");
					}
				});
		this.diagonalEnemyTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
			
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("diagonalbadguy.png");
			}
		});
		this.enemyTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
			
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("Badguy.png");
			}
		});
		this.fireTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
			
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("Fireball.png");
			}
		});
		this.mTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
			
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("untitled1.png");
			}
		});
		this.attackButton = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
			
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("attack_button.png");
			}
		});
			// The textures are uploaded first; each region is then cut from its whole texture.
			this.mLoseTexture.load();
			this.mWinTexture.load();
			this.attackButton.load();
			this.mTexture.load();
			this.fireTexture.load();
			this.enemyTexture.load();
			this.diagonalEnemyTexture.load();
			this.mBackgroundTexture.load();
			this.mLoseTextureRegion = TextureRegionFactory.extractFromTexture(this.mLoseTexture);
			this.mWinTextureRegion = TextureRegionFactory.extractFromTexture(this.mWinTexture);
			this.mBackgroundGrassTextureRegion = TextureRegionFactory.extractFromTexture(this.mBackgroundTexture);
			this.enemyTextureRegion = TextureRegionFactory.extractFromTexture(this.enemyTexture);
			this.diagonalEnemyTextureRegion = TextureRegionFactory.extractFromTexture(this.diagonalEnemyTexture);
			this.mFaceTextureRegion = TextureRegionFactory.extractFromTexture(this.mTexture);
			this.fireTextureRegion = TextureRegionFactory.extractFromTexture(this.fireTexture);
			this.attackRegion = TextureRegionFactory.extractFromTexture(this.attackButton);
		} catch (IOException e) {
				// The failure is only logged; any texture or region after the one that failed
				// stays null.
				Debug.e(e);
		}
	}

	/**
	 * Builds the game scene, the result scene, the texts, the player, the attack button, the
	 * control overlay, the per-frame handler and the spawn timer.
	 */
	@Override
	protected Scene onCreateScene() {	
		
		// High scores are kept under "HighScorePrefKey"; lose() reads and writes the same file.
		prefs = getSharedPreferences("HighScorePrefKey",MODE_PRIVATE);
		editor = prefs.edit();
		
		// Fresh lists for each scene build; each is used only through iterators in the update
		// handler or through adds from callbacks.
		projectileLL = new LinkedList<Sprite>();
		projectilesToBeAdded = new LinkedList<Sprite>();
		targetLL = new LinkedList<Sprite>();
		TargetsToBeAdded = new LinkedList<Sprite>();
		this.scene = new Scene();
		this.scene.setBackground(new SpriteBackground(new Sprite(0, 0, this.mBackgroundGrassTextureRegion, getVertexBufferObjectManager())));
		mResultScene = new Scene();
		// Both result sprites sit at (400, 225) and start hidden; win() and lose() show one and
		// hide the other.
		this.failSprite = new Sprite(camera.getWidth()/2, camera.getHeight()/2, this.mLoseTextureRegion, this.getVertexBufferObjectManager());
		this.winSprite = new Sprite(camera.getWidth()/2, camera.getHeight()/2, this.mWinTextureRegion, this.getVertexBufferObjectManager());
		this.mResultScene.attachChild(this.winSprite);
		this.mResultScene.attachChild(this.failSprite);
		this.mResultScene.setBackgroundEnabled(true);
		this.failSprite.setVisible(false);
		this.winSprite.setVisible(false);
		
		// FPS Logger Deklaration:	
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Level Text
		levelstring = "Level ";
		// The capacity of 100 limits how many characters setText can show later.
		LevelText = new Text(0,0,mFont,levelstring+String.valueOf((int) level), 100, getVertexBufferObjectManager());
		LevelText.setPosition(50,5);
		scene.attachChild(LevelText);
		
		// Credit Text
		Credits.credits = 0;
		creditstring = "Credits: ";
		credits = new Text(0,0,mFont,creditstring+String.valueOf(Credits.credits), 100, getVertexBufferObjectManager());
		// Placed 50 px to the right of the end of the level text, measured once here.
		credits.setPosition(LevelText.getX()+LevelText.getWidth()+50,5);
		scene.attachChild(credits);		
		
		// Score Text
		this.score = new Text(0, 0, mFont, String.valueOf(hitCount), 100,getVertexBufferObjectManager());
		// Right-aligned 20 px from the edge, using the width of the initial text; the position is
		// not recomputed when the score changes.
		this.score.setPosition((camera.getWidth()-this.score.getWidth()-20),5);
		scene.attachChild(this.score);
		
		// Starting position (50, 160); winTimeHandling moves the player back here after each win.
		face = new Sprite(50, 160, this.mFaceTextureRegion, getVertexBufferObjectManager());
		// Starts the repeating reload timer before the button can be pressed.
		projectileEnabled();
		
		// Attack Button
		attackButtonSprite = new Sprite(650,340,this.attackRegion, getVertexBufferObjectManager()) {
			// Fires only while enableProjectile is set, and only in the direction given by the
			// player's rotation. The eight exact matches work because onControlChange sets only
			// multiples of 45 and the rotation starts at 0. Each axis moves at 100 *
			// Credits.fireballspeed, so with speed 2 a straight shot travels 200 px/s and a
			// diagonal one (200, 200), about 283 px/s. The offsets place the fireball just outside
			// the player on the side it faces.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(enableProjectile==true){
					
				if(face.getRotation()==0)
				{
					// shooting towards the right
					fireball = new Sprite(face.getX()+60, face.getY(), fireTextureRegion, getVertexBufferObjectManager());
					// The handler attached to the fireball moves it every frame at a constant
					// velocity.
					physics = new PhysicsHandler(fireball);
					physics.setVelocity(100*Credits.fireballspeed,0);
					fireball.registerUpdateHandler(physics);
					scene.attachChild(fireball);
			
					// Staged rather than added to projectileLL, because the update handler may be
					// iterating that list.
					projectilesToBeAdded.add(fireball);
					// The flag comes back at the next tick of the periodic reload timer, not a
					// fixed time after this shot, so the wait is anywhere up to
					// Credits.fireballreloadrate.
					enableProjectile = false;
					
				}
				else if(face.getRotation()==45)
				{
					// shooting diagonal towards the bottom right
					fireball = new Sprite(face.getX()+50, face.getY()+30, fireTextureRegion, getVertexBufferObjectManager());
					physics = new PhysicsHandler(fireball);
					physics.setVelocity(100*Credits.fireballspeed, 100*Credits.fireballspeed);
					fireball.setRotation(45);
					fireball.registerUpdateHandler(physics);
					scene.attachChild(fireball);

					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==90)
				{
					// shooting towards the bottom
					fireball = new Sprite(face.getX()+20, face.getY()+40, fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(90);
					physics = new PhysicsHandler(fireball);
					physics.setVelocity(0,100*Credits.fireballspeed);
					fireball.registerUpdateHandler(physics);
					scene.attachChild(fireball);
					
					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==135)
				{
					// shooting diagonal towards the bottom left
					fireball = new Sprite(face.getX()-30, face.getY()+40, fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(135);
					physics = new PhysicsHandler(fireball);
					physics.setVelocity(-100*Credits.fireballspeed, 100*Credits.fireballspeed);
					fireball.registerUpdateHandler(physics);
					scene.attachChild(fireball);
					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==180)
				{
					// shooting towards the left
					fireball = new Sprite(face.getX()-50, face.getY(), fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(180);
					physics = new PhysicsHandler(fireball);
					fireball.registerUpdateHandler(physics);
					physics.setVelocity(-100*Credits.fireballspeed,0);
					scene.attachChild(fireball);
					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==225)
				{
					// shooting diagonal towards the top left
					fireball = new Sprite(face.getX()-30, face.getY()-35, fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(225);
					physics = new PhysicsHandler(fireball);
					fireball.registerUpdateHandler(physics);
					physics.setVelocity(-100*Credits.fireballspeed,-100*Credits.fireballspeed);
					scene.attachChild(fireball);
				
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==270)
				{
					// shooting towards the top
					fireball = new Sprite(face.getX()+20, face.getY()-60, fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(270);
					physics = new PhysicsHandler(fireball);
					fireball.registerUpdateHandler(physics);
					physics.setVelocity(0,-100*Credits.fireballspeed);
					scene.attachChild(fireball);
					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				else if(face.getRotation()==315)
				{
					// shooting diagonal towards the top right
					fireball = new Sprite(face.getX()+60, face.getY()-35, fireTextureRegion, getVertexBufferObjectManager());
					fireball.setRotation(315);
					physics = new PhysicsHandler(fireball);
					fireball.registerUpdateHandler(physics);
					physics.setVelocity(100*Credits.fireballspeed,-100*Credits.fireballspeed);
					scene.attachChild(fireball);
					
					projectilesToBeAdded.add(fireball);
					enableProjectile = false;
				}
				
			}
				// Returns true even when firing is blocked, so every touch on the button is
				// consumed.
				return true;
			}
		};
		
		// Flipped so that rotation 0 faces right, matching the rightward shot branch.
		face.setFlippedHorizontal(true);
		// Final because both the control listener and the update handler capture it.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);
		scene.registerTouchArea(attackButtonSprite);
		// With binding on action down, later move and up events go to the area that received the
		// down event.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.attachChild(attackButtonSprite);
		
		/* Velocity control */
		Level.mDigitalOnScreenControl = new DigitalOnScreenControl(0,CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight(), camera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(),new BaseOnScreenControl.IOnScreenControlListener() {

			// Values are -1, 0 or 1 per axis. Velocity is tankspeed * value * 100, so with
			// tankspeed 1.5 pushing right gives 150 px/s. Rotation is first set by axis, with x
			// checked before y, and a diagonal then overrides it; for example x = 1, y = -1 first
			// gives 0, then 315. When both values are 0 the last rotation stays, so the player
			// keeps facing the same way.
			@Override
			public void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY) {
				// Stored in Level so that the edge push-back in the update handler can reuse the
				// last input.
				Level.playerspeedx = pValueX;
				Level.playerspeedy = pValueY;
				
				physicsHandler.setVelocity(Credits.tankspeed * Level.playerspeedx * 100, Credits.tankspeed * Level.playerspeedy * 100);//speed
				
				if(pValueX<0)// Left == 180 degree
					face.setRotation(180);
				else if(pValueX>0) // Right == 0 degree
					face.setRotation(0);
				else if(pValueY>0) // Bottom == 90 degree
					face.setRotation(90);
				else if(pValueY<0) //Top == 270 degree
					face.setRotation(270);
				
				// fix multiples
				if(pValueY>0 && pValueX>0) // Diagonal == 45 degree (bottom right)
				{
					face.setRotation(45);
				}
				else if(pValueY<0 && pValueX<0) // Diagonal == 225 degree (top left)
				{
					face.setRotation(225);
				}
				else if(pValueX>0 && pValueY<0) // Diagonal == 315 degree (top right)
				{
					face.setRotation(315);
				}
				else if(pValueX<0 && pValueY>0) // Diagonal == 135 degree (bottom left)
				{
					face.setRotation(135);
				}
				
			}
		});
		// Standard alpha blending together with alpha 0.5 makes the control base half transparent.
		Level.mDigitalOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		Level.mDigitalOnScreenControl.getControlBase().setAlpha(0.5f);
		// Scaling around local (0, 128), the bottom-left of a 128-high base, keeps it pinned to
		// the screen's bottom-left corner as it grows by 1.25.
		Level.mDigitalOnScreenControl.getControlBase().setScaleCenter(0, 128);
		Level.mDigitalOnScreenControl.getControlBase().setScale(1.25f);
		Level.mDigitalOnScreenControl.getControlKnob().setScale(1.25f);
		// Centers the knob again after both parts were scaled.
		Level.mDigitalOnScreenControl.refreshControlKnobPosition();

		diagprefs = getSharedPreferences("DiagonalsChecked",MODE_PRIVATE);
		
		// Defaults to true when the preference is missing. With diagonals off, the control reports
		// one axis at a time, so the player faces and shoots only in the four straight directions.
		Level.mDigitalOnScreenControl.setAllowDiagonal(diagprefs.getBoolean("Diagonals", true));
		
		// As a child scene the control is drawn over the game and receives touches first; lose()
		// later replaces it with the result scene.
		scene.setChildScene(Level.mDigitalOnScreenControl);
		
		// anonymer Update Handler    
        IUpdateHandler detect = new IUpdateHandler() {
			@Override
			public void reset() {}

			// Each frame checks every enemy against every fireball, handles win, loss and vertical
			// bounces, keeps the player on screen, and finally moves the staged sprites into the
			// live lists.
			@Override
			public void onUpdate(float pSecondsElapsed) {
				Random randy = new Random();
				Iterator<Sprite> targets = targetLL.iterator();
				
				boolean hit = false;
				while(targets.hasNext())
				{
					Sprite _target = targets.next();

			
					// An enemy fully past the left edge is removed, and break ends the enemy pass
					// for this frame; the enemies after it are checked next frame.
					if(_target.getX()<=-_target.getWidth())
					{
						removeSprite(_target,targets); //falls ein Objekt außerhalb des Bildschirm ist dann remove
						break;
					}

					// A new fireball iterator for each enemy, so the cost per frame is enemies ×
					// fireballs.
					Iterator<Sprite> projectiles = projectileLL.iterator();
					
					while(projectiles.hasNext())
					{
						Sprite _projectile = projectiles.next();
						
					// A projectile is dropped once it passes the right edge, moves fully past the
					// left edge, or moves fully above or below the screen.
					if(_projectile.getX()>=camera.getWidth() || _projectile.getX()<=-_projectile.getWidth() || _projectile.getY()>=camera.getHeight()+_projectile.getHeight() || _projectile.getY()<=-_projectile.getHeight())
					{
						removeSprite(_projectile,projectiles); // falls das Projectil außerhalb des Bildschirmes ist dann remove
					}
					else if(_target.collidesWith(_projectile))
					{
						// One hit per enemy per frame: the fireball is removed at once, and the
						// enemy is removed after this loop through the outer iterator.
						removeSprite(_projectile,projectiles);
						hit = true;
						hitCount ++;
						Credits.incrementScore();
						score.setText(String.valueOf(hitCount));
						// nextInt(3) + 2 awards 2, 3 or 4 credits per hit.
						Credits.addCredits(randy.nextInt(3)+2);
						credits.setText(creditstring+Credits.credits);
						break;
					}
					}
					
					if(hit)//wenn getroffen
					{
						removeSprite(_target, targets);
						hit = false;
					}
					
					// Once the target is reached, the remaining enemies are drained through the
					// same iterator, so the outer loop ends after this pass. TargetsToBeAdded is
					// not drained, so enemies staged this frame still join below.
					if(hitCount >= maxScore)
					{
						while(targets.hasNext())
						{
							Sprite _remaining = targets.next();
							removeSprite(_remaining,targets);
						}
						win();
					}
					
					// An enemy loses the round as soon as its x reaches 0; lose() acts only while
					// the engine is running.
					if(_target.getX()<=0)
					{
						lose();
						break;
					}
					
					// Enemies bounce at y 0 and y 410 (camera height minus 40) using the shared
					// diagyvelocity, with opposite signs at the two edges. This relies on each
					// enemy's user data being its PhysicsHandler, which spawnEnemySprite sets.
					// Straight enemies have no vertical speed, so they never reach these edges.
					if(_target.getY() <= 0)
					{
						PhysicsHandler modified = (PhysicsHandler) _target.getUserData();
						modified.setVelocityY(-diagyvelocity);
					}
					if(_target.getY() >= camera.getHeight()-40)
					{
						PhysicsHandler modified = (PhysicsHandler) _target.getUserData();
						modified.setVelocityY(diagyvelocity);
					}
		
				}
				// At each edge the velocity is set against the last input on that axis and the
				// player is nudged 1 px back inside. For example, pushing left with playerspeedx =
				// -1 at x <= 0 gives a velocity of +100 px/s, without the tankspeed factor.
				if(face.getX()<=0) 
				{
					physicsHandler.setVelocity(-100*Level.playerspeedx, 0);
					face.setPosition(face.getX()+1, face.getY());
				}
				if(face.getX()>=camera.getWidth()-20) 
				{
					physicsHandler.setVelocity(-100*Level.playerspeedx, 0);
					face.setPosition(face.getX()-1, face.getY());
				}
				
				if(face.getY()<=0)
				{
					physicsHandler.setVelocity(0,-100*Level.playerspeedy);
					face.setPosition(face.getX(), face.getY()+1);
				}
				if(face.getY()>=camera.getHeight()-20)
				{
					physicsHandler.setVelocity(0, -100*Level.playerspeedy);
					face.setPosition(face.getX(), face.getY()-1);
				}
				
				// Merged only after both iterations end, so sprites created during this frame are
				// first checked in the next update.
				projectileLL.addAll(projectilesToBeAdded);
				projectilesToBeAdded.clear();
				
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();
			}
		};
		// Registered on the scene, so it runs only while the game scene is current and not under a
		// modal child scene; the spawn and reload timers run on the engine and keep ticking.
		scene.registerUpdateHandler(detect);		
		createSpriteSpawnTimeHandler(); // Sprites Spawnen
		return scene;
}
		
	// ===========================================================
	// Methods
	// ===========================================================
	//Erstellt immer einen neuen Enemy der von rechts nach links fliegt
	private void spawnEnemySprite() {
		// Below level 3 every tick spawns a straight enemy. From level 3, alternater 3 spawns a
		// diagonal enemy, 0 or 1 a straight one, and 2 spawns nothing, so odds are 1/4, 1/2 and
		// 1/4. Straight enemies start at x 800 with y in 10..309 and x-speed enemyspeed * level *
		// 0.4..0.7; at level 2 that is 0.8..1.4 times enemyspeed.
		Random rand = new Random();
		int alternater = rand.nextInt(4);
		Random diagrand = new Random();
		if(level<3) //Ab Level 3 gehen die Enemies diagonal
		{
		enemy = new Sprite(CAMERA_WIDTH, rand.nextInt(300)+10, this.enemyTextureRegion, getVertexBufferObjectManager());

		PhysicsHandler enemyPhysics = new PhysicsHandler(enemy);
		enemy.registerUpdateHandler(enemyPhysics);
		// The update handler reads this back to reverse the vertical velocity at the edges.
		enemy.setUserData(enemyPhysics);

		
		enemyPhysics.setVelocity((Level.enemyspeed*level)*(0.4f+rand.nextFloat()*(0.7f-0.4f)),0); //Speed zsf mit level

		scene.attachChild(enemy);

		// Staged, because this runs from the timer while the update handler may be iterating
		// targetLL.
		TargetsToBeAdded.add(enemy);
		}
		else if(level>=3 && alternater>2) //unterschiedlichkeit und geringere Frequenz von diagonal gehenden Enemies
		{
			// Level cancels out of the x-speed, leaving enemyspeed * 0.4..0.6 / 1.1, about
			// 0.36..0.55 times enemyspeed at every level. The y-speed grows with level: at level 3
			// it is 1.8..3 times enemyspeed. Both values stay in fields that the bounce code uses
			// for all enemies.
			diagxvelocity = (((Level.enemyspeed*level)*(0.4f+diagrand.nextFloat()*(0.6f-0.4f)))/(level*1.1f));
			diagyvelocity = ((Level.enemyspeed*level)*(0.6f+diagrand.nextFloat()*0.4f));
			diagonalenemy = new Sprite(CAMERA_WIDTH,diagrand.nextInt(300)+10,this.diagonalEnemyTextureRegion,getVertexBufferObjectManager());
			diagonalenemyPhysics = new PhysicsHandler(diagonalenemy);
			diagonalenemy.registerUpdateHandler(diagonalenemyPhysics);
			diagonalenemy.setUserData(diagonalenemyPhysics);
			diagonalenemyPhysics.setVelocity(diagxvelocity, diagyvelocity); //Speed zsf mit level
			scene.attachChild(diagonalenemy);
			TargetsToBeAdded.add(diagonalenemy);
		}
		else if(level>=3 && alternater<2)
		{
			enemy = new Sprite(CAMERA_WIDTH, rand.nextInt(300)+10, this.enemyTextureRegion, getVertexBufferObjectManager());
			PhysicsHandler enemyPhysics = new PhysicsHandler(enemy);
			enemy.registerUpdateHandler(enemyPhysics);
			enemy.setUserData(enemyPhysics);
			enemyPhysics.setVelocity((Level.enemyspeed*level)*(0.4f+rand.nextFloat()*(0.7f-0.4f)),0); //Speed zsf mit level
			scene.attachChild(enemy);
			TargetsToBeAdded.add(enemy);
		}

	}


	
	/**
	 * One repeating engine timer that calls spawnEnemySprite every spawntimer seconds, 2 at the
	 * start.
	 */
	private void createSpriteSpawnTimeHandler() {
		TimerHandler spriteTimerHandler;
		spriteTimerHandler = new TimerHandler(spawntimer, true,new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// ruft die spawnSprite methode auf
						spawnEnemySprite();
					}
				});

		getEngine().registerUpdateHandler(spriteTimerHandler);
	}
	
	/**
	 * Repeats every Credits.fireballreloadrate seconds, a period read once when this timer is
	 * created, and sets the reload flag whether or not a shot was fired.
	 */
	public void projectileEnabled(){
		TimerHandler projectileTimerHandler;
		projectileTimerHandler = new TimerHandler(Credits.fireballreloadrate, true,new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// erlaubt wieder einen Schuss
						enableProjectile = true;
					}
				});

		getEngine().registerUpdateHandler(projectileTimerHandler);
	}
	
	
	/**
	 * The sprite leaves its list at once through the iterator, so the caller's loop stays
	 * consistent, while detaching from the scene is queued for the update thread. The iterator
	 * must be the one that just returned this sprite; removing twice through it throws
	 * IllegalStateException.
	 */
	public void removeSprite(final Sprite _sprite,Iterator it)// final weil runOnUpdateThread(new Runnable() {) final Variablen braucht
	{
		runOnUpdateThread(new Runnable() { //gleichzeitiger Zugriff auf Objekte wird vermieden
            @Override
            public void run() {
                     scene.detachChild(_sprite);
            }
		});
		it.remove();
	}
	
	/**
	 * The stored high score is replaced only when Credits.score is greater, with 0 when nothing is
	 * stored. The result scene is shown, the credits are reset, and after 3 seconds the menu opens
	 * and this activity finishes.
	 */
	public void lose()
	{
		if(mEngine.isRunning())
		{
			prefs = getSharedPreferences("HighScorePrefKey",MODE_PRIVATE);
			int hiscore = prefs.getInt("HighscoreKey", 0);
			if(Credits.score>hiscore){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("HighscoreKey", Credits.score);
				editor.commit();
			}
			this.failSprite.setVisible(true);
			winSprite.setVisible(false);
			// Modal update and touch but not modal draw: the game stays visible but frozen, so the
			// update handler cannot reach lose() again.
			scene.setChildScene(mResultScene, false, true, true);
			Credits.resetAll();	
		TimerHandler loseTimerHandler = new TimerHandler(3, false, new ITimerCallback(){
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Intent menuIntent = new Intent(getApplicationContext(),MenuActivity.class);
				startActivity(menuIntent);
				finish();
			}
		});
			mEngine.registerUpdateHandler(loseTimerHandler);
		}
	}
	
	/**
	 * Stops the engine before finishing so that no timer or handler runs during the switch to the
	 * menu.
	 */
	@Override
	public void onBackPressed() {
	mEngine.stop();
	finish();
	Intent menuIntent = new Intent(this,MenuActivity.class);
	startActivity(menuIntent);
}
	
	/**
	 * Two seconds after a win: opens Upgrades, restores the game scene with its control overlay
	 * still attached, advances the level and puts the player back at the start.
	 */
	public void winTimeHandling()
	{
		TimerHandler winTimerHandler = new TimerHandler(2, false, new ITimerCallback(){
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Intent upgrade = new Intent(MainActivity.this,Upgrades.class);
				MainActivity.this.startActivity(upgrade);
				mEngine.setScene(scene);
				winSprite.setVisible(false);
				setByLevel();
				face.setPosition(50, 160);
				
			}
		});
			getEngine().registerUpdateHandler(winTimerHandler);
	}
	
	/**
	 * Resets the hit count for the next level and shows the win image by making the result scene
	 * current, which pauses the game scene's update handler until winTimeHandling restores it.
	 */
	public void win()
	{
		if(mEngine.isRunning())
		{
			hitCount = 0;
			score.setText(String.valueOf(hitCount));
			failSprite.setVisible(false);
			winSprite.setVisible(true);
			mEngine.setScene(mResultScene);
			winTimeHandling();
		}
	}

	/**
	 * For example, with Level.totalenemies at 10, reaching level 2 sets the target to 20 hits;
	 * spawntimer also drops by 0.05 s per level.
	 */
	public void setByLevel(){
		final float spawntimerStep = 0.05f;
		level++;
		maxScore = (int) (Level.totalenemies*level);
		LevelText.setText(levelstring+String.valueOf((int) level));
		spawntimer-=spawntimerStep;
	}

	/**
	 * The menu key toggles between stopping and starting the engine; every other key goes to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean handled;
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				if (this.mEngine.isRunning()) {
					this.mEngine.stop();
					Toast.makeText(this, "Menu button to resume", Toast.LENGTH_SHORT).show();

				} else {
					this.mEngine.start();
				}
				handled = true;
			
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}
		return handled;
	}
}
