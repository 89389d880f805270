/*
 * An Android game activity for a 9 by 7 jewel board. It reads texture regions, sounds and
 * per-level grid strings, then builds a game scene run by a JewelBoard, plus two dimmed overlay
 * scenes for pausing and for the level result. Touches and the back key are forwarded to the board
 * or open the pause overlay. Small pools hand out jewel, bomb and ray sprites for reuse. Ads and
 * the music track shared through MainActivity follow the activity's lifecycle. The callback at 147
 * must run before loadLevelGrid or any obtain method, because it creates gridValues and the sprite
 * pools.
 */
package com.ralvator.jewelquest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.ralvator.jewelquest.sprite.BombSprite;
import com.ralvator.jewelquest.sprite.Jewel;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.opengl.c.a.b.a.a;

public class JewelQuestActivity extends org.andengine.e.a.g implements org.andengine.c.c.c {

	/**
	 * These are static, so a value written by a() outlives this instance and is what the next
	 * instance's onCreate test against 720 sees.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 720;	
	
	/**
	 * It receives message 0 from showInterstitialAd and 1 from loadInterstitialAd. Because it is
	 * created during construction on the activity's thread, those messages run on that thread's
	 * looper whatever thread sends them.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new MessageHandler(this);

	/*
	 * gfx
	 */
	private org.andengine.b.a.a_2 camera;
	private org.andengine.opengl.c.a.a.c textureAtlas;
	public int level;
	public org.andengine.opengl.c.c.d gameBgRegion;
	public org.andengine.opengl.c.c.d topRegion;
	public org.andengine.opengl.c.c.f[] jewelRegions;
	public org.andengine.opengl.c.c.f[] bombRegions;
	public org.andengine.opengl.c.c.f blockRegion;
	public org.andengine.opengl.c.c.f bombRayRegion;
	public org.andengine.opengl.c.c.f rayVRegion;
	public org.andengine.opengl.c.c.f rayHRegion;
	public org.andengine.opengl.c.c.f[] fontRegions;
	public org.andengine.opengl.c.c.f arrowsHRegion;
	public org.andengine.opengl.c.c.f arrowsVRegion;
	public org.andengine.opengl.c.c.d bottomRegion;
	public org.andengine.opengl.c.c.d timeBgRegion;
	public org.andengine.opengl.c.c.d timeBarRegion;
	public org.andengine.opengl.c.c.d overBgRegion;
	public org.andengine.opengl.c.c.f nextRegion;
	public org.andengine.opengl.c.c.f resetRegion;
	public org.andengine.opengl.c.c.f menuRegion;
	public org.andengine.opengl.c.c.d[] starRegions;
	public org.andengine.opengl.c.c.f pauseRegion;
	public org.andengine.opengl.c.c.d pauseTitleRegion;	
	public org.andengine.opengl.c.c.f resumeRegion;
	public org.andengine.opengl.c.c.f pauseMenuRegion;	
	
	/*
	 * audio
	 */
	public boolean effectEnabled;
	public boolean musicEnabled;
	public org.andengine.a.c.a_2[] soundStarok;
	public org.andengine.a.c.a_2 soundRemove;
	public org.andengine.a.c.a_2 soundBomb;
	public org.andengine.a.c.a_2 soundRay;
	public org.andengine.a.c.a_2 soundWin;
	public org.andengine.a.c.a_2 soundLose;
	public org.andengine.a.c.a_2 soundSwap;
	public org.andengine.a.c.a_2 soundFall;
	public org.andengine.a.c.a_2 soundNoMove;
	
	
	private org.andengine.f.g.b levelLoader;
	/**
	 * Keyed by level id, each entry is read by loadLevelGrid as a comma-separated string of at
	 * least 63 integers.
	 */
	SparseArray levelData;
	/**
	 * These five pools are created in the callback at 147 and only grow; the obtain methods append
	 * to them and nothing here removes from them.
	 */
	private ArrayList jewelSprites;
	private ArrayList bombSprites;
	private ArrayList rayBombSprites;
	private ArrayList rayVSprites;
	private ArrayList rayHSprites;
	
