/*
 * Runs a live wallpaper scene: a colored or wall background, glow sprites, one selectable
 * centerpiece sprite, a ring of additive particles, an optional digital clock and a blinking DEMO
 * label. The base service calls onLoadEngine, onLoadResources and onLoadScene. The scene's
 * per-frame update handler then makes nearly all later changes to what is drawn.
 * onSharedPreferenceChanged only copies preference strings into the new-prefixed fields and raises
 * mSettingsChanged, and the handler applies them on its next frame. onConfigurationChanged moves
 * sprites and sets updateps to request a rebuild of the particle system. getEngine resizes the
 * camera and the static camera dimensions that all later position math reads, and tilt readings
 * steer particle velocity.
 */
package com.pelnofen.CrossesLWPFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * onLoadResources and onLoadScene both use mEngine, so they rely on the engine built by
 * onLoadEngine already existing; this one object is also the accelerometer, touch and preference
 * listener, so all callbacks share its fields.
 */
public class CrossesLWPFree extends BaseLiveWallpaperService implements
		IAccelerometerListener, Scene.IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final String SHARED_PREFS_NAME = "livewallpapersettings";

	/**
	 * Not final: getEngine overwrites both with the display's pixel size, so positions computed
	 * after that call follow the real screen, while values derived before it keep 480 and 854.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 854;
	/**
	 * Computed once at class load from the initial sizes, so CENTERX stays 240 and CENTERY stays
	 * 427 even after getEngine changes CAMERA_WIDTH and CAMERA_HEIGHT.
	 */
	private static final int CENTERX = CAMERA_WIDTH / 2;
	private static final int CENTERY = CAMERA_HEIGHT / 2;

	// ===========================================================
	// Fields
	// ===========================================================
	private Texture mTexture;

	protected TiledTextureRegion mBG;
	protected TiledTextureRegion mCP;
	protected TiledTextureRegion mCS;
	protected TiledTextureRegion mCB;
	protected TiledTextureRegion mCR;
	protected TiledTextureRegion mFCR;
	protected TiledTextureRegion mFCL;
	protected TiledTextureRegion mCircleTextureRegionL;
	protected TiledTextureRegion mCircleTextureRegionR;
	protected TiledTextureRegion mCircleTextureRegionHP;
	protected TiledTextureRegion mCircleTextureRegionB;
	protected TiledTextureRegion mCircleTextureRegionMoonLeft;
	protected TiledTextureRegion mCircleTextureRegionMoonRight;
	protected TiledTextureRegion mCircleTextureRegionMoonCenter;
	protected TiledTextureRegion mCircleTextureRegionSun2;
	protected TiledTextureRegion mCigaretteTextureRegion;
	protected TiledTextureRegion mFaceTextureRegionY;
	protected TiledTextureRegion mBorderTextureRegionL;
	protected TiledTextureRegion mBorderTextureRegionR;
	protected TiledTextureRegion mRFL;
	protected TiledTextureRegion mRFR;
	protected TiledTextureRegion mCRFGR;
	protected TiledTextureRegion mCRFGL;
	protected TiledTextureRegion mRFGL;
	protected TiledTextureRegion mRFGR;
	protected TiledTextureRegion mLANDBG;
	protected TiledTextureRegion mLANDBGR;
	protected TiledTextureRegion mDemo;

	protected BitmapTextureAtlas mBitmapTextureAtlas;
	protected BitmapTextureAtlas mBitmapTextureAtlas2;
	protected BitmapTextureAtlas mBitmapTextureAtlas3;
	protected BitmapTextureAtlas mBitmapTextureAtlas4;
	protected BitmapTextureAtlas mBitmapTextureAtlas5;
	protected BitmapTextureAtlas mBitmapTextureAtlas6;
	protected BitmapTextureAtlas mBitmapTextureAtlas7;
	protected BitmapTextureAtlas mBitmapTextureAtlas8;

	AnimatedSprite bg;
	AnimatedSprite bg2;
	GradientSprite newbg;
	AnimatedSprite wall;
	AnimatedSprite flright;
	AnimatedSprite flleft;
	AnimatedSprite christianredcross;
	AnimatedSprite redcross;
	AnimatedSprite centerheart;
	AnimatedSprite sun;
	AnimatedSprite hp;
	AnimatedSprite hr;
	AnimatedSprite hp2;
	AnimatedSprite hr2;
	AnimatedSprite demo;
	AnimatedSprite sunc;
	AnimatedSprite lightburst;
	AnimatedSprite lightburst2;
	AnimatedSprite christianblue;
	AnimatedSprite christianpurple;

	float scale = 1.0f;
	double touchX;
	double touchY;
	float staralpha = 1.0f;
	float staralpha2 = 0.0f;
	float staralpha3 = 0.5f;
	float asscale = 1.0f;
	/**
	 * Evaluated when the instance is built, while CAMERA_HEIGHT is still 854, giving 0.0025 × 854
	 * ≈ 2.135; onConfigurationChanged assigns a new value before it next calls wall.setScale.
	 */
	float wallscale = 0.0025f * CAMERA_HEIGHT;
	double circlescale = 0.65;
	double sunscale = 0.075;
	boolean setscene = false;
	boolean inc = true;
	/**
	 * psattached says whether particleSystem is currently a scene child, and updateps asks the
	 * update handler to rebuild the particle system on its next frame.
	 */
	boolean psattached = false;
	boolean updateps = false;
	/**
	 * Lets the update handler call getEngine exactly once, on its first frame.
	 */
	boolean installgetengine = false;
	/**
	 * start and setscene make the one-time attach of all scene children happen on the first frame
	 * only.
	 */
	boolean start = true;
	boolean restart = false;
	/**
	 * Handoff flag between the preference listener, which sets it, and the update handler, which
	 * applies the new-prefixed values and then clears it.
	 */
	boolean mSettingsChanged = false;
	boolean hpa = false;
	boolean hra = false;
	boolean touch = false;
	boolean starinc = false;
	boolean starinc2 = true;
	boolean starinc3 = true;
	boolean clockattached = false;
	boolean clockupdate = false;
	boolean portrait = true;
	boolean newportrait = true;
	boolean psatt = false;
	/**
	 * Each setting is held twice: the plain field is what the scene currently shows and the
	 * new-prefixed field is the latest preference value. heartcolor and newheartcolor start equal,
	 * so with default preferences the centerpiece block hides nothing and hr2, visible from the
	 * start, stays shown.
	 */
	String heartcolor = "tworedheartsbeating";
	String heartrate = "normal";
	String newheartcolor = "tworedheartsbeating";
	String newheartrate = "normal";
	String bgcolor = "pink";
	String newbgcolor = "pink";
	String centerglow = "centerglowconstantbright";
	String newcenterglow = "centerglowconstantbright";
	String flowercolor = "pinkflowers";
	String newflowercolor = "pinkflowers";
	String stars = "fast";
	String newstars = "fast";
	String clock = "clockhms";
	/**
	 * newclock is overwritten before first use because onLoadScene calls
	 * onSharedPreferenceChanged, which reads the stored value or the "clockhms" default.
	 */
	String newclock = "clockoff";
	String touchpoint = "touchpointon";
	String newtouchpoint = "touchpointon";
	int dur4 = 0;
	int dur7 = 0;
	/**
	 * Frames elapsed in the current touch boost; 0 means no boost is running, which is also the
	 * only state in which a new touch is accepted.
	 */
	int touchdur = 0;
	/**
	 * Frame counter for the DEMO label's blink cycle.
	 */
	int demodur = 0;
	double dur14 = 0;
	double dur15 = 0;
	double dur16 = 0;
	double flowerWwgAlpha = 0;
	/**
	 * Rate value that the touch code switches between 0.0025/0.005 at rest and 0.010/0.020 during
	 * a boost.
	 */
	double heartrateN = 0.0025;
	/**
	 * Frames since the clock Text was last rebuilt.
	 */
	double clockupdatedur = 0.0;
	double dur1 = 0;
	double dur0 = 0.1;
	double intro = 0.025;
	double one = .075;
	float largeflowercolor = .82f;
	float starincN = .082f;
	float starincN2 = .082f;
	float starincN3 = .082f;
	float screenwidth = 480.0f;
	float screenheight = 854.0f;

	int sl;
	private EngineOptions.ScreenOrientation mScreenOrientation;
	private SharedPreferences mPreferences;
	Scene scene;
	CircleOutlineParticleEmitter particleEmitter;
	private VelocityInitializer mVelocityInitializer;
	ParticleSystem particleSystem;
	private TextureRegion mParticleTextureRegion;

	@Override
	public Engine onLoadEngine() {
		// Fullscreen engine whose RatioResolutionPolicy keeps the 480:854 camera aspect when
		// fitting the surface; getEngine later swaps in a camera sized to the display.
		return new Engine(new EngineOptions(true, mScreenOrientation,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT)));
	}

	Font mFont;
	BitmapTextureAtlas mFontTexture;
	Font mDroidFont;
	Font mDroidFont2;
	Text demotext;
	BitmapTextureAtlas mDroidFontTexture;
	private Camera mCamera;
	Text digitalclock;
	Text digitalclock2;

	@Override
	public void onLoadResources() {
		/* Textures. */
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas6 = new BitmapTextureAtlas(1024, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas7 = new BitmapTextureAtlas(2048, 2048,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Applies to every later createFromAsset call, so the file names below are relative to the
		// gfx/ asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Arguments are atlas, context, asset, x, y, columns, rows. Regions sharing an atlas sit
		// at separate vertical offsets (0, 512, 1024, 1536), so an image taller than the gap to
		// the next offset would overlap the region below it.
		this.mCircleTextureRegionL = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"ccb.png", 0, 0, 1, 1);

		this.mCircleTextureRegionR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"ccp.png", 0, 1536, 1, 1);

		this.mCB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas2, this, "cb.png", 0, 0, 1, 1);

		this.mCircleTextureRegionMoonCenter = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas2, this,
						"cb.png", 0, 512, 1, 1);

		this.mFCR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas3, this,
						"cb.png", 0, 0, 1, 1);

		// Two columns by one row, so the sprites built on mFCL (flleft, lightburst, lightburst2)
		// have two frames; mBG below is split the same way.
		this.mFCL = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas3, this,
						"lightburst.png", 0, 512, 2, 1);

		this.mCR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas3, this, "cp.png", 0, 1536, 1, 1);

		// A plain, untiled region used as the texture of every particle.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas4, this,
						"particle_point.png", 0, 0);

		this.mRFL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas4, this, "wall.jpg", 0, 512, 1, 1);

		this.mRFR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas4, this, "cb.png", 0, 1024, 1, 1);

		this.mCRFGL = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas5, this,
						"cr.png", 0, 0, 1, 1);

		this.mCRFGR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas5, this,
						"ccr.png", 0, 512, 1, 1);

		this.mLANDBG = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas6, this,
						"cb.png", 0, 0, 1, 1);

		this.mLANDBGR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas6, this,
						"cb.png", 0, 512, 1, 1);

		this.mCP = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas7, this,
						"cp.png", 0, 0, 1, 1);

		this.mCS = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas7, this,
						"cs.png", 0, 512, 1, 1);

		this.mBG = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas7, this,
						"bg.png", 0, 1024, 2, 1);
		// Each atlas must be given to the texture manager so it is uploaded to the GL context; the
		// regions only describe rectangles inside these atlases.
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas2);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas3);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas4);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas5);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas6);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas7);

		this.mFontTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold default typeface at 128 px, antialiased and white, used for the DEMO label; it
		// needs both its texture loaded and the font itself registered with the font manager.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 128f, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		this.mDroidFontTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// Both asset fonts are packed into the same 1024×1024 mDroidFontTexture and read from the
		// font/ asset folder; mDroidFont draws the clock.
		this.mDroidFont = FontFactory.createFromAsset(this.mDroidFontTexture,
				this, "TudorRoseOblique.otf", 46f, true, Color.WHITE);
		this.mDroidFont2 = FontFactory.createFromAsset(this.mDroidFontTexture,
				this, "TranscendsGames.otf", 30f, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mDroidFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mDroidFont);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		// Registers for preference changes, then calls the listener once with a null key so the
		// new-prefixed fields hold the stored settings and mSettingsChanged is set; the first
		// frame applies them, and the background stays black until then.
		this.mPreferences = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		this.mPreferences.registerOnSharedPreferenceChangeListener(this);
		this.onSharedPreferenceChanged(this.mPreferences, null);
		scene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		sl = this.mCircleTextureRegionL.getWidth();
		// Positions use the camera size current at this moment. For example, x = CAMERA_WIDTH / 2
		// − 256 puts a sprite's left edge 256 px left of the horizontal center, which is −16 at
		// width 480.
		this.flright = new AnimatedSprite(CAMERA_WIDTH - 375,
				CAMERA_HEIGHT - 428, this.mFCR);
		this.flleft = new AnimatedSprite(-137, CAMERA_HEIGHT - 428, this.mFCL);
		this.bg = new AnimatedSprite(CAMERA_WIDTH / 2 - 512, -230, this.mBG);
		this.bg2 = new AnimatedSprite(CAMERA_WIDTH / 2 - 512, -230, this.mBG);
		this.newbg = new GradientSprite(CAMERA_WIDTH / 2 - 512, -120, this.mBG);
		this.wall = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 172, this.mRFL);

		this.lightburst = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 80,
				this.mFCL);
		this.lightburst2 = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 80,
				this.mFCL);
		this.hp = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30, this.mCB);
		this.hr = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30, this.mCP);

		this.hp2 = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30, this.mCR);
		this.hr2 = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30, this.mCS);

		this.christianblue = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30,
				this.mCircleTextureRegionL);
		this.christianpurple = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30,
				this.mCircleTextureRegionR);

		this.christianredcross = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30,
				this.mCRFGR);
		this.redcross = new AnimatedSprite(CAMERA_WIDTH / 2 - 256, 30,
				this.mCRFGL);
		
		// Gives the clock Text an initial 24-hour HH:mm:ss string; the update handler replaces
		// this Text with fresh ones later.
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String formattedDate = df.format(c.getTime());

		this.demotext = new Text(CAMERA_WIDTH / 2 - 200, 200, this.mFont,
				"DEMO", HorizontalAlign.CENTER);

		// Placed at 67% of the width and 75% of the height, which is (321.6, 640.5) at 480×854,
		// and drawn at 55% opacity.
		this.digitalclock = new Text(CAMERA_WIDTH * 0.67f, CAMERA_HEIGHT * 0.75f, this.mDroidFont,
				formattedDate,
				HorizontalAlign.CENTER);
		this.digitalclock.setAlpha(0.55f);
		
		// Optional sprites stay in the scene and are hidden by alpha 0 with black color and shown
		// by alpha 1 with white color; the settings code below switches between these two states.
		this.demotext.setAlpha(0f);
		this.demotext.setColor(0f, 0f, 0f);
		this.flright.setScale(1.59f, 0.42f);
		this.flleft.setScale(1.59f, 0.42f);
		this.bg.setScale(0.5f);
		this.bg.setAlpha(1f);
		this.bg.setColor(1f, 1f, 1f);
		this.bg2.setScale(0.5f);
		this.bg2.setAlpha(0f);
		this.bg2.setColor(0f, 0f, 0f);
		this.wall.setScale(this.wallscale);
		this.wall.setAlpha(1f);
		this.wall.setColor(1f, 1f, 1f);

		this.hp.setAlpha(0f);
		this.hp.setColor(0f, 0f, 0f);
		this.hp2.setAlpha(0f);
		this.hp2.setColor(0f, 0f, 0f);
		this.hr.setAlpha(0f);
		this.hr.setColor(0f, 0f, 0f);
		// hr2 starts visible because the initial heartcolor is "tworedheartsbeating"; every other
		// centerpiece starts hidden.
		this.hr2.setAlpha(1f);
		this.hr2.setColor(1f, 1f, 1f);
		this.hp.setScale(0.65f);
		this.hr.setScale(0.65f);
		this.hp2.setScale(0.75f);
		this.hr2.setScale(0.65f);
		this.christianblue.setScale(0.65f);
		this.christianpurple.setScale(0.65f);
		this.christianblue.setAlpha(0f);
		this.christianblue.setColor(0f, 0f, 0f);
		this.christianpurple.setAlpha(0f);
		this.christianpurple.setColor(0f, 0f, 0f);

		this.christianredcross.setScale(0.65f);
		this.redcross.setScale(0.65f);
		this.christianredcross.setAlpha(0f);
		this.christianredcross.setColor(0f, 0f, 0f);
		this.redcross.setAlpha(0f);
		this.redcross.setColor(0f, 0f, 0f);

		// PARTICLE

		this.particleEmitter = new CircleOutlineParticleEmitter(
				CAMERA_WIDTH * 0.5f - 16, 310, 145);

		// Emits between 60 and 60 particles per second with at most 360 alive. With the 4.5 s
		// expiry below, a steady stream holds about 60 × 4.5 = 270 particles, under the cap.
		this.particleSystem = new ParticleSystem(this.particleEmitter, 60, 60,
				360, this.mParticleTextureRegion);

		// Particles are born pure red and fully transparent; the first AlphaModifier fades them in
		// over their first second.
		this.particleSystem.addParticleInitializer(new ColorInitializer(1, 0,
				0));

		this.particleSystem.addParticleInitializer(new AlphaInitializer(0));

		// Source-alpha plus one is additive blending, so overlapping particles add their colors
		// and brighten.
		this.particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// Horizontal speed −2..2 and vertical −20..−10 send particles upward, since scene y grows
		// downward; the initializer is kept in a field so onAccelerometerChanged can retarget it.
		this.mVelocityInitializer = new VelocityInitializer(-2, 2, -20, -10);
		this.particleSystem.addParticleInitializer(this.mVelocityInitializer);
		this.particleSystem.addParticleInitializer(new RotationInitializer(0, 360));

		// Particles double in size over seconds 0 to 5 of their life.
		this.particleSystem.addParticleModifier(new ScaleModifier(1f, 2f, 0, 5));

		// Arguments are red, green and blue from/to pairs, then start and end time: green rises 0
		// to 0.5 over the first 3 s, turning red toward orange.
		this.particleSystem.addParticleModifier(new ColorModifier(1, 1, 0, .5f,
				0, 0, 0, 3));

		this.particleSystem.addParticleModifier(new ColorModifier(1, 1, .5f, 1,
				0, 1, 4, 6));

		this.particleSystem.addParticleModifier(new AlphaModifier(0f, 1f, 0, 1));

		this.particleSystem.addParticleModifier(new AlphaModifier(1f, 0f, 5, 6));

		// Minimum and maximum lifetime are both 4.5 s, so every particle is removed at exactly
		// that age.
		this.particleSystem.addParticleModifier(new ExpireModifier(4.5f, 4.5f));

		// Runs once per engine update; the scene's children, visibility, clock and particle system
		// are changed here rather than in the listener callbacks.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// Trace: demodur 0..99 shows the label, 100..301 hides it; at 301 it is reset to 1
				// and incremented to 2, so each later cycle shows it for 98 frames and hides it
				// for 202.
				if(demodur<100){
				demotext.setAlpha(1f);
				demotext.setColor(1f, 1f, 1f);
				}
				else{
				demotext.setAlpha(0f);
				demotext.setColor(0f, 0f, 0f);
				}
				if(demodur>300){
					demodur=1;
				}
				
				demodur ++;
				if (!installgetengine) {
					getEngine();
					installgetengine=true;
				}
				
				// Detaches the old system before a new one is built, so only one particle system
				// is ever a child; the rebuild uses the current CAMERA_WIDTH for the emitter
				// center.
				if (updateps) {

					if (psattached) {
						scene.detachChild(particleSystem);
						psattached = false;
						 
					}
					if (!psattached) {

						portrait = true;
						if (portrait) {

							particleEmitter = new CircleOutlineParticleEmitter(
									CAMERA_WIDTH * 0.5f - 16, 310, 145);

							hp.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							hr.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							hp2.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							hr2.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							christianblue.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							christianpurple.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							christianredcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							redcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
									30);
							
							bg.setPosition(CAMERA_WIDTH / 2 - 512 ,
									-230);
							bg2.setPosition(CAMERA_WIDTH / 2 - 512 ,
									-230);
							wall.setPosition(CAMERA_WIDTH / 2 - 256 ,
									172);
							 
						} else {
							particleEmitter = new CircleOutlineParticleEmitter(
									CAMERA_WIDTH * 0.5f - 16, 230, 145);
							hp.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							hr.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							hp2.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							hr2.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							
							
							christianblue.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							christianpurple.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							christianredcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							redcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
									CAMERA_HEIGHT / 2 - 256);
							bg.setPosition(CAMERA_WIDTH / 2 - 512 ,
									CAMERA_HEIGHT / 2 - 512);
							bg2.setPosition(CAMERA_WIDTH / 2 - 512 ,
									CAMERA_HEIGHT / 2 - 512);
							wall.setPosition(CAMERA_WIDTH / 2 - 256 ,
									172);
						}

						particleSystem = new ParticleSystem(particleEmitter,
								60, 60, 360, mParticleTextureRegion);

						particleSystem.addParticleInitializer(new ColorInitializer(1,
								0, 0));

						particleSystem.addParticleInitializer(new AlphaInitializer(0));

						particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA,
								GLES20.GL_ONE);

						// Replacing the field means later accelerometer readings steer the new
						// system's initializer instead of the detached one.
						mVelocityInitializer = new VelocityInitializer(-2, 2, -20, -10);
						particleSystem.addParticleInitializer(mVelocityInitializer);

						particleSystem.addParticleInitializer(new RotationInitializer(0,
								360));

						particleSystem.addParticleModifier(new ScaleModifier(1f, 2f, 0,
								5));

						particleSystem.addParticleModifier(new ColorModifier(1, 1, 0,
								.5f, 0, 0, 0, 3));

						particleSystem.addParticleModifier(new ColorModifier(1, 1, .5f,
								1, 0, 1, 4, 6));

						particleSystem.addParticleModifier(new AlphaModifier(0f, 1f, 0,
								1));

						particleSystem.addParticleModifier(new AlphaModifier(1f, 0f, 5,
								6));

						particleSystem
								.addParticleModifier(new ExpireModifier(4.5f, 4.5f));

						scene.attachChild(particleSystem);
						psattached = true;

						// Cleared only after the new system is attached, so a request is served
						// exactly once.
						updateps = false;
						
					}
				}
				// Reads the display size every frame; width greater than height is treated as
				// landscape.
				DisplayMetrics displayMetrics = new DisplayMetrics();
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				wm.getDefaultDisplay().getMetrics(displayMetrics);
				screenwidth = displayMetrics.widthPixels;
				screenheight = displayMetrics.heightPixels;

				// Raises wallscale when either dimension exceeds 970 px; the wall's scale itself
				// is only set where wall.setScale is called.
				if ((screenheight > 970) || (screenwidth > 970)) {
					wallscale = 0.0032f * CAMERA_HEIGHT;

				}
				if (screenwidth > screenheight) {

					newportrait = false;

				} else {
					newportrait = true;
				}
			
			
				// portrait remembers the last orientation seen, and this block runs only on the
				// frame where it flips.
				if (portrait != newportrait) {
				
					if(!newportrait){
						wm.getDefaultDisplay().getMetrics(displayMetrics);
						screenwidth = displayMetrics.widthPixels;
						screenheight = displayMetrics.heightPixels;
						if (screenheight/ screenwidth > 1.7f) {
							asscale = 1.0f;
						} else {
							asscale = 1f;
						}
					}
					if(newportrait){
					
						if (screenheight/ screenwidth > 1.7f) {
							asscale = 1.0f;
						} else {
							asscale = 1f;
						}
					}
					
					portrait = newportrait;
					
			}

				if (mSettingsChanged) {
					// Independent checks rather than an else-if chain; a value that matches none
					// leaves the background and wall as they were.
					if ((newbgcolor.compareToIgnoreCase("pink") == 0)) {
						scene.setBackground(new ColorBackground(0.99f, 0.4f, 1.00f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}
					
					if ((newbgcolor.compareToIgnoreCase("lightpink") == 0)) {
						scene.setBackground(new ColorBackground(0.99f, 0.6f, 1.00f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}

					if ((newbgcolor.compareToIgnoreCase("rosepink") == 0)) {
						scene.setBackground(new ColorBackground(.85f, 0.2f, .65f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f); 
					}
					if ((newbgcolor.compareToIgnoreCase("lavender") == 0)) {
						scene.setBackground(new ColorBackground(.82f, 0.1f, 1f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}
					if ((newbgcolor.compareToIgnoreCase("deeplavender") == 0)) {
						scene.setBackground(new ColorBackground(.72f, 0.1f, .85f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}

					if ((newbgcolor.compareToIgnoreCase("wine") == 0)) {

						// wine
						scene.setBackground(new ColorBackground(.57f, 0f, .59f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
					}

					if ((newbgcolor.compareToIgnoreCase("verydeepblue") == 0)) {
						scene.setBackground(new ColorBackground(0f, 0.05f, .8f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}
					if ((newbgcolor.compareToIgnoreCase("deepblue") == 0)) {
						scene.setBackground(new ColorBackground(0.2f, 0.25f, 1f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}
					if ((newbgcolor.compareToIgnoreCase("blue") == 0)) {
						scene.setBackground(new ColorBackground(0.4f, 0.45f, 1f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
						
					}

					if ((newbgcolor.compareToIgnoreCase("black") == 0)) {
						scene.setBackground(new ColorBackground(0f, 0f, 0f));
						wall.setAlpha(0f);
						wall.setColor(0f, 0f, 0f);
					}
					
					// "wall" shows the wall sprite but keeps whatever ColorBackground was last
					// set, which is black if no color was chosen before.
					if ((newbgcolor.compareToIgnoreCase("wall") == 0)) {
						wall.setAlpha(1f);
						wall.setColor(1f, 1f, 1f);
					}

					// constantbright and alternate give the same result here, verybright shows
					// both glow layers, soft dims bg to 0.75, and lightburst or any unlisted value
					// hides both.
					if (newcenterglow
							.compareToIgnoreCase("centerglowconstantbright") == 0
							|| newcenterglow
									.compareToIgnoreCase("centerglowalternate") == 0) {
						bg.setAlpha(1f);
						bg.setColor(1f, 1f, 1f);
						bg2.setAlpha(0f);
						bg2.setColor(0f, 0f, 0f);
					} else if (newcenterglow
							.compareToIgnoreCase("centerglowconstantverybright") == 0) {
						bg.setAlpha(1f);
						bg.setColor(1f, 1f, 1f);
						bg2.setAlpha(1f);
						bg2.setColor(1f, 1f, 1f);

					} else if (newcenterglow
							.compareToIgnoreCase("centerglowconstantsoft") == 0) {
						bg.setAlpha(.75f);
						bg.setColor(.75f, .75f, .75f);
						bg2.setAlpha(0f);
						bg2.setColor(0f, 0f, 0f);
					} else if (newcenterglow.compareToIgnoreCase("lightburst") == 0) {
						bg2.setAlpha(0f);
						bg2.setColor(0f, 0f, 0f);
						bg.setAlpha(0f);
						bg.setColor(0f, 0f, 0f);

					} else {
						bg.setAlpha(0f);
						bg.setColor(0f, 0f, 0f);
						bg2.setAlpha(0f);
						bg2.setColor(0f, 0f, 0f);
					}
					// Runs only when the centerpiece setting changed. The sprite matching the old
					// value is hidden first, then the one matching the new value is shown, so an
					// unlisted new value leaves every centerpiece hidden.
					if ((heartcolor.compareToIgnoreCase(newheartcolor) != 0)) {
						if (heartcolor.compareToIgnoreCase("redheartbeating") == 0) {
							hr.setAlpha(0f);
							hr.setColor(0f, 0f, 0f);
						}
						if (heartcolor.compareToIgnoreCase("pinkheartbeating") == 0) {
							hp.setAlpha(0f);
							hp.setColor(0f, 0f, 0f);
						}
						if (heartcolor.compareToIgnoreCase("twopinkheartsbeating") == 0) {
							hp2.setAlpha(0f);
							hp2.setColor(0f, 0f, 0f);
						}
						if (heartcolor.compareToIgnoreCase("tworedheartsbeating") == 0) {
							hr2.setAlpha(0f);
							hr2.setColor(0f, 0f, 0f);
						}

						if (heartcolor.compareToIgnoreCase("christianblue") == 0) {
							christianblue.setAlpha(0f);
							christianblue.setColor(0f, 0f, 0f);
						}
						
						if (heartcolor.compareToIgnoreCase("christianpurple") == 0) {
							christianpurple.setAlpha(0f);
							christianpurple.setColor(0f, 0f, 0f);
						}
						
						if (heartcolor.compareToIgnoreCase("crossred") == 0) {
							redcross.setAlpha(0f);
							redcross.setColor(0f, 0f, 0f);
						}

						if (heartcolor.compareToIgnoreCase("christiancrossred") == 0) {
							christianredcross.setAlpha(0f);
							christianredcross.setColor(0f, 0f, 0f);
						}

						wm.getDefaultDisplay().getMetrics(displayMetrics);
						screenwidth = displayMetrics.widthPixels;
						screenheight = displayMetrics.heightPixels;
						if (screenheight / screenwidth > 1.7f) {
							asscale = 1.0f;
						} else {
							asscale = 1f;
						}
						if (newheartcolor
								.compareToIgnoreCase("redheartbeating") == 0) {
							hr.setAlpha(1f);
							hr.setColor(1f, 1f, 1f);

							// Vertical scale is multiplied by asscale; each centerpiece keeps its
							// horizontal base scale of 0.65, or 0.75 for hp2.
							hr.setScale(.65f, .65f * asscale);
						}

						if (newheartcolor
								.compareToIgnoreCase("pinkheartbeating") == 0) {
							hp.setAlpha(1f);
							hp.setColor(1f, 1f, 1f);

							hp.setScale(.65f, .65f * asscale);
						}

						if (newheartcolor
								.compareToIgnoreCase("twopinkheartsbeating") == 0) {
							hp2.setAlpha(1f);
							hp2.setColor(1f, 1f, 1f);

							hp2.setScale(.75f, .75f * asscale);
						}

						if (newheartcolor
								.compareToIgnoreCase("tworedheartsbeating") == 0) {
							hr2.setAlpha(1f);
							hr2.setColor(1f, 1f, 1f);
							hr2.setScale(.65f, .65f * asscale);
						}

						if (newheartcolor
								.compareToIgnoreCase("christianblue") == 0) {
							christianblue.setAlpha(1f);
							christianblue.setColor(1f, 1f, 1f);

							christianblue.setScale(.65f, .65f * asscale);
						}
						
						if (newheartcolor
								.compareToIgnoreCase("christianpurple") == 0) {
							christianpurple.setAlpha(1f);
							christianpurple.setColor(1f, 1f, 1f);

							christianpurple.setScale(.65f, .65f * asscale);
						}
						
						if (newheartcolor
								.compareToIgnoreCase("crossred") == 0) {
							redcross.setAlpha(1f);
							redcross.setColor(1f, 1f, 1f);

							redcross.setScale(.65f, .65f * asscale);
						}

						if (newheartcolor
								.compareToIgnoreCase("christiancrossred") == 0) {
							christianredcross.setAlpha(1f);
							christianredcross.setColor(1f, 1f, 1f);

							christianredcross.setScale(.65f, .65f * asscale);
						}

						
						// "Off" hides every centerpiece regardless of which one was showing.
						if (newheartcolor.compareToIgnoreCase("Off") == 0) {
							hr.setAlpha(0f);
							hr.setColor(0f, 0f, 0f);
							hr2.setAlpha(0f);
							hr2.setColor(0f, 0f, 0f);
							hp.setAlpha(0f);
							hp.setColor(0f, 0f, 0f);
							hp2.setAlpha(0f);
							hp2.setColor(0f, 0f, 0f);
							christianblue.setAlpha(0f);
							christianblue.setColor(0f, 0f, 0f);
							christianpurple.setAlpha(0f);
							christianpurple.setColor(0f, 0f, 0f);
							christianredcross.setAlpha(0f);
							christianredcross.setColor(0f, 0f, 0f);
							redcross.setAlpha(0f);
							redcross.setColor(0f, 0f, 0f);

						}

					}
					// Copying the new values into the current ones is what makes the next
					// comparison of heartcolor against newheartcolor see no change.
					heartcolor = newheartcolor;
					heartrate = newheartrate;
					bgcolor = newbgcolor;
					centerglow = newcenterglow;
					flowercolor = newflowercolor;
					stars = newstars;
					clock = newclock;
					touchpoint = newtouchpoint;
					mSettingsChanged = false;
				}

				// Children drawn later appear on top, so this order puts the wall at the back,
				// then the glows, centerpieces, particles, clock and finally the DEMO label.
				if (start) {
					if (!setscene) {

						scene.attachChild(wall);
						scene.attachChild(bg);
						scene.attachChild(bg2);
						scene.attachChild(hr);
						scene.attachChild(hp);
						scene.attachChild(hp2);
						scene.attachChild(hr2);
						scene.attachChild(christianblue);
						scene.attachChild(christianpurple);
						scene.attachChild(christianredcross);
						scene.attachChild(redcross);

						// Skips the attach when a rebuild on this frame already attached
						// particleSystem.
						if (!psattached) {
							scene.attachChild(particleSystem);
							psattached = true;
						}
						psatt = true;
						scene.attachChild(digitalclock);
						scene.attachChild(demotext);

						clockattached = true;
						setscene = true;
					}
					start = false;
				}

				// Trace of a boost: each frame touchdur rises from 0 to 150 while heartrateN is
				// 0.010 when heartrate is "normal", or 0.020 otherwise. On the frame touchdur
				// reaches 150, heartrateN returns to 0.0025 or 0.005 depending on newheartrate,
				// and touch and touchdur are cleared.
				if (touchpoint
						.compareToIgnoreCase("touchpointon") == 0) {
					if (touch) {

						if (heartrate.compareToIgnoreCase("normal") == 0
								&& touchdur <= 150) {
							heartrateN = .010;
						} else {
							heartrateN = .020;
						}
						if (touchdur <= 150) {

							touchdur++;
						}
						if (touchdur >= 150) {
							if (newheartrate.compareToIgnoreCase("normal") == 0) {
								heartrateN = .0025;
							} else {
								heartrateN = .005;
							}
						
							touch = false;
							touchdur = 0;
						}
					}

				}
				
				// Trace from 0: the counter reaches 5 on the fifth frame, which sets clockupdate,
				// so while a clock is on it is rebuilt every fifth frame; with the clock off it
				// stops at 6.
				if(clockupdatedur<=5f){
				clockupdatedur+=1.0f;
				}
				if(clockupdatedur>=5f){
				
					clockupdate= true;
				}
				// Refreshes the clock by detaching the old Text and attaching a new one built from
				// the current time; a clock value other than clockhms or clockhm re-attaches the
				// previous Text unchanged.
				if ((clock.compareToIgnoreCase("clockoff") != 0)) {
				
				 if(clockupdate){
					if (clockattached) {
						scene.detachChild(digitalclock);

						
						clockattached = false;
						 
					}
					if (!clockattached) {
						String formattedDate;
						
						Calendar c = Calendar.getInstance();
						

						if (clock.compareToIgnoreCase("clockhms") == 0) {
							 
							SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
							formattedDate = df.format(c.getTime());
							 
							digitalclock = new Text(CAMERA_WIDTH * 0.67f, CAMERA_HEIGHT * 0.75f, mDroidFont,
									formattedDate,
									HorizontalAlign.CENTER);

						}
						if (clock.compareToIgnoreCase("clockhm") == 0) {
							SimpleDateFormat df = new SimpleDateFormat("HH:mm");
							formattedDate = df.format(c.getTime());
							 
							digitalclock = new Text(CAMERA_WIDTH * 0.67f, CAMERA_HEIGHT * 0.75f, mDroidFont,
									formattedDate,
									HorizontalAlign.CENTER);

						}

						digitalclock.setAlpha(0.55f);
						scene.attachChild(digitalclock);
						
						clockattached = true;
						clockupdatedur=0.0;
						clockupdate=false;
					}
				 }

				}

				// Called every frame while the clock is off, so the clock stays detached even
				// after a rebuild elsewhere.
				if (clock.compareToIgnoreCase("clockoff") == 0) {
					scene.detachChild(digitalclock);

					clockattached = false;
				}
				
				System.gc();
			}
		});
		scene.setOnSceneTouchListener(this);
		// Tilt readings go to onAccelerometerChanged, where the device has an accelerometer.
		this.mEngine.enableAccelerometerSensor(this, this);

		return scene;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {

		// Starts a boost only on a press and only when no boost is running, so taps during the
		// 150-frame boost are ignored; returning true marks the event as handled.
		if (pSceneTouchEvent.isActionDown()) {
			if (touchdur == 0) {
				this.touchX = pSceneTouchEvent.getX();
				this.touchY = pSceneTouchEvent.getY();
				touch = true;
			}

		}

		return true;
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// Worked example with the device flat (x = 0, y ≈ 9.81): x velocity spans 10 to −10 and y
		// spans 18.1 to −1.9, so tilting sideways shifts the horizontal drift.
		final float minVelocityX = (pAccelerometerData.getX() + 2) * (5f);
		final float maxVelocityX = (pAccelerometerData.getX() - 2) * (5f);
		final float minVelocityY = (pAccelerometerData.getY() - 8) * (10f);
		final float maxVelocityY = (pAccelerometerData.getY() - 10) * (10f);
		this.mVelocityInitializer.setVelocity(minVelocityX, maxVelocityX,
				minVelocityY, maxVelocityY);
	}

	/**
	 * Nothing is released or paused here; textures and the scene are left as they are.
	 */
	@Override
	public void onUnloadResources() {
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public void onResumeGame() {
		// Forwards the engine's resume to the service's own onResume, which itself only calls the
		// superclass.
		super.onResume();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		
		// Called first so CAMERA_WIDTH and CAMERA_HEIGHT match the new display before the
		// positions below are computed; updateps makes the next frame rebuild the particle system.
		getEngine();
		
		this.updateps = true;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenwidth = displayMetrics.widthPixels;
		screenheight = displayMetrics.heightPixels;
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			portrait =false;
			
			// Landscape wall scale: 0.0047 or 0.0039 times the new height; for example a 480 px
			// tall landscape screen gives 0.0039 × 480 ≈ 1.87.
			if ((screenheight > 970) || (screenwidth > 970)) {
				wallscale = 0.0047f * CAMERA_HEIGHT;
				
			} else {
				wallscale = 0.0039f * CAMERA_HEIGHT;
			}
		
			particleSystem.setPosition(CAMERA_WIDTH * 0.5f - 16, 310);

			// In landscape the centerpieces are centered vertically at CAMERA_HEIGHT / 2 − 256
			// instead of the fixed y of 30 used in portrait.
			hp.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			hr.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			hp2.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			hr2.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			christianblue.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			christianpurple.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			christianredcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			redcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
					CAMERA_HEIGHT / 2 - 256);
			 
			bg.setPosition(CAMERA_WIDTH / 2 - 512 ,
					CAMERA_HEIGHT / 2 - 512);
			bg2.setPosition(CAMERA_WIDTH / 2 - 512 ,
					CAMERA_HEIGHT / 2 - 512);
			wall.setPosition(CAMERA_WIDTH / 2 - 256 ,
					172);

			wall.setScale(wallscale);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait = true;
			// Portrait wall scale: 0.0026 or 0.0025 times the height, for example 0.0025 × 854 ≈
			// 2.135.
			if ((screenheight > 970) || (screenwidth > 970)) {
				wallscale = 0.0026f * CAMERA_HEIGHT;
				
			} else {
				wallscale = 0.0025f * CAMERA_HEIGHT;
			}
			particleSystem.setPosition(CAMERA_WIDTH * 0.5f - 16, 310);

			hp.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			hr.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			hp2.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			hr2.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			christianblue.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			christianpurple.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			christianredcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			redcross.setPosition(CAMERA_WIDTH / 2 - 256 ,
					30);
			bg.setPosition(CAMERA_WIDTH / 2 - 512 ,
					-230);
			bg2.setPosition(CAMERA_WIDTH / 2 - 512 ,
					-230);
			wall.setPosition(CAMERA_WIDTH / 2 - 256 ,
					172);
			wall.setScale(wallscale);
		}

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String pKey) {

		// Reads every setting regardless of pKey, so one call with a null key refreshes them all.
		// Missing keys fall back to defaults that match the fields' initial values, and the scene
		// changes only when the update handler sees mSettingsChanged.
		newheartcolor = prefs.getString("livewallpaper_testpattern",
				"tworedheartsbeating");
		newheartrate = prefs.getString("livewallpaper_testpattern2",
				"normal");
		newbgcolor = prefs.getString("livewallpaper_testpattern3",
				"pink");
		newcenterglow = prefs.getString(
				"livewallpaper_testpattern4", "centerglowconstantbright");
		newflowercolor = prefs.getString("livewallpaper_testpattern5",
				"pinkflowers");
		newstars = prefs.getString("livewallpaper_testpattern6",
				"fast");

		newclock = prefs.getString("livewallpaper_testpattern7",
				"clockhms");
		newtouchpoint = prefs.getString("livewallpaper_testpattern9",
				"touchpointon");
		mSettingsChanged = true;
	}

	// Resizes the camera to the current display size.
	@Override
	public Engine getEngine() {
		// Builds a camera covering the full pixel size and installs it on the engine. For example,
		// a 720×1280 display makes CAMERA_WIDTH 720, so CAMERA_WIDTH / 2 − 256 becomes 104 instead
		// of −16.
		final int height = this.getResources().getDisplayMetrics().heightPixels;
		final int width = this.getResources().getDisplayMetrics().widthPixels;
			this.mCamera = new Camera(0, 0, width, height);
		this.mEngine.setCamera(this.mCamera);
		CAMERA_WIDTH= width;
		CAMERA_HEIGHT=height;
		
		return this.mEngine;

	}

	/**
	 * AnimatedSprite that also turns on GL dithering during draw setup, after the base class has
	 * set its own state, to soften visible steps in color gradients.
	 */
	public class GradientSprite extends AnimatedSprite {

		public GradientSprite(float pX, float pY,
				TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}

		public GradientSprite(float pX, float pY, float pWidth, float pHeight,
				TiledTextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
		}

		@Override
		protected void onInitDraw(final GL10 pGL) {
			super.onInitDraw(pGL);

			GLHelper.enableDither(pGL);
		}

	}

}
