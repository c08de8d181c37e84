/*
 * Runs an animated live wallpaper on AndEngine: onLoadEngine sets up a fixed 480 by 854 camera,
 * onLoadResources packs images and fonts into texture atlases, and onLoadScene builds every
 * sprite, a particle ring and a clock from those regions, so onLoadResources has to run first.
 * After setup, one update handler does all the work once per frame: it tracks orientation, applies
 * changed settings, attaches the children once, runs the touch pulse, refreshes the clock and
 * steps a set of frame-counted timers. The listener callbacks only record input:
 * onSharedPreferenceChanged fills the new* fields and raises mSettingsChanged, onSceneTouchEvent
 * raises touch, and onAccelerometerChanged retunes the particle velocity. Sprites are shown and
 * hidden by pairing setAlpha with setColor, zero and black to hide, one and white to show.
 */
package com.pelnofen.CrossesLWPFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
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
 * Serves as the wallpaper service and as its own preference, touch and accelerometer listener, so
 * every callback reads and writes the same fields that the per-frame update handler in onLoadScene
 * uses. Each setting lives in a pair of fields: the new* value written by the listener and the
 * current value the frame loop has already applied.
 */
public class v1 extends BaseLiveWallpaperService  implements IAccelerometerListener, Scene.IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int LAYER_CIGARETTE = 0;
	private static final int LAYER_SMOKE = LAYER_CIGARETTE + 1;

	/**
	 * The camera size in scene units. Every position in onLoadScene and the bounce limits of the
	 * nested circle classes are written against these values, not against the real display size.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 854;
	
	/**
	 * Names the preference file that onLoadScene opens and registers on; only changes to this file
	 * reach onSharedPreferenceChanged.
	 */
	public static final String SHARED_PREFS_NAME = "livewallpapersettings";
	
	/**
	 * Computed once at class load from the camera size: 480 / 2 = 240 and 854 / 2 = 427 with
	 * integer division. A later change to CAMERA_WIDTH or CAMERA_HEIGHT would not reach these two.
	 */
	private static final int CENTERX = CAMERA_WIDTH / 2;
	private static final int CENTERY = CAMERA_HEIGHT / 2;

	// ===========================================================
	// Fields
	// ===========================================================
    private EngineOptions.ScreenOrientation mScreenOrientation       = null;

    
	private Camera mCamera;

	/**
	 * Texture regions, each cut from one of the atlases in onLoadResources. The tiled ones are
	 * built as 2 columns by 1 row, so an AnimatedSprite using one shows half of the loaded image's
	 * width per tile.
	 */
	protected TiledTextureRegion mCigaretteTextureRegion;
	protected TiledTextureRegion mRFR;
	protected TiledTextureRegion mRFL;
	protected TiledTextureRegion mRFGR;
	protected TiledTextureRegion mRFGL;
	protected TiledTextureRegion mCB;
	protected TiledTextureRegion mCP;
	protected TiledTextureRegion mCR;
	protected TiledTextureRegion mCS;
	protected TiledTextureRegion mLANDBG;
	protected TiledTextureRegion mLANDBGR;
	protected TiledTextureRegion mCRFGL;
	protected TiledTextureRegion mCRFGR;

	protected TiledTextureRegion mDemo;
	
	protected TiledTextureRegion mFCL;
	protected TiledTextureRegion mFCR;

	protected TiledTextureRegion mCircleTextureRegionL;
	protected TiledTextureRegion mCircleTextureRegionR;
	protected TiledTextureRegion mCircleTextureRegionHP;
	protected TiledTextureRegion mCircleTextureRegionB;
	protected TiledTextureRegion mCircleTextureRegionSun2;
	protected TiledTextureRegion mCircleTextureRegionMoonCenter;
	protected TiledTextureRegion mCircleTextureRegionMoonLeft;
	protected TiledTextureRegion mCircleTextureRegionMoonRight;
	
	protected TiledTextureRegion mFaceTextureRegionY;

	protected TiledTextureRegion mBG;
	
	protected TiledTextureRegion mBorderTextureRegionL;
	protected TiledTextureRegion mBorderTextureRegionR;
	
	protected TiledTextureRegion mStarL;
	protected TiledTextureRegion mStarR;
	
	/**
	 * A plain, untiled region used as the image for every particle of the ring emitter.
	 */
	private TextureRegion mParticleTextureRegion;
	/**
	 * Kept as a field so onAccelerometerChanged can change the velocity range given to particles
	 * spawned after the particle system has been built.
	 */
	private VelocityInitializer mVelocityInitializer;

	private Texture mTexture;
	/**
	 * Atlases 1 to 6 are created at 1024 by 2048 and atlas 7 at 2048 by 2048. Regions placed in
	 * one atlas are kept apart by their y offsets, such as 0, 512, 1024 and 1536.
	 */
	protected BitmapTextureAtlas mBitmapTextureAtlas;
	protected BitmapTextureAtlas mBitmapTextureAtlas2;
	protected BitmapTextureAtlas mBitmapTextureAtlas3;
	protected BitmapTextureAtlas mBitmapTextureAtlas4;
	protected BitmapTextureAtlas mBitmapTextureAtlas5;
	protected BitmapTextureAtlas mBitmapTextureAtlas6;
	protected BitmapTextureAtlas mBitmapTextureAtlas7;
	protected BitmapTextureAtlas mBitmapTextureAtlas8;


	/**
	 * Sprites shared between the setup in onLoadScene and the per-frame handler. The attached ones
	 * stay in the scene; visibility is switched with alpha and color instead of attaching and
	 * detaching, which keeps their draw order fixed.
	 */
	AnimatedSprite fr1;
	AnimatedSprite fr2;
	AnimatedSprite fr3;
	AnimatedSprite fr4;
	/**
	 * Built as a GradientSprite over the same region as bg, so it draws with dithering.
	 */
	GradientSprite newbg;
	AnimatedSprite frc;
	AnimatedSprite fr5;
	AnimatedSprite fr6;
	AnimatedSprite wall;
	AnimatedSprite centerflower;
	AnimatedSprite centerflower2;
	AnimatedSprite moonleft;
	AnimatedSprite moonright;
	AnimatedSprite hp;
	AnimatedSprite hp2;
	AnimatedSprite hr;
	AnimatedSprite hr2;
	AnimatedSprite face;
	AnimatedSprite face1;
	AnimatedSprite face2;
	AnimatedSprite bsun;
	AnimatedSprite bsun2;	
	AnimatedSprite bsuntop;	
	AnimatedSprite lightburst;
	AnimatedSprite lightburst2;
	AnimatedSprite rflright;
	AnimatedSprite rflleft;
	AnimatedSprite bpr;
	AnimatedSprite bpl;
	AnimatedSprite sunc;
	AnimatedSprite christianblue;
	AnimatedSprite christianpurple;
	AnimatedSprite sunc3;
	AnimatedSprite sunc4;
	AnimatedSprite sunc5;
	AnimatedSprite sunc6;
	AnimatedSprite brl;
	AnimatedSprite brr;
	AnimatedSprite sun;
	AnimatedSprite borderL;
	AnimatedSprite borderL2;
	AnimatedSprite borderR;
	AnimatedSprite borderR2;
	AnimatedSprite demo;
	AnimatedSprite flowerT;
	AnimatedSprite flowerTwg;
	AnimatedSprite flowerW;
	AnimatedSprite flowerWwg;
	/**
	 * Replaced by a new Text object at each clock refresh; after a refresh the field points to the
	 * Text just attached.
	 */
	Text digitalclock;
	Text digitalclock2;
	
	/**
	 * Built with mFont, the 128-size bold font, and flashed by the demodur counter in the update
	 * handler.
	 */
	Text demotext;
	
	AnimatedSprite centerheart;
	AnimatedSprite bg2;
	AnimatedSprite bg;
	Scene scene;
	BallDock bp;
    AnimatedSprite flleft;
    AnimatedSprite flright;
    AnimatedSprite starl;
    AnimatedSprite starr;

    AnimatedSprite starl2;
    AnimatedSprite starr2;
    AnimatedSprite starl3;
    AnimatedSprite starr3;
    AnimatedSprite starl4;
    AnimatedSprite starr4;
    AnimatedSprite starl5;
    AnimatedSprite starr5;
    AnimatedSprite starl6;
    AnimatedSprite starr6;
    AnimatedSprite starl7;
    AnimatedSprite starr7;
    AnimatedSprite starl8;
    AnimatedSprite starr8;
    AnimatedSprite starl9;
    AnimatedSprite starr9;
    AnimatedSprite landbgsp;
    AnimatedSprite landbgrsp;
    
    
    //touch location
    double touchX;
    /**
     * Scene coordinates of the last accepted press, written by onSceneTouchEvent.
     */
    double touchY;
    
	float scale = 1.0f;
	/**
	 * Three star alphas that each sweep between about 0 and 1, stepped by starincN, starincN2 and
	 * starincN3. Starting at 1, 0 and 0.5 keeps the three sweeps out of phase.
	 */
	float staralpha = 1.0f;
	float staralpha2 = 0.0f;
	float staralpha3 = 0.5f;	
	double circlescale = 0.65;
	/**
	 * Width of mCircleTextureRegionL, read in onLoadScene before any sprite is placed; a quarter
	 * of it is subtracted from CENTERY for the center flower row and in the dur14 tests.
	 */
	int sl;
	double sunscale = 0.075;
	/**
	 * setscene and start together make the child attaching in the update handler run on the first
	 * frame only.
	 */
	boolean setscene = false;
	boolean inc = true;
	boolean pulseinc = true;
	boolean circlesmovedown = false;
	boolean rotateborders = false;
	boolean sunattach = false;
	boolean suncattach = false;
	boolean bsunattach = false;
	boolean bsun2attach = false;
	boolean bsuntopattach = false;
	/**
	 * Stage gates of the intro timeline: each turns false when an earlier counter reaches its
	 * limit and lets the next counter start.
	 */
	boolean wait = true;
	boolean wait2 = true;
	boolean wait3 = true;
	boolean wait4 = true;
	boolean wait5 = true;
	boolean wait6 = true;
	boolean wait7 = true;
	boolean wait8 = true;
	boolean wait9 = true;
	boolean centerflowerattach = false;
	boolean mooncenter2inc = true;
	boolean detachsuncfirsttime = false;
	boolean borders2attach = false;
	boolean moonlrattach = false;
	boolean start = true;
	boolean restart = false;
	boolean circlesmoveup = false;
	boolean flowerWattach = false;
	boolean flowerWwgattach = false;
	boolean flowerTattach = false;
	boolean flowerTwgattach = false;
	boolean flowerglowinc = true;
	/**
	 * Writers only ever set this true and only the frame handler clears it, so several changes
	 * that arrive before one frame are applied together in a single pass.
	 */
	boolean mSettingsChanged = false;
	boolean hpa = false;
	boolean hra = false;
	
	/**
	 * Set by an accepted press and cleared by the update handler when the 150-frame touch pulse
	 * ends.
	 */
	boolean touch = false;
	
	boolean starinc = false;
	boolean starinc2 = true;
	boolean starinc3 = true;
	
	/**
	 * Tracks whether digitalclock is currently a child of the scene, so a refresh detaches the old
	 * Text before adding the new one.
	 */
	boolean clockattached = false;
	/**
	 * Raised once clockupdatedur reaches 5 and lowered after each refresh.
	 */
	boolean clockupdate = false;
	
	/**
	 * portrait is the orientation the layout was last built for and newportrait the one measured
	 * this frame; the layout is rebuilt only when they differ.
	 */
	boolean portrait = true;
	boolean newportrait = true;
	
	boolean psatt = false;
	
	/**
	 * Each setting has a current field and a new* field. The starting current values equal the
	 * preference defaults in onSharedPreferenceChanged, so a stored value equal to its default
	 * causes no swap on the first pass. With a stored heart of redheartbeating, for example,
	 * heartcolor tworedheartsbeating differs, so hr2 is hidden and hr shown.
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
	String newclock = "clockoff";
	String touchpoint = "touchpointon";
	String newtouchpoint = "touchpointon";
	
	/**
	 * Set to 0.575 in portrait and 0.35 in landscape on each step of the pulse.
	 */
	float screenscale;
	
	/**
	 * Frame counters: dur4 counts the sun stage, dur7 the circle stage, touchdur the touch pulse
	 * and demodur the DEMO flash.
	 */
	int dur4 = 0;
	int dur7 = 0;
	int touchdur = 0;
	int demodur = 0;
	
	double dur14 = 0;
	double dur15 = 0;
	double dur16 = 0;
	/**
	 * Swept between 0 and 0.8 in steps of 0.005 by the flower glow block near the end of the
	 * update handler.
	 */
	double flowerWwgAlpha = 0;
	/**
	 * Per-frame step of pulse: 0.0025 for normal, 0.005 otherwise, and higher during a touch.
	 */
	double heartrateN = .0025;	
    /**
     * Counts frames since the last clock refresh; the refresh fires when it reaches 5.
     */
    double clockupdatedur = 0.0;
	double dur1 = 0;
	double dur2 = 0;
	double t1dur = 0;
	/**
	 * Starts at 55, not 0, and rises by 0.5 per frame to just over 125 once the circles move down.
	 */
	double dur8 = 55;
	double dur9 = 0;
	double dur10 = 1;
	double mooncenteralpha = 0;
	double dur11 = 0;
	double dur12 = 0;
	double dur13 = 0;
	double borderscale = 0;
	double borders2scale = 0;
	double moonlrscale = 0;
	
	double dur6 = 0;
	/**
	 * pulse starts at its top value of 1.0, so the first frame already turns the sweep downward.
	 */
	double pulse = 1.0;
	
	double dur3 = 0;
	double dur3dot1 = 1;
	double dur5 = 1;
	double dur8dot1 = 0;
	double dur8dot2 = 0.4;
	double dur9dot1 = 0;
	
	/**
	 * dur0 starts at 0.1 and gains 0.0035 per frame, so the first intro gate opens after about 258
	 * frames.
	 */
	double dur0 = 0.1;
	double intro = 0.025;
	/**
	 * Divided by 0.075 where it is used, giving a step of exactly 1.0.
	 */
	double one = 0.075;	
	
	/**
	 * Used both as alpha and as grey level for the large flowers, so they show at 82 percent.
	 */
	float largeflowercolor = .82f;
	
	/**
	 * Step sizes of the three star sweeps. At the starting 0.082 a sweep from 1 to 0 takes 13
	 * frames; only the slow and veryslow choices assign other steps.
	 */
	float starincN = .082f;
	float starincN2 = .082f;
	float starincN3 = .082f;
		
	/**
	 * Overwritten every frame from the display metrics; the starting values match the camera size.
	 */
	float screenwidth = 480;
	float screenheight = 854;
	/**
	 * From onLoadScene on, the preference object this service is registered with as a listener.
	 */
	private SharedPreferences mPreferences; 

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
    public org.anddev.andengine.engine.Engine onLoadEngine() {
    		// Builds the engine fullscreen, with a RatioResolutionPolicy that keeps the 480 by 854
    		// aspect ratio on any display and a Camera created inline over the same area.
    		return new org.anddev.andengine.engine.Engine(new EngineOptions(true, 
    				                     this.mScreenOrientation, 
    				                     new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), 
    				                     new Camera(0, 0,  
    				                    			 CAMERA_WIDTH, CAMERA_HEIGHT)));
    }

	/**
	 * Fills the atlases with image regions and loads two font textures. It has to finish before
	 * onLoadScene, which reads mCircleTextureRegionL's width and builds every sprite from these
	 * regions.
	 */
	@Override
	public void onLoadResources() {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas6 = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlas7 = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path applies to every createFromAsset and createTiledFromAsset call that
		// follows, so it is set before the first of them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The arguments after the file name are the x and y slot in the atlas and the tile grid,
		// here (0, 0) and 2 by 1. ccp.png then goes at y 1536 of the same atlas so the two images
		// do not overlap.
		this.mCircleTextureRegionL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "ccb.png", 0, 0, 2, 1);		
		this.mCircleTextureRegionR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "ccp.png", 0, 1536, 2, 1);
		 
		// cb.png is loaded several times, into atlases 2 to 6; each call adds its own copy at its
		// own slot, so regions built from it share no texture space.
		this.mCB = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "cb.png", 0, 0, 2, 1);		
		this.mCircleTextureRegionMoonCenter = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas2, this, "cb.png", 0, 512, 2, 1);
		
		this.mFCR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "cb.png", 0, 0, 2, 1);
		this.mFCL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "lightburst.png", 0, 512, 2, 1);
		
		this.mCR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas3, this, "csb.png", 0, 1536, 2, 1);

		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas4, this, "particle_point.png", 0, 0);
		
		this.mRFL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas4, this, "wall.jpg", 0, 512, 2, 1);	
		this.mRFR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas4, this, "cb.png", 0, 1024, 2, 1);
		

		this.mCRFGL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "cb.png", 0, 0, 2, 1);
		this.mCRFGR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "cb.png", 0, 512, 2, 1);
		
		// The two star images sit 128 rows apart, at y 1024 and 1152 of atlas 5.
		this.mStarL = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "starl.png", 0, 1024, 2, 1);
		this.mStarR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas5, this, "starr.png", 0, 1152, 2, 1);
		
		this.mLANDBG = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas6, this, "cb.png", 0, 0, 2, 1);
		this.mLANDBGR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas6, this, "cb.png", 0, 512, 2, 1);
				
		// Atlas 7 is the 2048-wide one; it holds three images at y 0, 512 and 1024.
		this.mCP = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas7, this, "cp.png", 0, 0, 2, 1);	
		this.mCS = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas7, this, "cs.png", 0, 512, 2, 1);
		this.mBG = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas7, this, "bg.png", 0, 1024, 2, 1);

        // Each filled atlas is handed to the texture manager for loading into GL; atlases 1 to 7
        // are the ones loaded here.
        this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas3);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas4);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas5);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas6);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas7);

		// A bold system typeface at size 128, used for the DEMO text, with its own 1024 by 1024
		// texture.
		this.mFontTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 128, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		// Both asset fonts, at sizes 46 and 30, share this one texture; mDroidFont is the one the
		// clock Text is built with.
		this.mDroidFontTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font assets are looked up under font/, separate from the gfx/ path used for images.
		FontFactory.setAssetBasePath("font/");
		this.mDroidFont = FontFactory.createFromAsset(this.mDroidFontTexture, this, "TudorRoseOblique.otf", 46, true, Color.WHITE);
		this.mDroidFont2 = FontFactory.createFromAsset(this.mDroidFontTexture, this, "TranscendsGames.otf", 30, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mDroidFontTexture); 
		this.mEngine.getFontManager().loadFonts(this.mDroidFont);
	}
	
	/**
	 * Font fields declared between methods; Java allows fields anywhere in the class body, and
	 * onLoadResources assigns them before onLoadScene reads them.
	 */
	Font mFont;
	BitmapTextureAtlas mFontTexture;
	Font mDroidFont;
	Font mDroidFont2;
	BitmapTextureAtlas mDroidFontTexture;  

	/**
	 * Builds the scene: reads the stored settings, creates and places every sprite in its starting
	 * state, sets up the particle ring, and registers the one update handler that drives
	 * everything afterwards. It then hooks up touch and accelerometer input and returns the scene
	 * to the engine.
	 */
	@Override
	public Scene onLoadScene() {
		// This local, not the field of the same name, is the scene the update handler captures and
		// changes.
		final Scene scene = new Scene();
		
		mPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Registering before the explicit call below means later edits reach
		// onSharedPreferenceChanged too. That call, with a null key, copies the stored values into
		// the new* fields and raises mSettingsChanged, so the first frame applies them.
		mPreferences.registerOnSharedPreferenceChangeListener(this);

		// Apply the stored settings
		onSharedPreferenceChanged(mPreferences, null);

        // Same color as the pink setting, so the scene matches the default before the first
        // settings pass.
        scene.setBackground(new ColorBackground(0.99f, 0.4f, 1.0f));
		// Read before the sprites below because three of them use a quarter of it in their y
		// position: 427 - sl / 4 - 240, that is 187 - sl / 4.
		this.sl = this.mCircleTextureRegionL.getWidth();
		
		// Left and right pieces come in mirrored pairs: left x values are negative, off the left
		// edge, and right ones are measured from CAMERA_WIDTH, e.g. 480 - 354 = 126. The rotations
		// set below are mirrored as well, 42 and -42 degrees.
		this.bpl = new AnimatedSprite(-83-75, -20, this.mCircleTextureRegionL);
		this.bpr = new AnimatedSprite(CAMERA_WIDTH-354, -20, this.mCircleTextureRegionR);
		this.sunc3 = new AnimatedSprite(CAMERA_WIDTH-312, 150-20, this.mCircleTextureRegionR);
		this.sunc4 = new AnimatedSprite(-50-150, 150-20, this.mCircleTextureRegionL);
		this.sunc5 = new AnimatedSprite(CAMERA_WIDTH-302, 280-20, this.mCircleTextureRegionL);
		this.sunc6 = new AnimatedSprite(-60-150, 280-20, this.mCircleTextureRegionR);
		// frc and centerflower share the center slot at x 480 - 485 = -5; centerflower2 sits at
		// -15.
		this.frc = new AnimatedSprite(CAMERA_WIDTH-485, CENTERY  - this.sl /4-240, this.mRFL);	
		this.fr1 = new AnimatedSprite(-83-75, -20, this.mRFL);
		this.fr2 = new AnimatedSprite(CAMERA_WIDTH-354, -20, this.mRFR);
		this.brl = new AnimatedSprite(-83-75, -20, this.mRFL);
		this.brr = new AnimatedSprite(CAMERA_WIDTH-354, -20, this.mRFR);
		this.fr3 = new AnimatedSprite(CAMERA_WIDTH-312, 150-20, this.mRFR);
		this.fr4 = new AnimatedSprite(-50-150, 150-20, this.mRFL);
		this.fr5 = new AnimatedSprite(CAMERA_WIDTH-302, 280-20, this.mRFL);
		this.fr6 = new AnimatedSprite(-60-150, 280-20, this.mRFR);	
		this.centerflower = new AnimatedSprite(CAMERA_WIDTH-485, CENTERY  - this.sl /4-240, this.mCircleTextureRegionMoonCenter);
		this.centerflower2 = new AnimatedSprite(CAMERA_WIDTH-495, CENTERY  - this.sl /4-240, this.mCircleTextureRegionMoonCenter);
		// The flower fans sit at y 854 - 428 = 426, the right one at x 105 and the left one at
		// -137; the red fans take the same spots.
		this.flright = new AnimatedSprite(CAMERA_WIDTH-375, CAMERA_HEIGHT-428, this.mFCR);
		this.flleft = new AnimatedSprite(-137, CAMERA_HEIGHT-428, this.mFCL);		
		this.rflright = new AnimatedSprite(CAMERA_WIDTH-375, CAMERA_HEIGHT-428, this.mCRFGR);
		this.rflleft = new AnimatedSprite(-137, CAMERA_HEIGHT-428, this.mCRFGL);		
		// Each star pair mirrors its x offset: starl at -22 pairs with starr at 480 - 128 + 22 =
		// 374, and starl3 at 6 with starr3 at 346.
		this.starl = new AnimatedSprite(-22, CAMERA_HEIGHT-438, this.mStarL);
		this.starr = new AnimatedSprite(CAMERA_WIDTH-128+22, CAMERA_HEIGHT-438, this.mStarR);
		this.starl2 = new AnimatedSprite(-37, CAMERA_HEIGHT-468, this.mStarL);
		this.starr2 = new AnimatedSprite(CAMERA_WIDTH-128+37, CAMERA_HEIGHT-468, this.mStarR);
		this.starl3 = new AnimatedSprite(6, CAMERA_HEIGHT-349, this.mStarL);
		this.starr3 = new AnimatedSprite(CAMERA_WIDTH-128-6, CAMERA_HEIGHT-349, this.mStarR);
		this.starl4 = new AnimatedSprite(18, CAMERA_HEIGHT-310, this.mStarL);
		this.starr4 = new AnimatedSprite(CAMERA_WIDTH-128-18, CAMERA_HEIGHT-310, this.mStarR);
		this.starl5 = new AnimatedSprite(0, CAMERA_HEIGHT-405, this.mStarL);
		this.starr5 = new AnimatedSprite(CAMERA_WIDTH-128, CAMERA_HEIGHT-405, this.mStarR);
		
		this.starl6 = new AnimatedSprite(25, CAMERA_HEIGHT-290, this.mStarL);
		this.starr6 = new AnimatedSprite(CAMERA_WIDTH-128-25, CAMERA_HEIGHT-290, this.mStarR);
		
		this.starl7 = new AnimatedSprite(-40, CAMERA_HEIGHT-621, this.mStarL);
		this.starr7 = new AnimatedSprite(CAMERA_WIDTH-128+40, CAMERA_HEIGHT-621, this.mStarR);
		
		this.starl8 = new AnimatedSprite(-20, CAMERA_HEIGHT-592, this.mStarL);
		this.starr8 = new AnimatedSprite(CAMERA_WIDTH-128+20, CAMERA_HEIGHT-592, this.mStarR);
		
		this.starl9 = new AnimatedSprite(-25, CAMERA_HEIGHT-517, this.mStarL);
		this.starr9 = new AnimatedSprite(CAMERA_WIDTH-128+25, CAMERA_HEIGHT-517, this.mStarR);

		// bg, bg2 and newbg share x 240 - 512 = -272; newbg sits at y -120 instead of -230.
		this.bg = new AnimatedSprite(CAMERA_WIDTH/2-512, -230, this.mBG);
		this.bg2 = new AnimatedSprite(CAMERA_WIDTH/2-512, -230, this.mBG);
		this.newbg = new GradientSprite(CAMERA_WIDTH/2-512, -120, this.mBG);
		// Centered pieces use CAMERA_WIDTH / 2 - 256, which puts the middle of a 512-wide image on
		// x 240.
		this.wall = new AnimatedSprite(CAMERA_WIDTH/2-256, 172, this.mRFL);
		this.lightburst = new AnimatedSprite(CAMERA_WIDTH/2-256, 80, this.mFCL);
		this.lightburst2 = new AnimatedSprite(CAMERA_WIDTH/2-256, 80, this.mFCL);
		// All six heart sprites share one spot at x -16, y 30; the heart setting shows one of them
		// or none.
		this.hp = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCB);	
		this.hr = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCP);	
		this.hp2 = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCR);	
		this.hr2 = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCS);
		this.christianblue = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCircleTextureRegionL);
		this.christianpurple = new AnimatedSprite(CAMERA_WIDTH/2-256, 30, this.mCircleTextureRegionR);
		// The simple flower backdrops are created at y 280, the landscape spot, and moved to the
		// portrait spot at y 200 further down.
		this.landbgsp = new AnimatedSprite(CAMERA_WIDTH/2-256, 280, this.mLANDBG);
		this.landbgrsp = new AnimatedSprite(CAMERA_WIDTH/2-256, 280, this.mLANDBGR);
		
		// The clock starts with the current time so it shows something before the first refresh
		// five frames later.
		Calendar c = Calendar.getInstance(); 

		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		
		// DEMO sits at x 240 - 200 = 40, y 200; the clock at x 179, y 854 - 230 = 624, drawn at 55
		// percent alpha.
		this.demotext = new Text(CAMERA_WIDTH/2-200, 200, this.mFont, "DEMO", HorizontalAlign.CENTER);		
	this.digitalclock = new Text(CAMERA_WIDTH/2-61, CAMERA_HEIGHT-230, this.mDroidFont, formattedDate, HorizontalAlign.CENTER);
		this.digitalclock.setAlpha(.55f); 
		
		// The starting state matches the default settings: pink flower sprites shown, red flower
		// sprites hidden, only hr2 among the hearts shown, bg on and bg2 off. The first settings
		// pass then changes only what differs from this, such as hiding the wall for the pink
		// background.
		this.sunc3.setAlpha(1f);
		this.sunc3.setColor(1,1,1);	
		this.sunc4.setAlpha(1f);
		this.sunc4.setColor(1,1,1);
		this.sunc5.setAlpha(1f);
		this.sunc5.setColor(1,1,1);
		this.sunc6.setAlpha(1f);
		this.sunc6.setColor(1,1,1);	
		
		this.demotext.setAlpha(1f);
		this.demotext.setColor(1,1,1);	

		// The four side flowers draw at 55 percent of their size, the same as fr3 to fr6, so
		// swapping between pink and red keeps the layout.
		this.sunc3.setScale(0.55f);
		this.sunc4.setScale(0.55f);
		this.sunc5.setScale(0.55f);
		this.sunc6.setScale(0.55f);
		
		this.bpl.setRotation(42);
		this.bpr.setRotation(-42);
		this.sunc3.setRotation(-22);
		this.sunc4.setRotation(+22);
		this.sunc5.setRotation(+15);
		this.sunc6.setRotation(-15);
		
		this.fr1.setAlpha(0f);
		this.fr1.setColor(0,0,0);
		this.fr2.setAlpha(0f);
		this.fr2.setColor(0,0,0);
		this.brl.setAlpha(0f);
		this.brl.setColor(0,0,0);
		this.brr.setAlpha(0f);
		this.brr.setColor(0,0,0);

		// Both simple backdrops start hidden at the portrait spot and scale 1.
		this.landbgsp.setAlpha(0f);
		this.landbgsp.setColor(0,0,0);
		this.landbgrsp.setAlpha(0f);
		this.landbgrsp.setColor(0,0,0);
		
		this.landbgsp.setPosition(CAMERA_WIDTH/2-256, 200);
		this.landbgsp.setScale(1,1);	
		this.landbgrsp.setPosition(CAMERA_WIDTH/2-256, 200);
		this.landbgrsp.setScale(1,1);	
		
		
		this.fr3.setAlpha(0f);
		this.fr3.setColor(0,0,0);
		this.fr4.setAlpha(0f);
		this.fr4.setColor(0,0,0);
		this.fr5.setAlpha(0f);
		this.fr5.setColor(0,0,0);
		this.fr6.setAlpha(0f);
		this.fr6.setColor(0,0,0);
		this.fr3.setScale(0.55f);
		this.fr4.setScale(0.55f);
		this.fr5.setScale(0.55f);
		this.fr6.setScale(0.55f);
		this.fr1.setRotation(42);
		this.fr2.setRotation(-42);
		this.brl.setRotation(42);
		this.brr.setRotation(-42);

		this.fr3.setRotation(-22);
		this.fr4.setRotation(+22);
		this.fr5.setRotation(+15);
		this.fr6.setRotation(-15);

		
		// centerflower uses largeflowercolor, 0.82, for alpha and grey and draws at three quarters
		// size; frc takes the same scale but starts hidden.
		this.centerflower.setAlpha(largeflowercolor);
		this.centerflower.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
		this.centerflower.setScale(.75f);
		this.frc.setAlpha(0f);
		this.frc.setColor(0,0,0);
		this.frc.setScale(.75f);
		// The fans are stretched 1.59 wide and 0.42 tall.
		this.flright.setScale(1.59f, .42f);
		this.flleft.setScale(1.59f, .42f);
		
		this.rflright.setScale(1.59f, .42f);
		this.rflleft.setScale(1.59f, .42f);
		
		this.flright.setAlpha(1f);
		this.flright.setColor(1,1,1);
		this.flleft.setAlpha(1f);
		this.flleft.setColor(1,1,1);
		this.rflright.setAlpha(0f);
		this.rflright.setColor(0,0,0);
		this.rflleft.setAlpha(0f);
		this.rflleft.setColor(0,0,0);
		this.bg.setScale(0.5f);
		this.bg.setAlpha(1f);
		this.bg.setColor(1,1,1);
		this.bg2.setScale(0.5f);
		this.bg2.setAlpha(0f);
		this.bg2.setColor(0,0,0);
		// The wall is drawn at 1.68 times its size and starts visible; after the first settings
		// pass only the wall background choice keeps it shown.
		this.wall.setScale(1.68f);
		this.wall.setAlpha(1f);
		this.wall.setColor(1,1,1);
		this.lightburst.setAlpha(0f);
		this.lightburst.setColor(0,0,0);
		this.lightburst2.setAlpha(0f);
		this.lightburst2.setColor(0,0,0);
		// Both light bursts are drawn three times their size and start hidden.
		this.lightburst.setScale(3f);
		this.lightburst2.setScale(3f);
		this.hp.setAlpha(0f);
		this.hp.setColor(0,0,0);
		this.hp2.setAlpha(0f);
		this.hp2.setColor(0,0,0);
		this.hr.setAlpha(0f);
		this.hr.setColor(0,0,0);
		// hr2 belongs to the default heart, tworedheartsbeating, so it is the heart that starts
		// visible.
		this.hr2.setAlpha(1f);	
		this.hr2.setColor(1,1,1);
		// 0.65 is the heart scale for the normal rate; every other rate uses 0.95.
		this.hp.setScale(0.65f);	
		this.hr.setScale(0.65f);	
		this.hp2.setScale(0.65f);	
		this.hr2.setScale(0.65f);
		this.christianblue.setScale(0.65f);
		this.christianpurple.setScale(0.65f);
		this.christianblue.setAlpha(0f);
		this.christianblue.setColor(0,0,0);
		this.christianpurple.setAlpha(0f);
		this.christianpurple.setColor(0,0,0);
		// Star sizes vary per pair between 0.42 and 0.75; the pink portrait layout restores these
		// same values.
		this.starl.setScale(0.75f);
		this.starr.setScale(0.75f);
		
		this.starl2.setScale(0.48f);
		this.starr2.setScale(0.48f);
		
		this.starl3.setScale(0.42f);
		this.starr3.setScale(0.42f);
		
		this.starl4.setScale(0.75f);
		this.starr4.setScale(0.75f);
		
		this.starl7.setScale(0.48f);
		this.starr7.setScale(0.48f);
		
		this.starl8.setScale(0.49f);
		this.starr8.setScale(0.49f);
		
		this.starl9.setScale(0.62f);
		this.starr9.setScale(0.62f);
		
		this.starl5.setScale(0.65f);
		this.starr5.setScale(0.65f);	

		this.starl6.setScale(0.45f);
		this.starr6.setScale(0.45f);

		// Pair 5 is set visible and pairs 2 and 4 hidden; the per-frame star block later
		// overwrites all of these.
		this.starl5.setAlpha(1f);
		this.starl5.setColor(1,1,1);
		this.starr5.setAlpha(1f);
		this.starr5.setColor(1,1,1);
		this.starl2.setAlpha(0f);
		this.starl2.setColor(0,0,0);
		this.starr2.setAlpha(0f);
		this.starr2.setColor(0,0,0);
		this.starl4.setAlpha(0f);
		this.starl4.setColor(0,0,0);
		this.starr4.setAlpha(0f);
		this.starr4.setColor(0,0,0);
				

		// Particles spawn on a circle outline centered at x 480 * 0.5 - 16 = 224, y 255 + 55 =
		// 310, with radius 145.
		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(CAMERA_WIDTH * .5f - 16, 255 + 55, 145);
		// 60 particles per second as both the minimum and maximum rate, capped at 360 alive. With
		// the 4.5 second life set below, about 60 * 4.5 = 270 are alive at once, under the cap.
		final ParticleSystem particleSystem = new ParticleSystem(particleEmitter, 60, 60, 360, this.mParticleTextureRegion);	

		// Every particle starts pure red and fully transparent; the first alpha modifier fades it
		// in over its first second.
		particleSystem.addParticleInitializer(new ColorInitializer(1.0f, 0.0f, 0.0f));
		particleSystem.addParticleInitializer(new AlphaInitializer(0));
		// Additive blending, source times source alpha plus destination, so overlapping particles
		// brighten instead of covering each other.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// Initial speed: x between -2 and 2, y between -20 and -10 units per second, negative y
		// being up the screen. onAccelerometerChanged replaces these bounds on each reading.
		this.mVelocityInitializer = new VelocityInitializer(-2, 2, -20, -10);
		particleSystem.addParticleInitializer(this.mVelocityInitializer);
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// Each particle grows from 1 to 2 times its size over its first 5 seconds.
		particleSystem.addParticleModifier(new ScaleModifier(1.0f, 2.0f, 0, 5));				
		// Over the first 3 seconds green rises from 0 to 0.5 while red stays 1 and blue 0, moving
		// the particle from red toward orange.
		particleSystem.addParticleModifier(new ColorModifier(1.0f, 1.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 3.0f));
		particleSystem.addParticleModifier(new ColorModifier(1.0f, 1.0f, 0.5f, 1.0f, 0.0f, 1.0f, 4, 6));
		particleSystem.addParticleModifier(new AlphaModifier(0.0f, 1.0f, 0, 1.0f));
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 5, 6));
		// Each particle lives exactly 4.5 seconds, so every modifier window ends there at the
		// latest.
		particleSystem.addParticleModifier(new ExpireModifier(4.5f, 4.5f));		
		
		
		// Registered on the scene, so onUpdate runs once per engine update. Every timer inside
		// counts calls rather than using pSecondsElapsed, so all speeds here are per frame and
		// change with the frame rate.
		scene.registerUpdateHandler(new IUpdateHandler()
        {
                @Override
                public void reset() {}

                @Override
                public void onUpdate(float pSecondsElapsed)
                {
                	// DEMO cycle: visible while demodur is below 100, hidden after. When demodur
                	// passes 300 it is reset to 1 and then stepped to 2, so a cycle lasts 300
                	// frames with the text shown for values 2 to 99.
                	if (demodur < 100){demotext.setAlpha(1f);demotext.setColor(1,1,1);}
                	else {demotext.setAlpha(0f);demotext.setColor(0,0,0);}
                	if (demodur > 300){demodur = 1;}
                   demodur = demodur + 1;
                   // The real display size is read every frame because the camera stays 480 by 854
                   // in any orientation; only these metrics reveal a rotation.
                   DisplayMetrics displayMetrics = new DisplayMetrics();
                   WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                   wm.getDefaultDisplay().getMetrics(displayMetrics);
                    screenwidth = displayMetrics.widthPixels;
                    screenheight = displayMetrics.heightPixels;
                    
                    // A display wider than tall counts as landscape; a square one counts as
                    // portrait.
                    if (screenwidth > screenheight){newportrait = false;}
                    else {newportrait = true;}
                        
                    if (portrait!=newportrait){
                    	if (newportrait == false){
                    		// Landscape layout: hearts squashed to x 0.13 * 1.75 = 0.2275 and y
                    		// 0.63375, particles to 0.35 by 0.975, and every flower sprite hidden
                    		// but the matching simple backdrop, stretched 0.6 by 1.8 at y 280. bg
                    		// ends this branch at the 0.4 by 1.0 set near its end.
                    		bg.setScale(0.0175f,0.04375f);
                        	bg.setScale(0.0175f,0.04375f);
                        	hp.setScale(0.13f*1.75f,0.63375f);
                    		hr.setScale(0.13f*1.75f,0.63375f);
                    		hp2.setScale(0.13f*1.75f,0.63375f);
                    		hr2.setScale(0.13f*1.75f,0.63375f);
                    		christianblue.setScale(0.13f*1.75f,0.63375f);
                    		christianpurple.setScale(0.13f*1.75f,0.63375f);
                    		particleSystem.setScale(0.35f, 0.975f);
                			// Tested on the already-applied flowercolor, not newflowercolor; the
                			// plain and simply variants share one backdrop, landbgsp for the pink
                			// choices and landbgrsp for the red ones.
                			if (flowercolor.compareToIgnoreCase("simplypinkflowers") == 0||flowercolor.compareToIgnoreCase("pinkflowers") == 0){
                				landbgsp.setPosition(CAMERA_WIDTH/2-256, 280);
                				landbgsp.setScale(0.6f, 1.8f);
                				landbgsp.setAlpha(1f);
                				landbgsp.setColor(1,1,1);
                				landbgrsp.setAlpha(0f);
                				landbgrsp.setColor(0,0,0);
                			}
                			if (flowercolor.compareToIgnoreCase("simplyredflowers") == 0||flowercolor.compareToIgnoreCase("redflowers") == 0){
                				landbgrsp.setPosition(CAMERA_WIDTH/2-256, 280);
                				landbgrsp.setScale(0.6f, 1.8f);
                				landbgrsp.setAlpha(1f);
                				landbgrsp.setColor(1,1,1);
                				landbgsp.setAlpha(0f);
                				landbgsp.setColor(0,0,0);		
                			}	
        					// Everything else in the flower set is hidden in landscape, whatever
        					// the flower choice.
        					centerflower.setAlpha(0f);
        					centerflower.setColor(0,0,0);
        					sunc3.setAlpha(0f);
        					sunc3.setColor(0,0,0);
        					sunc4.setAlpha(0f);
        					sunc4.setColor(0,0,0);
        					sunc5.setAlpha(0f);
        					sunc5.setColor(0,0,0);
        					sunc6.setAlpha(0f);
        					sunc6.setColor(0,0,0);
        					flright.setAlpha(0f);
        					flright.setColor(0,0,0);
        					flleft.setAlpha(0f);
        					flleft.setColor(0,0,0);
        					bpr.setAlpha(0f);
        					bpr.setColor(0,0,0);
        					bpl.setAlpha(0f);
        					bpl.setColor(0,0,0);
        					frc.setAlpha(0f);
        					frc.setColor(0,0,0);
        					fr1.setAlpha(0f);
        					fr1.setColor(0,0,0);
        					fr2.setAlpha(0f);
        					fr2.setColor(0,0,0);
        					fr3.setAlpha(0f);
        					fr3.setColor(0,0,0);
        					fr4.setAlpha(0f);
        					fr4.setColor(0,0,0);
        					fr5.setAlpha(0f);
        					fr5.setColor(0,0,0);
        					fr6.setAlpha(0f);
        					fr6.setColor(0,0,0);
        					
        					rflright.setAlpha(0f);
        					rflright.setColor(0,0,0);
        					rflleft.setAlpha(0f);
        					rflleft.setColor(0,0,0);
        					brr.setAlpha(0f);
        					brr.setColor(0,0,0);
        					brl.setAlpha(0f);
        					brl.setColor(0,0,0);

        					// Wall and glow are stretched taller than wide: 1.05 by 2.925 and 0.4
        					// by 1.0.
        					wall.setScale(1.05f,2.9250002f);	
        	        		bg.setScale(0.4f,1.0f);
        	        		bg2.setScale(0.4f,1.0f);
        					          						
                    	}
                    	// Back in portrait the hearts return to 0.65 and each flower choice
                    	// reapplies its own layout; the settings are then applied again in this
                    	// frame, which sets the glow and the heart rate's scale back.
                    	if (newportrait ==true){
                    		// These undo the landscape scales: hearts at 0.65, particles at 1 by
                    		// 1, wall at 1.68, bg and bg2 at 0.5.
                    		hp.setScale(0.65f);
                    		hr.setScale(0.65f);
                    		hp2.setScale(0.65f);
                    		hr2.setScale(0.65f);
                    		christianblue.setScale(0.65f);
                    		christianpurple.setScale(0.65f);
        					particleSystem.setScale(1.0f, 1.0f);
        					wall.setScale(1.680f,1.680f);	
        	        		bg.setScale(0.5f,0.5f);
        	        		bg2.setScale(0.5f,0.5f);
        					
                			// The simple choices put their backdrop back at y 200, scale 1, and
                			// keep every other flower sprite hidden.
                			if (flowercolor.compareToIgnoreCase("simplypinkflowers") == 0){
                				landbgsp.setPosition(CAMERA_WIDTH/2-256, 200);
                				landbgsp.setAlpha(1f);
                				landbgsp.setColor(1,1,1);
                				landbgsp.setScale(1,1);
                				landbgrsp.setAlpha(0f);
                				landbgrsp.setColor(0,0,0);
        						
        						centerflower.setAlpha(0f);
        						centerflower.setColor(0,0,0);
        						sunc3.setAlpha(0f);
        						sunc3.setColor(0,0,0);
        						sunc4.setAlpha(0f);
        						sunc4.setColor(0,0,0);
        						sunc5.setAlpha(0f);
        						sunc5.setColor(0,0,0);
        						sunc6.setAlpha(0f);
        						sunc6.setColor(0,0,0);
        						flright.setAlpha(0f);
        						flright.setColor(0,0,0);
        						flleft.setAlpha(0f);
        						flleft.setColor(0,0,0);
        						bpr.setAlpha(0f);
        						bpr.setColor(0,0,0);
        						bpl.setAlpha(0f);
        						bpl.setColor(0,0,0);
        						frc.setAlpha(0f);
        						frc.setColor(0,0,0);
        						fr1.setAlpha(0f);
        						fr1.setColor(0,0,0);
        						fr2.setAlpha(0f);
        						fr2.setColor(0,0,0);
        						fr3.setAlpha(0f);
        						fr3.setColor(0,0,0);
        						fr4.setAlpha(0f);
        						fr4.setColor(0,0,0);
        						fr5.setAlpha(0f);
        						fr5.setColor(0,0,0);
        						fr6.setAlpha(0f);
        						fr6.setColor(0,0,0);
        						
        						rflright.setAlpha(0f);
        						rflright.setColor(0,0,0);
        						rflleft.setAlpha(0f);
        						rflleft.setColor(0,0,0);
        						brr.setAlpha(0f);
        						brr.setColor(0,0,0);
        						brl.setAlpha(0f);
        						brl.setColor(0,0,0);
                			}
        					if (flowercolor.compareToIgnoreCase("simplyredflowers") == 0){
        						landbgrsp.setPosition(CAMERA_WIDTH/2-256, 200);
        						landbgrsp.setAlpha(1f);
        						landbgrsp.setColor(1,1,1);
        						landbgrsp.setScale(1,1);
        						landbgsp.setAlpha(0f);
        						landbgsp.setColor(0,0,0);
        						
        						centerflower.setAlpha(0f);
        						centerflower.setColor(0,0,0);
        						sunc3.setAlpha(0f);
        						sunc3.setColor(0,0,0);
        						sunc4.setAlpha(0f);
        						sunc4.setColor(0,0,0);
        						sunc5.setAlpha(0f);
        						sunc5.setColor(0,0,0);
        						sunc6.setAlpha(0f);
        						sunc6.setColor(0,0,0);
        						flright.setAlpha(0f);
        						flright.setColor(0,0,0);
        						flleft.setAlpha(0f);
        						flleft.setColor(0,0,0);
        						bpr.setAlpha(0f);
        						bpr.setColor(0,0,0);
        						bpl.setAlpha(0f);
        						bpl.setColor(0,0,0);
        						frc.setAlpha(0f);
        						frc.setColor(0,0,0);
        						fr1.setAlpha(0f);
        						fr1.setColor(0,0,0);
        						fr2.setAlpha(0f);
        						fr2.setColor(0,0,0);
        						fr3.setAlpha(0f);
        						fr3.setColor(0,0,0);
        						fr4.setAlpha(0f);
        						fr4.setColor(0,0,0);
        						fr5.setAlpha(0f);
        						fr5.setColor(0,0,0);
        						fr6.setAlpha(0f);
        						fr6.setColor(0,0,0);
        						
        						rflright.setAlpha(0f);
        						rflright.setColor(0,0,0);
        						rflleft.setAlpha(0f);
        						rflleft.setColor(0,0,0);
        						brr.setAlpha(0f);
        						brr.setColor(0,0,0);
        						brl.setAlpha(0f);
        						brl.setColor(0,0,0);
        					}
        					// pinkflowers rebuilds the full pink portrait layout, matching the
        					// start state in onLoadScene except that bg2 is set visible too; the
        					// settings pass later in this same frame then sets bg and bg2 for the
        					// chosen glow.
        					if (flowercolor.compareToIgnoreCase("pinkflowers") == 0){
        						landbgsp.setAlpha(0f);
        						landbgsp.setColor(0,0,0);
        						landbgrsp.setAlpha(0f);
        						landbgrsp.setColor(0,0,0);
        						sunc3.setAlpha(1f);
        						sunc3.setColor(1,1,1);	
        						sunc4.setAlpha(1f);
        						sunc4.setColor(1,1,1);
        						sunc5.setAlpha(1f);
        						sunc5.setColor(1,1,1);
        						sunc6.setAlpha(1f);
        						sunc6.setColor(1,1,1);	

        						sunc3.setScale(0.55f);
        						sunc4.setScale(0.55f);
        						sunc5.setScale(0.55f);
        						sunc6.setScale(0.55f);
        						
        						christianblue.setRotation(42);
        						christianpurple.setRotation(-42);
        						bpl.setRotation(42);
        						bpr.setRotation(-42);
        						sunc3.setRotation(-22);
        						sunc4.setRotation(+22);
        						sunc5.setRotation(+15);
        						sunc6.setRotation(-15);        						
        						
        						fr1.setAlpha(0f);
        						fr1.setColor(0,0,0);
        						fr2.setAlpha(0f);
        						fr2.setColor(0,0,0);
        						brl.setAlpha(0f);
        						brl.setColor(0,0,0);
        						brr.setAlpha(0f);
        						brr.setColor(0,0,0);
        						fr3.setAlpha(0f);
        						fr3.setColor(0,0,0);
        						fr4.setAlpha(0f);
        						fr4.setColor(0,0,0);
        						fr5.setAlpha(0f);
        						fr5.setColor(0,0,0);
        						fr6.setAlpha(0f);
        						fr6.setColor(0,0,0);
        						fr3.setScale(0.55f);
        						fr4.setScale(0.55f);
        						fr5.setScale(0.55f);
        						fr6.setScale(0.55f);
        						
        						fr1.setRotation(42);
        						fr2.setRotation(-42);
        						brl.setRotation(42);
        						brr.setRotation(-42);

        						fr3.setRotation(-22);
        						fr4.setRotation(+22);
        						fr5.setRotation(+15);
        						fr6.setRotation(-15); 
        						
        						centerflower.setAlpha(largeflowercolor);
        						centerflower.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
        						centerflower.setScale(.75f);
        						frc.setAlpha(0f);
        						frc.setColor(0,0,0);
        						frc.setScale(.75f);
        						flright.setScale(1.59f, .42f);
        						flleft.setScale(1.59f, .42f);
        						
        						rflright.setScale(1.59f, .42f);
        						rflleft.setScale(1.59f, .42f);
        						
        						flright.setAlpha(1f);
        						flright.setColor(1,1,1);
        						flleft.setAlpha(1f);
        						flleft.setColor(1,1,1);
        						
        						rflright.setAlpha(0f);
        						rflright.setColor(0,0,0);
        						rflleft.setAlpha(0f);
        						rflleft.setColor(0,0,0);

        						wall.setScale(1.68f);	
        		        		bg.setScale(0.5f);
        		        		bg2.setScale(0.5f);
        						
        						bg.setAlpha(1f);
        						bg.setColor(1,1,1);
        						bg2.setAlpha(1f);
        						bg2.setColor(1,1,1);

        						starl.setScale(0.75f);
        						starr.setScale(0.75f);
        						starl2.setScale(0.48f);
        						starr2.setScale(0.48f);
        						starl3.setScale(0.42f);
        						starr3.setScale(0.42f);
        						starl4.setScale(0.75f);
        						starr4.setScale(0.75f);
        						starl7.setScale(0.48f);
        						starr7.setScale(0.48f);
        						starl8.setScale(0.49f);
        						starr8.setScale(0.49f);
        						starl9.setScale(0.62f);
        						starr9.setScale(0.62f);
        						starl5.setScale(0.65f);
        						starr5.setScale(0.65f);
        						starl6.setScale(0.45f);
        						starr6.setScale(0.45f);

        						starl5.setAlpha(1f);
        						starl5.setColor(1,1,1);
        						starr5.setAlpha(1f);
        						starr5.setColor(1,1,1);
        						starl2.setAlpha(0f);
        						starl2.setColor(0,0,0);
        						starr2.setAlpha(0f);
        						starr2.setColor(0,0,0);
        						starl4.setAlpha(0f);
        						starl4.setColor(0,0,0);
        						starr4.setAlpha(0f);
        						starr4.setColor(0,0,0);
        					}
        					// redflowers shows the red set: frc, fr1 and fr2 at 0.82, fr3 to fr6
        					// at full, the red fans at 0.95. Their scales and rotations are not
        					// touched here.
        					if (flowercolor.compareToIgnoreCase("redflowers") == 0){
        						landbgsp.setAlpha(0f);
        						landbgsp.setColor(0,0,0);
        						landbgrsp.setAlpha(0f);
        						landbgrsp.setColor(0,0,0);						
        						centerflower.setAlpha(0f);
        						centerflower.setColor(0,0,0);
        						sunc3.setAlpha(0f);
        						sunc3.setColor(0,0,0);
        						sunc4.setAlpha(0f);
        						sunc4.setColor(0,0,0);
        						sunc5.setAlpha(0f);
        						sunc5.setColor(0,0,0);
        						sunc6.setAlpha(0f);
        						sunc6.setColor(0,0,0);
        						flright.setAlpha(0f);
        						flright.setColor(0,0,0);
        						flleft.setAlpha(0f);
        						flleft.setColor(0,0,0);						
        						frc.setAlpha(largeflowercolor);
        						frc.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
        						fr1.setAlpha(largeflowercolor);
        						fr1.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
        						fr2.setAlpha(largeflowercolor);
        						fr2.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
        						fr3.setAlpha(1f);
        						fr3.setColor(1,1,1);
        						fr4.setAlpha(1f);
        						fr4.setColor(1,1,1);
        						fr5.setAlpha(1f);
        						fr5.setColor(1,1,1);
        						fr6.setAlpha(1f);
        						fr6.setColor(1,1,1);            						
        						rflright.setAlpha(.95f);
        						rflright.setColor(.95f,.95f,.95f);
        						rflleft.setAlpha(.95f);
        						rflleft.setColor(.95f,.95f,.95f);
        					}            	
        					// Only the clock's scale is reset here; when the clock is on, the next
        					// refresh, at most five frames away, builds a fresh Text at the
        					// portrait position.
        					digitalclock.setScale(1,1);
        					mSettingsChanged = true;

                    	}

                    	// portrait is updated only after the new layout is applied, so the layout
                    	// runs once per orientation flip, and on a landscape display again after
                    	// a settings change.
                    	portrait = newportrait;
                    } 
                    	
                   // Settings are applied once per change. onSharedPreferenceChanged, or a turn
                   // back to portrait, sets mSettingsChanged, and this block clears it after
                   // copying every new* value into its current field.
                   if (mSettingsChanged){
                   
                    // Heart scale is 0.65 for normal and 0.95 for any other rate, and the pulse
                    // step 0.0025 or 0.005. This is skipped while touch is true; the touch pulse
                    // sets the step when it ends.
                    if(!touch){
                        // Only hp, hr, hp2 and hr2 get the rate scale; christianblue and
                        // christianpurple keep the scale the layout gave them.
                        if(newheartrate.compareToIgnoreCase("normal") == 0) {
                                   hp.setScale(0.65f);   
            					hr.setScale(0.65f);	
            					hp2.setScale(0.65f);	
            					hr2.setScale(0.65f);    
            					heartrateN = .0025;
                           }else{                         
                        	   hp.setScale(.95f);   
               					hr.setScale(.95f);	
               					hp2.setScale(.95f);	
               					hr2.setScale(.95f);                
               					heartrateN = .005;
                           }
                   }
                   // Each known color sets the background and hides the wall. Matching ignores
                   // case, and a value none of these branches knows leaves both the background and
                   // the wall as they were.
                   if (newbgcolor.compareToIgnoreCase("pink") == 0) {
               		scene.setBackground(new ColorBackground(0.99f, 0.4f, 1.0f));
               		wall.setAlpha(0f);
               		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("lightpink") == 0) { 
               		scene.setBackground(new ColorBackground(0.99f, 0.6f, 1.0f));
               		wall.setAlpha(0f);
               		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("rosepink") == 0) { 
    	        	scene.setBackground(new ColorBackground(0.85f, 0.2f, 0.65f));
    	        	wall.setAlpha(0f);
               		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("lavender") == 0) { 
                		scene.setBackground(new ColorBackground(0.82f, 0.1f, 1.0f));
                		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);

                   }
                   if (newbgcolor.compareToIgnoreCase("deeplavender") == 0) { 
                		scene.setBackground(new ColorBackground(0.72f, 0.1f, 0.85f));
                		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("wine") == 0) { 
                		scene.setBackground(new ColorBackground(0.57f, 0f, 0.59f));
                		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                	}
                   if (newbgcolor.compareToIgnoreCase("verydeepblue") == 0) { 
                		scene.setBackground(new ColorBackground(0f, .05f, 0.8f));
                		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("deepblue") == 0) { 
                 		scene.setBackground(new ColorBackground(0.2f, 0.25f, 1.0f));
                 		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("blue") == 0) { 
                 		scene.setBackground(new ColorBackground(0.4f, 0.45f, 1.0f));
                 		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                   }
                   if (newbgcolor.compareToIgnoreCase("black") == 0) { 
                 		scene.setBackground(new ColorBackground(0f, 0f, 0f));
                 		wall.setAlpha(0f);
                   		wall.setColor(0,0,0);
                   }
                   // The wall choice shows the wall over whatever background color the last color
                   // choice left behind.
                   if (newbgcolor.compareToIgnoreCase("wall") == 0) { 
                 		wall.setAlpha(1f);
                   		wall.setColor(1,1,1);
                   }
                   // constantbright and alternate both show bg alone; alternate also has its scale
                   // pulsed further down. Every choice but lightburst leaves the lightburst hidden.
            	   lightburst.setAlpha(0f);
            	   lightburst.setColor(0,0,0);
                   if (newcenterglow.compareToIgnoreCase("centerglowconstantbright") == 0||newcenterglow.compareToIgnoreCase("centerglowalternate") == 0) { 
                	   bg.setAlpha(1f);
                	   bg.setColor(1,1,1);
                	   bg2.setAlpha(0f);
    	        	   bg2.setColor(0,0,0);
                	   
                   }
                   else if (newcenterglow.compareToIgnoreCase("centerglowconstantverybright") == 0) {         	   
                		bg.setAlpha(1f);
                		bg.setColor(1,1,1);
                		bg2.setAlpha(1f);
                		bg2.setColor(1,1,1);
                   }                  
                   else if (newcenterglow.compareToIgnoreCase("centerglowconstantsoft") == 0) {   	       	   
                       bg.setAlpha(0.75f);
        	        	bg.setColor(0.75f,0.75f,0.75f);
    	        		bg2.setAlpha(0f);
    	        		bg2.setColor(0,0,0);
                   }
                   else if (newcenterglow.compareToIgnoreCase("lightburst") == 0) { 
                	   // The light burst shows at half alpha and grey 0.5 in place of bg, while
                	   // bg2 and lightburst2 stay hidden.
                	   lightburst.setAlpha(0.5f);
                	   lightburst.setColor(0.5f, 0.5f, 0.5f);
                	   lightburst2.setAlpha(0f);
                	   lightburst2.setColor(0,0,0);
                	   bg2.setAlpha(0f);
                	   bg2.setColor(0,0,0);
                	   bg.setAlpha(0f);
                	   bg.setColor(0,0,0);
                	               
                   }                  
                   else {
                		bg.setAlpha(0f);
                		bg.setColor(0,0,0);
                		bg2.setAlpha(0f);
    	        		bg2.setColor(0,0,0);
                	   lightburst2.setAlpha(0f);
                	   lightburst2.setColor(0,0,0);
                   }

               // The heart swap runs only when the value changed: the sprite for the old value is
               // hidden and the one for the new value shown, and Off hides all six. From
               // tworedheartsbeating to pinkheartbeating, for example, hr2 is hidden and hp shown.
               if (heartcolor.compareToIgnoreCase(newheartcolor) != 0 ){
                  if (heartcolor.compareToIgnoreCase("redheartbeating") == 0) {
                	  hr.setAlpha(0f);
                	  hr.setColor(0,0,0);
                  }
                  if (heartcolor.compareToIgnoreCase("pinkheartbeating") == 0) {
                	  hp.setAlpha(0f);
                	  hp.setColor(0,0,0);
                  }
                  if (heartcolor.compareToIgnoreCase("twopinkheartsbeating") == 0) {
                	  hp2.setAlpha(0f);
                	  hp2.setColor(0,0,0);
                  }
                  if (heartcolor.compareToIgnoreCase("tworedheartsbeating") == 0) {
                	  hr2.setAlpha(0f);
                	  hr2.setColor(0,0,0);
                  }
                  if (heartcolor.compareToIgnoreCase("christianblue") == 0) {
                	  christianblue.setAlpha(0f);
                	  christianblue.setColor(0,0,0);
                  }
                  if (heartcolor.compareToIgnoreCase("christianpurple") == 0) {
                	  christianpurple.setAlpha(0f);
                	  christianpurple.setColor(0,0,0);
                  }
                  if (newheartcolor.compareToIgnoreCase("redheartbeating") == 0) {
                	  hr.setAlpha(1f);
                	  hr.setColor(1,1,1);
                  }
                  if (newheartcolor.compareToIgnoreCase("pinkheartbeating") == 0) {
                	  hp.setAlpha(1f);
                	  hp.setColor(1,1,1);
                  }
                  if (newheartcolor.compareToIgnoreCase("twopinkheartsbeating") == 0) {
                	  hp2.setAlpha(1f);
                	  hp2.setColor(1,1,1);
                  }
                  if (newheartcolor.compareToIgnoreCase("tworedheartsbeating") == 0) {
                	  hr2.setAlpha(1f);
                	  hr2.setColor(1,1,1);

                  }
                  if (newheartcolor.compareToIgnoreCase("christianblue") == 0) {  
                	  christianblue.setAlpha(1f);
                	  christianblue.setColor(1,1,1);

                  }
                  if (newheartcolor.compareToIgnoreCase("christianpurple") == 0) {
                	  christianpurple.setAlpha(1f);
                	  christianpurple.setColor(1,1,1);

                  }
                  if (newheartcolor.compareToIgnoreCase("Off") == 0) {
                	  hr.setAlpha(0f);
                	  hr.setColor(0,0,0);
                	  hr2.setAlpha(0f);
                	  hr2.setColor(0,0,0);
                	  hp.setAlpha(0f);
                	  hp.setColor(0,0,0);
                	  hp2.setAlpha(0f);
                	  hp2.setColor(0,0,0);
                	  christianblue.setAlpha(0f);
                	  christianblue.setColor(0,0,0);
                	  christianpurple.setAlpha(0f);
                	  christianpurple.setColor(0,0,0);              	  
                  }           	  
               									}
               // The flower swap also runs only on change: the old choice's sprites are hidden
               // first, then the new choice's shown. From pinkflowers to redflowers this hides
               // centerflower, sunc3 to sunc6, both fans and bpl and bpr, then shows the red set.
               if (flowercolor.compareToIgnoreCase(newflowercolor) != 0 ){
            	   if (flowercolor.compareToIgnoreCase("flowersoff") == 0) {
            		   frc.setAlpha(0f);
        					frc.setColor(0,0,0);
    						fr1.setAlpha(0f);
    						fr1.setColor(0,0,0);
    						fr2.setAlpha(0f);
    						fr2.setColor(0,0,0);
    						fr3.setAlpha(0f);
    						fr3.setColor(0,0,0);
    						fr4.setAlpha(0f);
    						fr4.setColor(0,0,0);
    						fr5.setAlpha(0f);
    						fr5.setColor(0,0,0);
    						fr6.setAlpha(0f);
    						fr6.setColor(0,0,0);    						
    						rflright.setAlpha(0f);
    						rflright.setColor(0,0,0);
    						rflleft.setAlpha(0f);
    						rflleft.setColor(0,0,0);
    						brr.setAlpha(0f);
    						brr.setColor(0,0,0);
    						brl.setAlpha(0f);
    						brl.setColor(0,0,0);                	  
    						centerflower.setAlpha(0f);
        					centerflower.setColor(0,0,0);
        					sunc3.setAlpha(0f);
        					sunc3.setColor(0,0,0);
        					sunc4.setAlpha(0f);
        					sunc4.setColor(0,0,0);
        					sunc5.setAlpha(0f);
        					sunc5.setColor(0,0,0);
        					sunc6.setAlpha(0f);
        					sunc6.setColor(0,0,0);
        					flright.setAlpha(0f);
        					flright.setColor(0,0,0);
        					flleft.setAlpha(0f);
        					flleft.setColor(0,0,0);
        					bpr.setAlpha(0f);
        					bpr.setColor(0,0,0);
        					bpl.setAlpha(0f);
        					bpl.setColor(0,0,0); 
        					landbgsp.setAlpha(0f);
    						landbgsp.setColor(0,0,0);
    						landbgsp.setScale(1,1);
    						landbgrsp.setAlpha(0f);
        					landbgrsp.setColor(0,0,0);
        					landbgrsp.setScale(1,1);
                	  	  
                  }               	  
                  if (flowercolor.compareToIgnoreCase("redflowers") == 0) {
                	   frc.setAlpha(0f);
					   frc.setColor(0,0,0);
						fr1.setAlpha(0f);
						fr1.setColor(0,0,0);
						fr2.setAlpha(0f);
						fr2.setColor(0,0,0);
						fr3.setAlpha(0f);
						fr3.setColor(0,0,0);
						fr4.setAlpha(0f);
						fr4.setColor(0,0,0);
						fr5.setAlpha(0f);
						fr5.setColor(0,0,0);
						fr6.setAlpha(0f);
						fr6.setColor(0,0,0);    						
						rflright.setAlpha(0f);
						rflright.setColor(0,0,0);
						rflleft.setAlpha(0f);
						rflleft.setColor(0,0,0);
						brr.setAlpha(0f);
						brr.setColor(0,0,0);
						brl.setAlpha(0f);
						brl.setColor(0,0,0);                	  				

                  }
                  if (flowercolor.compareToIgnoreCase("pinkflowers") == 0) {
						centerflower.setAlpha(0f);
						centerflower.setColor(0,0,0);
						sunc3.setAlpha(0f);
						sunc3.setColor(0,0,0);
						sunc4.setAlpha(0f);
						sunc4.setColor(0,0,0);
						sunc5.setAlpha(0f);
						sunc5.setColor(0,0,0);
						sunc6.setAlpha(0f);
						sunc6.setColor(0,0,0);
						flright.setAlpha(0f);
						flright.setColor(0,0,0);
						flleft.setAlpha(0f);
						flleft.setColor(0,0,0);
						bpr.setAlpha(0f);
						bpr.setColor(0,0,0);
						bpl.setAlpha(0f);
						bpl.setColor(0,0,0);                	  	
                  }
                  // The old simple backdrop is hidden and put back at the portrait spot and scale,
                  // undoing any landscape stretch.
                  if (flowercolor.compareToIgnoreCase("simplypinkflowers") == 0) {
   					landbgsp.setPosition(CAMERA_WIDTH/2-256, 200);
					landbgsp.setAlpha(0f);
					landbgsp.setColor(0,0,0);
					landbgsp.setScale(1,1);                	  	
                  }        
                  if (flowercolor.compareToIgnoreCase("simplyredflowers") == 0) {
   					landbgrsp.setPosition(CAMERA_WIDTH/2-256, 200);
   					landbgrsp.setAlpha(0f);
   					landbgrsp.setColor(0,0,0);
   					landbgrsp.setScale(1,1);                	  	
                  }                     	  
            	  
                  if (newflowercolor.compareToIgnoreCase("redflowers") == 0) {
                	 
                	  	frc.setAlpha(largeflowercolor);
                	    frc.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
						fr1.setAlpha(largeflowercolor);
						fr1.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
						fr2.setAlpha(largeflowercolor);
						fr2.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
						fr3.setAlpha(1f);
						fr3.setColor(1,1,1);
						fr4.setAlpha(1f);
						fr4.setColor(1,1,1);
						fr5.setAlpha(1f);
						fr5.setColor(1,1,1);
						fr6.setAlpha(1f);
						fr6.setColor(1,1,1);            						
						rflright.setAlpha(.95f);
						rflright.setColor(.95f,.95f,.95f);
						rflleft.setAlpha(.95f);
						rflleft.setColor(.95f,.95f,.95f);                	 
                  }
                  if (newflowercolor.compareToIgnoreCase("pinkflowers") == 0) {      
                	  centerflower.setAlpha(largeflowercolor);
						centerflower.setColor(largeflowercolor,largeflowercolor,largeflowercolor);
						sunc3.setAlpha(1f);
						sunc3.setColor(1,1,1);
						sunc4.setAlpha(1f);
						sunc4.setColor(1,1,1);
						sunc5.setAlpha(1f);
						sunc5.setColor(1,1,1);
						sunc6.setAlpha(1f);
						sunc6.setColor(1,1,1);
						flright.setAlpha(1f);
						flright.setColor(1,1,1);
						flleft.setAlpha(1f);
						flleft.setColor(1,1,1);                	 
                  }                
                  // A simple choice shows only its backdrop; every other flower sprite is hidden,
                  // whichever choice came before.
                  if (newflowercolor.compareToIgnoreCase("simplypinkflowers") == 0) {   
   					landbgsp.setPosition(CAMERA_WIDTH/2-256, 200);
   					landbgsp.setScale(1,1);
   					landbgsp.setAlpha(1f);
   					landbgsp.setColor(1,1,1);
   					                	  
   					centerflower.setAlpha(0f);
					centerflower.setColor(0,0,0);
					sunc3.setAlpha(0f);
					sunc3.setColor(0,0,0);
					sunc4.setAlpha(0f);
					sunc4.setColor(0,0,0);
					sunc5.setAlpha(0f);
					sunc5.setColor(0,0,0);
					sunc6.setAlpha(0f);
					sunc6.setColor(0,0,0);
					flright.setAlpha(0f);
					flright.setColor(0,0,0);
					flleft.setAlpha(0f);
					flleft.setColor(0,0,0);
					bpr.setAlpha(0f);
					bpr.setColor(0,0,0);
					bpl.setAlpha(0f);
					bpl.setColor(0,0,0);						
					frc.setAlpha(0f);
					frc.setColor(0,0,0);
					fr1.setAlpha(0f);
					fr1.setColor(0,0,0);
					fr2.setAlpha(0f);
					fr2.setColor(0,0,0);
					fr3.setAlpha(0f);
					fr3.setColor(0,0,0);
					fr4.setAlpha(0f);
					fr4.setColor(0,0,0);
					fr5.setAlpha(0f);
					fr5.setColor(0,0,0);
					fr6.setAlpha(0f);
					fr6.setColor(0,0,0);						
					rflright.setAlpha(0f);
					rflright.setColor(0,0,0);
					rflleft.setAlpha(0f);
					rflleft.setColor(0,0,0);
					brr.setAlpha(0f);
					brr.setColor(0,0,0);
					brl.setAlpha(0f);
					brl.setColor(0,0,0);					
                  }
                  if (newflowercolor.compareToIgnoreCase("simplyredflowers") == 0) {
   					landbgrsp.setPosition(CAMERA_WIDTH/2-256, 200);
   					landbgrsp.setScale(1,1);
   					landbgrsp.setAlpha(1f);
   					landbgrsp.setColor(1,1,1);
   					                	  
   					centerflower.setAlpha(0f);
					centerflower.setColor(0,0,0);
					sunc3.setAlpha(0f);
					sunc3.setColor(0,0,0);
					sunc4.setAlpha(0f);
					sunc4.setColor(0,0,0);
					sunc5.setAlpha(0f);
					sunc5.setColor(0,0,0);
					sunc6.setAlpha(0f);
					sunc6.setColor(0,0,0);
					flright.setAlpha(0f);
					flright.setColor(0,0,0);
					flleft.setAlpha(0f);
					flleft.setColor(0,0,0);
					bpr.setAlpha(0f);
					bpr.setColor(0,0,0);
					bpl.setAlpha(0f);
					bpl.setColor(0,0,0);						
					frc.setAlpha(0f);
					frc.setColor(0,0,0);
					fr1.setAlpha(0f);
					fr1.setColor(0,0,0);
					fr2.setAlpha(0f);
					fr2.setColor(0,0,0);
					fr3.setAlpha(0f);
					fr3.setColor(0,0,0);
					fr4.setAlpha(0f);
					fr4.setColor(0,0,0);
					fr5.setAlpha(0f);
					fr5.setColor(0,0,0);
					fr6.setAlpha(0f);
					fr6.setColor(0,0,0);						
					rflright.setAlpha(0f);
					rflright.setColor(0,0,0);
					rflleft.setAlpha(0f);
					rflleft.setColor(0,0,0);
					brr.setAlpha(0f);
					brr.setColor(0,0,0);
					brl.setAlpha(0f);
					brl.setColor(0,0,0);					
                  }
                  // flowersoff hides every flower sprite and both backdrops.
                  if (newflowercolor.compareToIgnoreCase("flowersoff") == 0) {
                	  frc.setAlpha(0f);
  					frc.setColor(0,0,0);
						fr1.setAlpha(0f);
						fr1.setColor(0,0,0);
						fr2.setAlpha(0f);
						fr2.setColor(0,0,0);
						fr3.setAlpha(0f);
						fr3.setColor(0,0,0);
						fr4.setAlpha(0f);
						fr4.setColor(0,0,0);
						fr5.setAlpha(0f);
						fr5.setColor(0,0,0);
						fr6.setAlpha(0f);
						fr6.setColor(0,0,0);    						
						rflright.setAlpha(0f);
						rflright.setColor(0,0,0);
						rflleft.setAlpha(0f);
						rflleft.setColor(0,0,0);
						brr.setAlpha(0f);
						brr.setColor(0,0,0);
						brl.setAlpha(0f);
						brl.setColor(0,0,0);                	  	
   					   centerflower.setAlpha(0f);
						centerflower.setColor(0,0,0);
						sunc3.setAlpha(0f);
						sunc3.setColor(0,0,0);
						sunc4.setAlpha(0f);
						sunc4.setColor(0,0,0);
						sunc5.setAlpha(0f);
						sunc5.setColor(0,0,0);
						sunc6.setAlpha(0f);
						sunc6.setColor(0,0,0);
						flright.setAlpha(0f);
						flright.setColor(0,0,0);
						flleft.setAlpha(0f);
						flleft.setColor(0,0,0);
						bpr.setAlpha(0f);
						bpr.setColor(0,0,0);
						bpl.setAlpha(0f);
						bpl.setColor(0,0,0); 
						landbgsp.setAlpha(0f);
						landbgsp.setColor(0,0,0);
						landbgsp.setScale(1,1);
						landbgrsp.setAlpha(0f);
    					landbgrsp.setColor(0,0,0);
    					landbgrsp.setScale(1,1);
                	  	  
                  }     
               }
                   // Current values are updated only after the swaps, because the swaps compare
                   // the old current value with the new one; done earlier, every swap would see no
                   // change.
                   heartcolor = newheartcolor;
                   heartrate = newheartrate;
                   bgcolor = newbgcolor;
                   centerglow = newcenterglow;
                   flowercolor = newflowercolor;
                   stars = newstars;
                   clock = newclock;
                   touchpoint = newtouchpoint;

                   // On a landscape display this makes the next frame lay the landscape scene
                   // out again, over the portrait heart scales and flowers set above.
                   portrait = true;
           mSettingsChanged = false;}             
		
   		// Children are attached once. Attach order is draw order: the wall first, then the
   		// glows, the flowers, the hearts, the particles, and the clock and DEMO text on top.
   		if(start){
        if (setscene == false){
        	scene.attachChild(wall);
        	scene.attachChild(bg);
            scene.attachChild(bg2);
            scene.attachChild(lightburst);
            scene.attachChild(lightburst2);
            for (AnimatedSprite flower : new AnimatedSprite[] {centerflower, sunc3, sunc4, sunc5, sunc6, flleft, flright,
            		bpl, bpr, frc, fr1, fr2, fr3, fr4, fr5, fr6, rflleft, rflright, landbgsp, landbgrsp}) {
            	scene.attachChild(flower);
            }
            scene.attachChild(hr);	
            scene.attachChild(hp);	
            scene.attachChild(hp2);	
            scene.attachChild(hr2);
            scene.attachChild(christianblue);
            scene.attachChild(christianpurple);
    		scene.attachChild(particleSystem);    
    		psatt = true; 
    		scene.attachChild(digitalclock);
    		scene.attachChild(demotext);
    		clockattached = true;

            setscene = true;
        }
        start = false;
   		}


		// The touch pulse raises the heartbeat step to 0.010 for the normal rate and 0.02 for
		// others for 150 frames. touchdur counts 1, 2, up to 150; on reaching 150 the step returns
		// to 0.0025 or 0.005 from newheartrate, and touch and touchdur are cleared so
		// onSceneTouchEvent accepts the next press.
		if (touchpoint.compareToIgnoreCase("touchpointon") == 0 && touch == true){
			if (heartrate.compareToIgnoreCase("normal") == 0 && touchdur <= 150){heartrateN = .010;}else{heartrateN = .02;}
			if(touchdur <= 150){touchdur = touchdur + 1;}
			if(touchdur >= 150){
				if(newheartrate.compareToIgnoreCase("normal") == 0) {heartrateN = .0025;}else{heartrateN = .005;}
				touch = false;touchdur = 0;
					}
				}

    		
		// clockupdatedur climbs from 0 and raises clockupdate on the frame it reaches 5, so the
		// clock is rebuilt every fifth frame; while the clock is off it stops at 6 with
		// clockupdate left raised.
		if(clockupdatedur <= 5){clockupdatedur = clockupdatedur + 1;}
		if(clockupdatedur >= 5){clockupdate = true;}    		
		
   		// A refresh detaches the old Text and attaches a new one built from the current time.
   		// attachChild appends it as the scene's last child, so after the first refresh the clock
   		// draws above the DEMO text.
   		if(clock.compareToIgnoreCase("clockoff") != 0 && clockupdate == true) {
   		      		   	if (clockattached){scene.detachChild(digitalclock);clockattached = false;}
   	   				if (!clockattached){
   	   					Calendar c = Calendar.getInstance(); 
   	   					// HH:mm:ss is placed at x 179 and HH:mm at x 202, the shorter string
   	   					// shifted right. A clock value that is neither of these builds no new
   	   					// Text, so the previous one is attached again unchanged.
   	   					if (clock.compareToIgnoreCase("clockhms") == 0) {
   	   						SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
   	   						String formattedDate = df.format(c.getTime());
   	   						digitalclock = new Text(CAMERA_WIDTH/2-61, CAMERA_HEIGHT-230, mDroidFont, formattedDate, HorizontalAlign.CENTER);
   	   						// In landscape the clock is reshaped to 0.75 by 1.33 and moved to x
   	   						// 300, y 720.
   	   						if (portrait == false){
   	   							digitalclock.setScale(0.75f, 1.33f);
   	   							digitalclock.setPosition(300,720);
   	   							}
   	   					}   			                   
   	   					if (clock.compareToIgnoreCase("clockhm") == 0) {
   	   						SimpleDateFormat df = new SimpleDateFormat("HH:mm");
   	   						String formattedDate = df.format(c.getTime());
   	   						digitalclock = new Text(CAMERA_WIDTH/2-38, CAMERA_HEIGHT-230, mDroidFont, formattedDate, HorizontalAlign.CENTER);
   	   						if (portrait == false){
   	   							digitalclock.setScale(0.75f, 1.33f);
   	   							digitalclock.setPosition(300,720);
   	   						}
   	   					}   			                   
   	   				digitalclock.setAlpha(.55f); 

   	   				scene.attachChild(digitalclock);
   	   				clockattached = true;
   	   				clockupdatedur = 0;
   	   				clockupdate = false;
   	   				}
   	   			}

   		// Runs every frame while the clock is off, keeping it detached with clockattached false,
   		// so a later refresh after switching on does not detach it a second time.
   		if (clock.compareToIgnoreCase("clockoff") == 0) {scene.detachChild(digitalclock);clockattached = false;}  
   		
   		
   		
   		// With stars off, both the particle ring and all eighteen star sprites are set to zero
   		// alpha and black every frame.
   		if (newstars.compareToIgnoreCase("starsoff") == 0){
   				particleSystem.setAlpha(0f);
   				particleSystem.setColor(0,0,0);

   				starl.setAlpha(0f);
   				starl.setColor(0,0,0);
   				starr.setAlpha(0f);
   				starr.setColor(0,0,0);
   				starl3.setAlpha(0f);
   				starl3.setColor(0,0,0);
   				starr3.setAlpha(0f);
   				starr3.setColor(0,0,0);
   				starl2.setAlpha(0f);
   				starl2.setColor(0,0,0);
   				starr2.setAlpha(0f);
   				starr2.setColor(0,0,0);
   				starl4.setAlpha(0f);
   				starl4.setColor(0,0,0);
   				starr4.setAlpha(0f);
   				starr4.setColor(0,0,0);
				starl5.setAlpha(0f);
				starl5.setColor(0,0,0);
				starr5.setAlpha(0f);
				starr5.setColor(0,0,0);		
				starl6.setAlpha(0f);
				starl6.setColor(0,0,0);
				starr6.setAlpha(0f);
				starr6.setColor(0,0,0);		
				
				starr7.setAlpha(0f);
				starl7.setColor(0,0,0);
				starl7.setAlpha(0f);
				starr7.setColor(0,0,0);		
				
				starl8.setAlpha(0f);
				starl8.setColor(0,0,0);
				starr8.setAlpha(0f);
				starr8.setColor(0,0,0);	
				
				starl9.setAlpha(0f);
				starl9.setColor(0,0,0);
				starr9.setAlpha(0f);
				starr9.setColor(0,0,0);	
   		}

   		// While stars are on, the particle system shows and every star sprite is reset to hidden
   		// each frame.
   		if (stars.compareToIgnoreCase("starsoff") != 0 ){
   				particleSystem.setAlpha(1f);
   				particleSystem.setColor(1,1,1);
   			
   				starl.setAlpha(0f);
   				starl.setColor(0,0,0);
   				starr.setAlpha(0f);
   				starr.setColor(0,0,0);
   				starl3.setAlpha(0f);
   				starl3.setColor(0,0,0);
   				starr3.setAlpha(0f);
   				starr3.setColor(0,0,0);
   				starl2.setAlpha(0f);
   				starl2.setColor(0,0,0);
   				starr2.setAlpha(0f);
   				starr2.setColor(0,0,0);
   				starl4.setAlpha(0f);
   				starl4.setColor(0,0,0);
   				starr4.setAlpha(0f);
   				starr4.setColor(0,0,0);
				starl5.setAlpha(0f);
				starl5.setColor(0,0,0);
				starr5.setAlpha(0f);
				starr5.setColor(0,0,0);		
				starl6.setAlpha(0f);
				starl6.setColor(0,0,0);
				starr6.setAlpha(0f);
				starr6.setColor(0,0,0);		
				
				starr7.setAlpha(0f);
				starl7.setColor(0,0,0);
				starl7.setAlpha(0f);
				starr7.setColor(0,0,0);		
				
				starl8.setAlpha(0f);
				starl8.setColor(0,0,0);
				starr8.setAlpha(0f);
				starr8.setColor(0,0,0);	
				
				starl9.setAlpha(0f);
				starl9.setColor(0,0,0);
				starr9.setAlpha(0f);
				starr9.setColor(0,0,0);	
   				
   				
   				// In portrait, fast sets the particle system's scale to 1 and medium to 1.46; a
   				// landscape display keeps the scale that the landscape layout sets.
   				if (newportrait && stars.compareToIgnoreCase("fast") == 0) {particleSystem.setScale(1);}
   				
   				if (newportrait && stars.compareToIgnoreCase("medium") == 0) {particleSystem.setScale(1.46f);}
   				
   				// Only slow and veryslow change the steps. slow gives 0.022, 0.017 and 0.012 per
   				// frame, so a sweep of staralpha from 1 to 0 takes about 46 frames; fast and
   				// medium keep whatever steps were set last.
   				if (stars.compareToIgnoreCase("slow") == 0) {
   					starincN = .022f;
   					starincN2 = .017f;
   					starincN3 = .012f;
   					}
   				if (stars.compareToIgnoreCase("veryslow") == 0) {
   					starincN = .012f;
   					starincN2 = .007f;
   					starincN3 = .002f;
   					}
   				
   		 			// Triangle sweep for staralpha: it falls while starinc is false, and on the
   		 			// frame it reaches 0 or below starinc flips and the step is added back at
   		 			// once. At 0.082 it goes 1, 0.918 and so on down to -0.066 on the 13th step,
   		 			// then climbs.
   		 			if(staralpha  >= 0 && starinc == false) {
   		 				
   		   			staralpha = staralpha - starincN;
   				}
   				
   				if (staralpha <= 0.0f) {
   					starinc = true;
   		   			
   				}
   				if(staralpha  <= 1.0f && starinc == true) {
   		   			staralpha = staralpha + starincN;
   				}

   				if (staralpha >= 1.0f) {
   					starinc = false;
   				}
   		   		
   				// staralpha2 and staralpha3 use the same sweep with the rising test first;
   				// starting at 0 and 0.5 they both begin by rising.
   				if(staralpha2 <= 1.0f && starinc2 == true) {
   	   				staralpha2 = staralpha2 + starincN2;
   				}

   				if (staralpha2 >= 1.0f) {
   					starinc2 = false;
   				}
   				
   				if(staralpha2  >= 0 && starinc2 == false) {
   	   			staralpha2 = staralpha2 - starincN2;
   				}
   				
   				if (staralpha2 <= 0.0f) {
   					starinc2 = true;
   				}   				
   				
   				if(staralpha3 <= 1.0f && starinc3 == true) {
   	   				staralpha3 = staralpha3 + starincN3;
   				}

   				if (staralpha3 >= 1.0f) {
   					starinc3 = false;
   				}
   				
   				if(staralpha3  >= 0 && starinc3 == false) {
   	   			staralpha3 = staralpha3 - starincN3;
   				}
   				
   				if (staralpha3 <= 0.0f) {
   					starinc3 = true;
   				}   				
   			}	   			
   		
   		
   		
   		// Intro timeline, one gate after another: dur0 opens wait after about 258 frames, then
   		// dur1 climbs 0.5 per frame and opens wait2 at 45, 90 frames later, and dur2 climbs 0.25
   		// per frame to 55, opening wait3 after another 220.
   		if(dur0 <= 1){dur0 = dur0 + .0035;}
   		if(dur0 >= 1){wait = false;}
   		
   		if(!wait){
        if(dur1 <= 55){ dur1 = dur1 + .5;}
        }
   		if(dur1 >= 45){wait2 = false;}
   		
   		if(!wait2){
   		if(dur2 <= 55){ dur2 = dur2 + .25;}}
   		
   		if(dur2 >= 55) {wait3 = false;}
   		
   		
   		// suncattach latches on the frame wait3 opens. From then dur3 rises 0.0038 per frame to
   		// 0.925, about 244 frames, after which inc turns false and dur3dot1 falls from 1 by 0.0035
   		// until it is below 0, about 286 frames.
   		if(!wait3&&suncattach == false){
   			suncattach = true;
   		}
   		if(suncattach == true){
   		if(dur3 <= 0.925 && inc == true){ dur3 = dur3 + .0038;
   		}
   		}
   		   		
   		if(suncattach == true) {wait4 = false;}
   		
   		if (dur3 >= .925) {inc = false;}
   		
   		if(inc == false&& dur3dot1 >= 0){ dur3dot1 = dur3dot1 - .0035;

   		}

   		// wait4 opened in the same frame as suncattach, so sunattach latches at once. dur4 then
   		// counts whole frames to 281 and opens wait5 at 280, after which dur5 falls from 1 by
   		// 0.018 and crosses 0 after about 56 frames.
   		if(!wait4&&sunattach == false){
   			sunattach = true;
   		}   		
   		if(sunattach == true){
   		if(dur4 <= 280) {dur4 = dur4 + 1;}   		
   		}
   		
   		if(dur4 >= 280) {wait5 = false;}
   		
   		
   		if(!wait5 && sunscale <= .65) {
   					}
   		
   		if(!wait5 && dur5 >= 0){
   			dur5 = dur5 - .018;
   		}
   		
   		if(dur5 <= 0) {  			
    	
   		}    		

   		if(bsunattach == true && dur6 <= 1){
   			dur6 = dur6 + .0035;
   		}
   		
   		if(dur6 >= 1){
   			
   		}
   		
   		if (dur6 >= 1 && pulse <=1.0f && pulseinc == true){

   			if (bsun2attach==false){

   				bsun2attach = true;
   			}
   			
   			
   			// Only centerglowalternate ties bg's scale to pulse, which from 0.1 to 1.0 gives a
   			// uniform scale from 0.05 to 0.5, replacing any orientation scale set earlier.
   			if(newcenterglow.compareToIgnoreCase("centerglowalternate") == 0) {

   			bg.setScale((float) pulse*.5f);
   			}
   			if (portrait){
   				screenscale = 0.5f;
   				screenscale = 0.575f;
   			}
   			else {screenscale = 0.35f;}
   			pulse += heartrateN;
   			
   		}

   		
   		// pulse runs as a triangle wave between about 0.10 and 1.0, turning at this test and
   		// the one for 0.10. With heartrateN at 0.0025 each half takes about 360 frames; a touch
   		// pulse at 0.010 cuts that to about 90.
   		if(pulse >=1.0f && pulseinc == true){
   			pulseinc =  false;
   			
   		}   

   		if (pulseinc == false){
   			
   			if(newcenterglow.compareToIgnoreCase("centerglowalternate") == 0) {
   			bg.setScale((float) pulse*.5f);
   			}
       		if (portrait){
   				screenscale = 0.5f;
   				screenscale = 0.575f;
   			}
   			else {screenscale = 0.35f;}
   			pulse -= heartrateN;
   	   					
   		}
   		
   		// On the frame pulse drops to 0.10 or below, this flip lets the rising branch add the step
   		// straight back, so that frame ends where it began.
   		if(pulse <=.10 && pulseinc == false){
   			pulseinc =  true;
   		}

   		if(pulseinc ==  true){
   			
   			if(newcenterglow.compareToIgnoreCase("centerglowalternate") == 0) {
   			bg.setScale((float) pulse*.5f);
   			}
       		if (portrait){
   				screenscale = 0.5f;
   				screenscale = 0.575f;
   			}
   			else {screenscale = .35f;}
   			pulse += heartrateN;
   	
		}
   		
   		if(dur7 <= 150 && circlescale <= .3 && !circlesmovedown)	{
   			dur7++;
   		}
   		
   		if(dur7 >= 150){circlesmovedown = true;}
   		
   		if (circlesmovedown == true && bsuntopattach == false){

   			bsuntopattach = true;
   			
   		}
   		
   		// Once circlesmovedown is set, dur8 climbs 0.5 per frame from 55 to just over 125, and
   		// dur8dot2 climbs 0.0035 per frame from 0.4, opening wait6 at 0.45, about 15 frames in.
   		if (circlesmovedown == true && dur8 <= 125 ){
   			dur8 = dur8 + .5;
   		}
   		
   		if (circlesmovedown == true && dur8dot2 <= .55){
   			dur8dot2 = dur8dot2 + .0035;
   		}
   		
   		if (circlesmovedown == true && dur8dot2 >= .45){
   			wait6 = false;
   		}
   		// With one / .075 equal to 1.0, dur8dot1 climbs one per frame and passes 675 after 676
   		// frames.
   		if (!wait6 && dur8dot1 <= 675){
   			dur8dot1 = dur8dot1 + one/.075;
   			
   		}
   		
   		// This runs once because centerflowerattach latches. The hide here is followed in the
   		// same frame by the forced show below.
   		if (dur8dot1 >= 675 && centerflowerattach == false){
   			centerflower.setAlpha(0f);
   			centerflower.setColor(0,0,0);
   			centerflowerattach = true;
   		}
   		
   		// While dur9 <= .55, this forces centerflower to full alpha and white every frame, over
   		// whatever the flower setting chose. At 0.0025 per frame that lasts about 221 frames, and
   		// dur9 then stops near 0.5525.
   		if (dur9 <= .55 && centerflowerattach == true){

   			centerflower.setAlpha(1f);
   			centerflower.setColor(1,1,1);
   		dur9 = dur9 + .0025;
   		}


   		if (dur9 >= 1.25 && dur10 <= 35){
   			
   		dur10 = dur10 +.25;
   		
   		}
   		
   		
   		
   		if (dur9 >= 1.25 && dur11 <= 120){
   			
   		dur11 = dur11 +1;
   		
   		}
   		
   		
   		// dur13 rises 0.025 per frame to just over 0.25 and its first step latches borders2attach.
   		// borders2scale then grows 0.0025 per frame to 0.4, about 160 frames, before moonlrattach
   		// lets moonlrscale rise 0.0015 per frame to 0.548, about 366 frames.
   		if (dur9 >= 1.25 && dur13 <= .25){
   			if(borders2attach == false){ borders2attach = true;}
   		    dur13 = dur13 +.025;
   		
   		}
   		if (borders2attach == true && borders2scale <= .4 ){
   			borders2scale = borders2scale +.0025;

   		
   		}
   		
   		if (borders2scale >= .4 && moonlrattach == false){
   			moonlrattach = true;
   			
   		}
   		
   		if (moonlrattach == true && moonlrscale <= .548 ){
   			moonlrscale = moonlrscale +.0015;

   		
   		}
   		
   		
   		// Both sides share CENTERY - sl / 4 + dur7, so the last test reduces to dur14 < dur1 *
   		// 1.5; with dur1 at its final 55.5 the limit would be 83.25.
   		if (moonlrscale >= .548 && circlesmoveup == false && CENTERY - sl /4 + dur7 - (dur14) > CENTERY - sl /4 - dur1*1.5 + dur7){
			dur14 = dur14 + .5;
   		}
   		
   		// The same comparison reduced to dur14 >= dur1 * 1.5. On the first frame both are 0, so
   		// this already holds and circlesmoveup latches true then.
   		if (CENTERY - sl /4 + dur7 - (dur14) <= CENTERY - sl /4 - dur1*1.5 + dur7){

   			circlesmoveup = true;
   		}
   		
   		// These four latches are set on the first frame and stay set.
   		if (flowerWattach == false){

   			flowerWattach = true;
   			
   		}
   		
   		if (flowerWwgattach == false){

   			flowerWwgattach = true;
   			
   		}

   		if (flowerTattach == false){

   			flowerTattach = true;
   			
   		}
   		
   		if (flowerTwgattach == false){

   			flowerTwgattach = true;
   			
   		}
   		
   		// Glow sweep between 0 and 0.8 in steps of 0.005, about 160 frames each way; as with the
   		// star sweeps, the turning frame reverses and steps back at once.
   		if (flowerWwgAlpha <= .8 && flowerglowinc == true){
   			flowerWwgAlpha = flowerWwgAlpha +.005;
   		}
   		if (flowerWwgAlpha >= .8){
   			flowerglowinc = false;
   		}
   		
   		if (flowerWwgAlpha >= 0f && flowerglowinc == false){
   			flowerWwgAlpha = flowerWwgAlpha -.005;
   		}
   		
   		if (flowerWwgAlpha <= 0f){
   			flowerglowinc = true;
   		}
   		
   		
   		if (dur11 >= 120){

   			
   		}
   		
   		if (dur11 >= 125){

   			
   		}

      	if(dur12 >= .8){
      		
      	}
      	
      	System.gc();
			}
			});

		
		
		// Touches go to onSceneTouchEvent, and tilt readings, where the device has an
		// accelerometer, to onAccelerometerChanged.
		scene.setOnSceneTouchListener(this);
		// Readings go to onAccelerometerChanged; this service serves as both the context and the
		// listener.
		this.mEngine.enableAccelerometerSensor(this, this);
			return scene;
		}
	
	/**
	 * A sprite with its own PhysicsHandler registered as an update handler, so it moves by that
	 * handler's velocity on each managed update. Its constructor sets no velocity.
	 */
	private static class BallDock extends AnimatedSprite{
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public BallDock(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
        {
            if(mX < 0) {
            } else if(mX + getWidth() > 0) {
            }
            
            //top bottom
           if(mY < 0) {
           } else if(mY + getHeight() > 0) {
           }
            
            super.onManagedUpdate(pSecondsElapsed);
    }
	}
	
	/**
	 * Bobs vertically at 15 units per second, starting upward. It turns down when its top passes
	 * above CENTERY - 256 = 171 and up when its vertical midpoint passes below CENTERY, 427; its x
	 * speed starts at 0 and is only ever set to 0.
	 */
	private static class CenterCircle extends AnimatedSprite{
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		
		public CenterCircle(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(mPhysicsHandler);
			mPhysicsHandler.setVelocity(0, -15);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
        {
            if(mX < 0) {
                    mPhysicsHandler.setVelocityX(0);
            } else if(mX + getWidth() > CAMERA_WIDTH) {
                    mPhysicsHandler.setVelocityX(0);
            }
            
            //top bottom
           if(mY < CENTERY - 256) {
                   mPhysicsHandler.setVelocityY(15);
           } else if(mY + getHeight()/2 > CENTERY) {
                   mPhysicsHandler.setVelocityY(-15);
           }
            
            // The bound checks set the velocity first and super.onManagedUpdate then runs the
            // PhysicsHandler with it, so a turn takes effect in the same update.
            super.onManagedUpdate(pSecondsElapsed);
    }
	}

	/**
	 * Starts moving up at DEMO_VELOCITY, 35 units per second, and bounces between the top and
	 * bottom of the camera. The x bounces use DEMO_VELOCITY2X, which is 0, so it does not move
	 * sideways.
	 */
	private static class RightCircle extends AnimatedSprite
	{
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	        
		public RightCircle(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(mPhysicsHandler);
	        mPhysicsHandler.setVelocity(0, -DEMO_VELOCITY);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
        {
            if(mX < 0) {
                    mPhysicsHandler.setVelocityX(DEMO_VELOCITY2X);
            } else if(mX + getWidth() > CAMERA_WIDTH) {
                    mPhysicsHandler.setVelocityX(-DEMO_VELOCITY2X);
            }
            
            //top bottom
           if(mY < 0) {
                   mPhysicsHandler.setVelocityY(DEMO_VELOCITY);
           } else if(mY + getHeight() > CAMERA_HEIGHT) {
                   mPhysicsHandler.setVelocityY(-DEMO_VELOCITY);
           }
            
            super.onManagedUpdate(pSecondsElapsed);
    }
	}

	/**
	 * Moves right at 15 units per second, turning right when x falls below 128 and left when x
	 * plus its height exceeds CENTERY, 427. Its y speed is 0 and the edge checks only set it to 0
	 * again.
	 */
	private static class LeftCircle extends AnimatedSprite
	{
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
		
		public LeftCircle(final float pX, final float pY, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(mPhysicsHandler);
			mPhysicsHandler.setVelocity(15, 0);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
        {
            if(mX < 128) {
                    mPhysicsHandler.setVelocityX(15);
            } else if(mX + getHeight() > CENTERY) {
                    mPhysicsHandler.setVelocityX(-15);
            }
            
            //top bottom
           if(mY < 0) {
                   mPhysicsHandler.setVelocityY(0);
           }else if(mY + getHeight() > CAMERA_HEIGHT) {
                   mPhysicsHandler.setVelocityY(0);
           }
            
            super.onManagedUpdate(pSecondsElapsed);
    }
	}
		
	// AnimatedSprite drawn with dithering enabled
	public class GradientSprite extends AnimatedSprite{
		/**
		 * A non-static inner class, so each instance keeps a reference to its enclosing v1.
		 */
		public GradientSprite(float pX, float pY, TiledTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
		}
		
		public GradientSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
		}
		
		/**
		 * Calls super first so the base sprite sets up its GL state, then enables GL dithering,
		 * which smooths colour banding in gradients; GL state persists, so dithering stays on for
		 * later draws until something disables it.
		 */
		@Override
		protected void onInitDraw(GL10 pGL) {
			super.onInitDraw(pGL);
			GLHelper.enableDither(pGL);
		}
	}
	
	/**
	 * Speed in scene units per second, used by RightCircle.
	 */
	private static final float DEMO_VELOCITY = 35;
	private static final float DEMO_VELOCITY2 = 0;
	private static final float DEMO_VELOCITYGX = 0;
	private static final float DEMO_VELOCITYGY = 35;
	private static float DEMO_VELOCITYGSX = 35;
	private static float DEMO_VELOCITYGSY = 35;
	private static final float DEMO_VELOCITYZV = 0;
	
	private static final float DEMO_VELOCITYPFX = 0;
	private static final float DEMO_VELOCITYPFY = 35;

	private static final float DEMO_VELOCITY2X = 0;
	private static final float DEMO_VELOCITY2Y = 0;
	
	@Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // A press is taken only with touchpointon and while no pulse is counting (touchdur ==
        // 0); the update loop runs the pulse and resets touch and touchdur.
        if(pSceneTouchEvent.isActionDown() && touchdur == 0 && touchpoint.compareToIgnoreCase("touchpointon") == 0) {
        	
                this.touchX = pSceneTouchEvent.getX();
                this.touchY = pSceneTouchEvent.getY();

                // Only raises the flag; the frame handler starts the faster pulse on its next
                // update.
                touch = true;

        }
        // Returns true for every event, ignored ones included, so each is reported as handled.
        return true;
	}

	/**
	 * Nothing runs after loading; the setup all happens in onLoadScene.
	 */
	@Override
	public void onLoadComplete() {
	}
	/**
	 * Maps tilt to the velocity range for newly spawned particles. A reading of x 0 and y 9.8
	 * gives x bounds 10 and -10 and y bounds 18 and -2; a reading with y near 0 gives -80 and
	 * -100, a fast rise.
	 */
	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		final float minVelocityX = (pAccelerometerData.getX() + 2) * 5;
		final float maxVelocityX = (pAccelerometerData.getX() - 2) * 5;
		final float minVelocityY = (pAccelerometerData.getY() - 8) * 10;
		final float maxVelocityY = (pAccelerometerData.getY() - 10) * 10;
		this.mVelocityInitializer.setVelocity(minVelocityX, maxVelocityX, minVelocityY, maxVelocityY);
	}

	@Override
	public void onUnloadResources() {
	}
	
	@Override
	public void onPauseGame() {}

	/**
	 * Calls the superclass onResume directly, bypassing this class's onResume override, which does
	 * the same.
	 */
	@Override
	public void onResumeGame() {
		super.onResume();
	}


	@Override
	public void onResume()
	{
		super.onResume();
	}



	/**
	 * Reads all eight settings whatever key changed, so pKey may be null, as in the call from
	 * onLoadScene. The values only land in the new* fields; the frame handler applies them on its
	 * next update and then clears mSettingsChanged. Each default equals the starting current value
	 * of its field.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String pKey) {
		this.newheartcolor = prefs.getString("livewallpaper_testpattern", "tworedheartsbeating");
		this.newheartrate = prefs.getString("livewallpaper_testpattern2", "normal");
		this.newbgcolor = prefs.getString("livewallpaper_testpattern3", "pink");
		this.newcenterglow = prefs.getString("livewallpaper_testpattern4", "centerglowconstantbright");
		this.newflowercolor = prefs.getString("livewallpaper_testpattern5", "pinkflowers");
		this.newstars = prefs.getString("livewallpaper_testpattern6", "fast");
		this.newclock = prefs.getString("livewallpaper_testpattern7", "clockhms");
		this.newtouchpoint = prefs.getString("livewallpaper_testpattern9", "touchpointon");
		
		this.mSettingsChanged = true;
		
		}

}