	/*
	 * ads
	 */
	private com.google.android.gms.ads.f adView;
	com.google.android.gms.ads.g interstitialAd;
	b_2 adRequest;
		
	/**
	 * It holds 9 rows of 7 columns. loadLevelGrid overwrites it and returns the same array on each
	 * call, so every caller shares one grid.
	 */
	private int[][] gridValues;
	
	JewelBoard gameController;

	/*
	 * pause scene init 
	 */
	public org.andengine.c.c.b.a_2 pauseScene;
	
	/*
	 * over scene init
	 */
	public com.ralvator.widget.CounterText totalText;
	public com.ralvator.widget.CounterText timeBonusText;
	public com.ralvator.widget.CounterText bestScoreText;
	public com.ralvator.widget.CounterText scoreText;
	
	public org.andengine.c.c.b.a_2 overScene;
	public org.andengine.c.e.a_2 nextButton;
	public org.andengine.c.e.a_2 resetButton;
	public org.andengine.c.e.a_2 menuButton;
	public org.andengine.c.e.e starSprite1;
	public org.andengine.c.e.e starSprite2;
	public org.andengine.c.e.e starSprite3;

	
	
	@Override
	public org.andengine.b.c.b a() {		
		screenWidth = MainActivity.cameraHeight;
		screenHeight = MainActivity.cameraWidth;	
		
		// The camera spans the full screenWidth by screenHeight area from the origin, so the
		// overlay backgrounds below, sized the same, cover it exactly.
		this.camera = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
		camera.a(-100, 100);
		
		final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED, 
				new org.andengine.b.c.a.b(),
				this.camera);

		engineOptions.d().a(true).b(true);

		return engineOptions;
	}

	@Override
	public void a(org.andengine.c.c.e scene, org.andengine.e.d callback) {
		callback.a();
		
	}

	@Override
	public void a(org.andengine.e.b callback) {
		// Allocations happen before loading, so nothing that runs after callback.a() finds a null
		// pool or grid.
		gridValues = new int[9][7];
		
		this.jewelSprites = new ArrayList();
		this.bombSprites = new ArrayList();		
		this.rayBombSprites = new ArrayList();
		this.rayVSprites = new ArrayList();
		this.rayHSprites = new ArrayList();
		
		/*
		 * load all the data needed here
		 */
		loadGraphics();
		loadSounds();
		loadLevelData();

		callback.a();
	}

	private void loadLevelData() {
		// A missing "level" extra falls back to level 1.
		level = getIntent().getIntExtra("level", 1);
		
		levelLoader = new org.andengine.f.g.b();
		levelLoader.a("level/");
		levelLoader.a("level", new NullEntityFactory(this));
		levelLoader.a("entity", new LevelDataParser(this));
		levelData = new SparseArray();
		
		// An IOException is only printed, so levelData stays as it was created. loadLevelGrid
		// would then get null from get and fail before parsing.
		try {
			levelLoader.a(getAssets(), "level.odx");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadGraphics() {
		org.andengine.opengl.c.a.a.b.a("gfx/");

		// Every region below is packed into this single 2048 by 2048 atlas, so they must all fit
		// together.
		this.textureAtlas = new org.andengine.opengl.c.a.a.c(
				X.h(), 2048, 2048,
				org.andengine.opengl.c.f.b);

		gameBgRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "gamebg.tex");
		topRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "top.tex");
		
		// the first six jewel types use 4x4 frames, the special ones 10x1
		jewelRegions = new org.andengine.opengl.c.c.f[9];
		for (int i = 0; i < 6; i++) {
			jewelRegions[i] = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "jewels" + i + ".tex", 4, 4);
		}
		
		// With nine slots this loop fills indexes 6, 7 and 8.
		for (int i = 6; i < jewelRegions.length; i++) {
			jewelRegions[i] = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "jewels" + i + ".tex", 10, 1);
		}
		
		// There are six bomb types, indexes 0 to 5, each cut into 3 by 3 frames.
		// obtainBombSprite's type argument indexes this array.
		bombRegions = new org.andengine.opengl.c.c.f[6];
		for (int i = 0; i < bombRegions.length; i++) {
			bombRegions[i] = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "bomb"+i+".tex", 3, 3);
		}

		blockRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "block.tex", 14, 2);
		bombRayRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "bombray.tex", 10, 1);
		rayVRegion =  org.andengine.opengl.c.a.a.b.a(this.textureAtlas,this, "rayv.tex", 4, 1);
		rayHRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "rayh.tex", 1, 4);
		fontRegions = new org.andengine.opengl.c.c.f[2];
		for (int i = 0; i < fontRegions.length; i++) {
			fontRegions[i] = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, "font"+i+".tex", 1, 10);
		}
		
		arrowsHRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "arrows_h.tex", 1, 5);
		arrowsVRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "arrows_v.tex", 5, 1);
		bottomRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "bottom.tex");
		timeBgRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "timebg.tex");
		timeBarRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "timebar.tex");
		overBgRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "overbg.tex");
		nextRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "next.tex",1,2);
		resetRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "reset.tex",1,2);
		menuRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "menu.tex",1,2);		
		starRegions = new org.andengine.opengl.c.c.d[3];
		for (int i = 0; i < starRegions.length; i++) {
			starRegions[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "star"+i+".tex");
		}
		
		pauseRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "pause.tex",1, 2);
		pauseTitleRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "pausetitle.tex");
		resumeRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "resume.tex",1,2);
		pauseMenuRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "pausemenu.tex",1,2);
		
		// All regions are added before this call. If it throws, the trace is printed and f() still
		// runs on the atlas.
		try {
			this.textureAtlas
					.a(new a(0, 1, 1));
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		this.textureAtlas.f();
	}

	private void loadSounds() {
		// Both flags default to true when the "data" preferences hold no value. effectEnabled
		// later gates every call to playSound.
		SharedPreferences config = getSharedPreferences("data",
				Context.MODE_APPEND);
		effectEnabled = config.getBoolean("effect", true);
		musicEnabled = config.getBoolean("music", true);
		
		// A load that throws leaves that field and every field assigned after it in this block
		// null.
		try {
			org.andengine.a.c.b.a("audio/");

			soundStarok = new org.andengine.a.c.a_2[3];
			for (int i = 0; i < soundStarok.length; i++) {
				soundStarok[i] = org.andengine.a.c.b.a(this.s(), this, "starok"
					+ i + ".ogg");
			}
			
			soundRemove = org.andengine.a.c.b.a(this.s(), this, "remove.ogg");
			soundRay = org.andengine.a.c.b.a(this.s(), this, "ray.ogg");
			soundWin = org.andengine.a.c.b.a(this.s(), this, "win.ogg");
			soundLose = org.andengine.a.c.b.a(this.s(), this, "lose.ogg");
			soundFall = org.andengine.a.c.b.a(this.s(), this, "fall.ogg");
			soundNoMove = org.andengine.a.c.b.a(this.s(), this, "nomove.ogg");
			soundBomb = org.andengine.a.c.b.a(this.s(), this, "bomb.ogg");
			soundSwap = org.andengine.a.c.b.a(this.s(), this, "swap.ogg");
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(org.andengine.e.c callback) {
		// The board is created and filled before the overlay scenes are built. scene.a(this) hands
		// over this activity, whose a(scene, event) below reads MotionEvent actions.
		final org.andengine.c.c.e scene = new org.andengine.c.c.e();
		gameController = new JewelBoard(scene, this);
		gameController.createBoard();
		scene.a(new UpdateHandlerAdapter(this));
		createOverScene();
		createPauseScene();
		
		scene.a(this);	
		scene.c(true);
		callback.a(scene);
	}

	/**
	 * It builds the pause overlay: a black rectangle over the whole screen at alpha 0.6 with
	 * standard alpha blending, then a title and two buttons.
	 */
	private void createPauseScene() {
		pauseScene = new org.andengine.c.c.b.a_2(camera);
		pauseScene.a(false);
		
		org.andengine.c.b.a_2 background = new org.andengine.c.b.a_2(0, 0,
				screenWidth, screenHeight, q());
		background.a_(0, 0);
		pauseScene.b(background);
		background.a(0, 0, 0);
		background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.d(0.6f);
		
		org.andengine.c.e.e titleSprite = new org.andengine.c.e.e(0, 0, pauseTitleRegion, q());
		// The title's second coordinate centres it in the nine-row span. For example, with
		// cellSize 56 the rows span 504, and a title whose A() is 104 sits 200 past boardOffsetY.
		titleSprite.a_(screenWidth - 160, JewelBoard.boardOffsetY + (9*JewelBoard.cellSize - titleSprite.A())/2);
		
		org.andengine.c.e.a_2 resumeButton = new OptionsButton(this, 0, 0, resumeRegion, q());
		org.andengine.c.e.a_2 pauseMenuButton = new ExitButton(this, 0, 0, pauseMenuRegion, q());
		
		// The resume button sits 100 units before the title on the first axis and is centred on it
		// on the second. If the title's A() is 80 and the button's is 60, the offset is 10. The
		// menu button repeats the 100-unit step from resume.
		resumeButton.a_(titleSprite.m() - 100, titleSprite.n()+ (titleSprite.A()-resumeButton.A())/2);		
		pauseMenuButton.a_(resumeButton.m()-100, resumeButton.n());
		
		// Each button is both attached with b and passed to a. The title is attached last.
		pauseScene.b(resumeButton);
		pauseScene.b(pauseMenuButton);	
		pauseScene.a(resumeButton);
		pauseScene.a(pauseMenuButton);
		pauseScene.b(titleSprite);
	}
	
	
	/**
	 * It builds the result overlay: the same dimmed full-screen rectangle, a panel centred like
	 * the pause title, four counters, three stars and three buttons.
	 */
	private void createOverScene() {
		
		overScene = new org.andengine.c.c.b.a_2(camera);
		overScene.a(false);
		
		org.andengine.c.b.a_2 background = new org.andengine.c.b.a_2(0, 0,
				screenWidth, screenHeight, q());
		background.a_(0, 0);
		overScene.b(background);
		background.a(0, 0, 0);
		background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.d(0.6f);
		
		org.andengine.c.e.e overBg = new org.andengine.c.e.e(0, 0,overBgRegion , q());
		// The first coordinate centres the panel horizontally using c_(). The second uses the same
		// nine-row formula as the pause title.
		overBg.a_((screenWidth - overBg.c_())/2,  JewelBoard.boardOffsetY + (9* JewelBoard.cellSize-overBg.A())/2);
		overScene.b(overBg);
		
		// The four counters are built with identical arguments and differ only in the positions
		// set below.
		scoreText = new com.ralvator.widget.CounterText(6, 21, 96, false, fontRegions[0], overScene, this);
		scoreText.attachTo(overBg);
		timeBonusText = new com.ralvator.widget.CounterText(6, 21, 96, false, fontRegions[0], overScene, this);
		timeBonusText.attachTo(overBg);
		
		totalText = new com.ralvator.widget.CounterText(6, 21, 96, false, fontRegions[0], overScene, this);
		totalText.attachTo(overBg);
		
		bestScoreText = new com.ralvator.widget.CounterText(6, 21, 96, false, fontRegions[0], overScene, this);
		bestScoreText.attachTo(overBg);
		
		
		// The four counters sit 32 units apart, from 162 down to 66, with scoreText at the
		// largest offset.
		scoreText.setPosition(162, 200);
		timeBonusText.setPosition(130, 200);
		totalText.setPosition(98, 200);
		bestScoreText.setPosition(66, 200);
		
		// The stars are children of overBg, so their positions are relative to the panel rather
		// than to the screen.
		starSprite1 = new org.andengine.c.e.e(0,0,starRegions[0].j(), q());
		overBg.b(starSprite1);
		starSprite1.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		starSprite1.a_(200, 58);
		
		starSprite2 = new org.andengine.c.e.e(0,0, starRegions[1].j(), q());
		overBg.b(starSprite2);
		starSprite2.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		starSprite2.a_(214, 143);
		
		starSprite3 = new org.andengine.c.e.e(0,0, starRegions[2].j(), q());
		overBg.b(starSprite3);
		starSprite3.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		starSprite3.a_(200, 240);
		
		nextButton = new SoundButton(this, 0, 0, nextRegion, q());
		// The second coordinate centres next on the panel. If overBg.A() is 300 and nextButton.A()
		// is 100, the button sits 100 past overBg.n().
		nextButton.a_(overBg.m()-4, overBg.n()+ (overBg.A() - nextButton.A())/2 );
		overScene.b(nextButton);
		overScene.a(nextButton);
		
		resetButton = new SpinButton(this, 0, 0, resetRegion, q());
		menuButton = new QuitButton(this, 0, 0, menuRegion, q());
		// This leaves a 30-unit gap on each side of next along the second axis. Reset sits before
		// it by its own A() plus 30, and menu sits after it by next's A() plus 30.
		resetButton.a_(nextButton.m(), nextButton.n()-resetButton.A()-30);		
		menuButton.a_(nextButton.m(), nextButton.n()+nextButton.A()+30);
		overScene.b(resetButton);
		overScene.a(resetButton);
		overScene.b(menuButton);
		overScene.a(menuButton);
	}
	
	/**
	 * Both methods only wrap a runnable and pass it to the inherited a(Runnable); the work happens
	 * in StartTaskRunnable and StopTaskRunnable.
	 */
	final void runRestartTask() {
		a(new StartTaskRunnable(this));
	}
	
	final void runResumeTask() {
		a(new StopTaskRunnable(this));
	}
	
	/**
	 * Input is ignored while gameController.scene.b() is true or the board state is anything but
	 * 2, and true is returned in every case.
	 */
	@Override
	public boolean a(org.andengine.c.c.e pScene,
			org.andengine.d.b.a_2 event) {
		if(!gameController.scene.b()){
		if( gameController.state == 2 ){
			// ACTION_DOWN selects a cell and stores the touch point, ACTION_MOVE forwards drag
			// positions, and ACTION_UP is accepted with no action.
			if (event.e() == MotionEvent.ACTION_DOWN) {
				int x = (int) event.b();
				int y = (int) event.c();
				
				gameController.touchX = x;
				gameController.touchY = y;
						
				// Both offsets are checked first because integer division truncates toward zero,
				// so a touch slightly above or left of the board would otherwise map to row or
				// column 0.
				if ((x >= JewelBoard.boardOffsetX)
						&& (y >= JewelBoard.boardOffsetY)) {
					// For example, with boardOffsetX 10 and cellSize 56, x = 130 gives (130 - 10)
					// / 56 = column 2.
					int row = (y - JewelBoard.boardOffsetY) / JewelBoard.cellSize;
					int col = (x - JewelBoard.boardOffsetX) / JewelBoard.cellSize;

					// These bounds match gridValues, 9 rows by 7 columns, so a touch past the
					// board's far edges is dropped.
					if((row>=0 && row < 9) && (col>=0 && col < 7)){
						gameController.onCellTouched(row, col);
					}
				}
			} else if (event.e() == MotionEvent.ACTION_MOVE) {
				// Drag positions are passed raw, not converted to cells. The board receives the
				// start point through touchX and touchY set on ACTION_DOWN.
				gameController.onDrag(event.b(),event.c() );
			}else if (event.e() == MotionEvent.ACTION_UP){
				
			}
		}
	}
		return true;
	}

	/**
	 * Values are read row-major: row 2, column 3 uses element 2 * 7 + 3 = 17. Values after the
	 * 63rd are ignored. Fewer than 63 throws ArrayIndexOutOfBoundsException, and a value with
	 * spaces or non-digits makes parseInt throw NumberFormatException.
	 */
	public int[][] loadLevelGrid(int levelID ){
		final String[] splited = ((String) levelData.get(levelID)).split(",");
		for (int i = 0; i < gridValues.length; i++) {
			for (int j = 0; j < gridValues[i].length; j++) {
				gridValues[i][j] = Integer.parseInt(splited[i*7+j]);			
			}
		}
		return gridValues;
	};	
	
	@Override
	protected int b() {
		return R.layout.game;
	}		
	
	/**
	 * It reuses the first pooled jewel of the requested type whose c() is false, calling q() and
	 * restoring TAG_RESTING on it. Otherwise it appends a new 56 by 56 jewel, so the pool grows
	 * with peak demand. The type must index jewelRegions, so 0 to 8.
	 */
	public Jewel obtainJewelSprite(
			int type) {
		for (int i = 0; i < this.jewelSprites.size(); i++) {
			final Jewel jewel = (Jewel) this.jewelSprites
					.get(i);
			if (!jewel.c() && jewel.getType() == type) {
				jewel.q();
				jewel.b(Jewel.TAG_RESTING);
				return jewel;
			}
		}

		final Jewel jewel = new Jewel(0, 0,
				56, 56,
				jewelRegions[type].k(),q());
		jewel.setType(type);
		jewel.a(false);
		jewel.c(90);
		jewel.b(Jewel.TAG_RESTING);
		this.jewelSprites.add(jewel);		

		return jewel;
	}

	@Override
	protected int c() {
		return R.id.andengine_surface;
	}	
	
	/**
	 * Unlike obtainJewelSprite, a reused sprite is returned without any reset. type must index
	 * bombRegions, so 0 to 5.
	 */
	public BombSprite obtainBombSprite(
			int type) {
		for (int i = 0; i < this.bombSprites.size(); i++) {
			final BombSprite bombSprite = (BombSprite) this.bombSprites.get(i);
			if (!bombSprite.c() && bombSprite.getType() == type) {
				return bombSprite;
			}
		}

		// The type is set after construction, so the reuse check above can match it on later
		// calls.
		final BombSprite bombSprite = new BombSprite(0, 0,
				bombRegions[type].k(), q());
		bombSprite.a(false);
		bombSprite.setType(type);
		this.bombSprites.add(bombSprite);

		return bombSprite;
	}
	
	public void hideLoadingImage() {
		runOnUiThread(new HideLoadingThread(this));				
	}

	/**
	 * Ids 0, 1, 2 and 5 to 9 each play one sound. Ids 3, 4 and any other value play nothing. When
	 * effects are off, every id is silent.
	 */
	public void playSound(final int id) {
		if (effectEnabled) {
			switch (id) {
			case 0:
				soundSwap.d();
				break;
			case 1:
				soundRemove.d();
				break;
			case 2:
				soundBomb.d();
				break;
			case 5:
				soundRay.d();
				break;
			case 6:
				soundWin.d();
				break;
			case 7:
				soundLose.d();
				break;
			case 8:
				soundNoMove.d();
				break;
			case 9:
				soundFall.d();
				break;
			default:
				break;
		}
		
		}
	}

	/**
	 * This pool ignores type, so any pooled ray-bomb sprite whose c() is false is handed out as
	 * is. New ones are built at 100 by 100.
	 */
	public BombSprite obtainRayBombSprite() {
		for (int i = 0; i < this.rayBombSprites.size(); i++) {
			final BombSprite bombSprite = (BombSprite) this.rayBombSprites.get(i);
			if (!bombSprite.c()) {
				return bombSprite;
			}
		}

		final BombSprite bombSprite = new BombSprite(0, 0, 100, 100,
				bombRayRegion.k(), q());
		bombSprite.a(false);
		this.rayBombSprites.add(bombSprite);

		return bombSprite;
	}

	/**
	 * This follows the same reuse rule as obtainRayBombSprite but builds new sprites without an
	 * explicit size. obtainRayHSprite below does the same for the horizontal ray region.
	 */
	public BombSprite obtainRayVSprite() {
		for (int i = 0; i < this.rayVSprites.size(); i++) {
			final BombSprite bombSprite = (BombSprite) this.rayVSprites.get(i);
			if (!bombSprite.c()) {
				return bombSprite;
			}
		}

		final BombSprite bombSprite = new BombSprite(0, 0,
					rayVRegion.k(),q());
		bombSprite.a(false);
		this.rayVSprites.add(bombSprite);

		return bombSprite;
	}
	public BombSprite obtainRayHSprite() {
		for (int i = 0; i < this.rayHSprites.size(); i++) {
			final BombSprite bombSprite = (BombSprite) this.rayHSprites.get(i);
			if (!bombSprite.c()) {
				return bombSprite;
			}
		}

		final BombSprite bombSprite = new BombSprite(0, 0,
				rayHRegion.k(), q());
		bombSprite.a(false);
		this.rayHSprites.add(bombSprite);

		return bombSprite;
	}	
	
	@Override
	public void h() {
		super.h();
		if(MainActivity.musicEnabled && MainActivity.musicTrack != null && !MainActivity.musicTrack.i() ){
			MainActivity.musicTrack.d();		
		}
	}

	@Override
	public void i() {
		super.i();
		if(MainActivity.musicEnabled && MainActivity.musicTrack != null && MainActivity.musicTrack.i() ){
			MainActivity.musicTrack.e();
		}
	}

	/**
	 * These only post message 0 or 1, so any thread may call them.
	 */
	public void showInterstitialAd(){
		handler.sendEmptyMessage(0);
	}
	
	public void loadInterstitialAd(){
		handler.sendEmptyMessage(1);
	}
		
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The banner is added only when screenHeight is not 720. It is anchored at the bottom
		// centre over the game view and asks for an ad at once.
		if(screenHeight != 720){
			adView = new com.google.android.gms.ads.f(this);
	        adView.a("YOUR_AD_UNIT_ID");
	        adView.a(com.google.android.gms.ads.e.a);

	        FrameLayout.LayoutParams adsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        adsParams.bottomMargin = 0;
	        adsParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	        this.addContentView(adView, adsParams);

	        adView.a(new d_2().a());
		}
		
		// The interstitial and a built request are kept, so a later message 1 can load with
		// adRequest.
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.a("YOUR_AD_UNIT_ID");
		adRequest = new d_2().a();
		
	}	
	
	
	@Override
	protected void onDestroy() {
		// The banner is released before super.onDestroy tears the activity down.
		if (adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true; 
		// For the back key handled stays true and super is not called, so the key is consumed and
		// never closes the activity, even when nothing is paused.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A back press while scene.b() is already true does nothing more. Otherwise it flags
			// the board as paused, pauses the music, shows the pause overlay and requests an
			// interstitial.
			if (!gameController.scene.b()) {
				gameController.isPaused = true;					
				if(MainActivity.musicEnabled && MainActivity.musicTrack != null){
					MainActivity.musicTrack.e();	
				}
				gameController.scene.a(pauseScene);	
				showInterstitialAd();	
			}
		}else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	
	@Override
	public void onPause() {		
		// The banner is paused before super.onPause, and onResume resumes it only after
		// super.onResume, mirroring the order.
		if (adView != null) {
			adView.c();
		}
				
		super.onPause();
	};
	
	@Override
	public void onResume() {
		super.onResume();		
		if (adView != null) {
			adView.d();
		}
	};	
}
