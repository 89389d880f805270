/*
 * Menu activity driven by the engine's lifecycle overrides. a() sizes the camera by aspect ratio
 * and builds the engine options. The resource callback loads the saved audio flags and sounds
 * before the textures, and the scene callback builds a two-layer menu with title, start, more,
 * music and effect buttons. The layout also holds a score grid next to the render surface.
 * viewState records which one is visible, and switchView flips between them through
 * ViewSwitchRunnable on the UI thread. The music and effect flags and sounds are static and are
 * read directly by the button classes.
 */
package com.ralvator.jewelquest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends org.andengine.e.a.g {
	/**
	 * The default camera size is 720 by 480. configureCamera may replace it before the camera is
	 * built, and the menu layout code reads these values.
	 */
	public static int cameraWidth = 720;
	public static int cameraHeight = 480;
	private org.andengine.b.a.a_2 camera;
	private org.andengine.c.c.e menuScene;
	public org.andengine.opengl.c.c.d mainBgTexture;
	public org.andengine.opengl.c.c.d titleTexture;
	public org.andengine.opengl.c.c.f startTexture;
	public org.andengine.opengl.c.c.f moreTexture;
	private org.andengine.opengl.c.a.a.c textureAtlas;
	public com.ralvator.common.ButtonAtlas musicButtonAtlas;
	public org.andengine.opengl.c.c.d musicButtonTexture;
	public com.ralvator.common.ButtonAtlas effectButtonAtlas;
	public org.andengine.opengl.c.c.d effectButtonTexture;
	public static org.andengine.a.b.a_2 musicTrack;
	public static org.andengine.a.c.a_2 effectSound;
	public static boolean musicEnabled;
	public static boolean effectEnabled;
	RenderSurfaceView surfaceView;
	FrameLayout optionView;
	/**
	 * viewState is 1 while the render surface shows, 2 while the score grid shows and -1 while a
	 * switch is pending. It is 0 only before e_ runs.
	 */
	int viewState = 0;
	ScoreAdapter scoreAdapter;
	ArrayList scoreEntries;
	int topLevel;
	
	// Widen the camera for wide screens; otherwise the current size is kept
	private void configureCamera() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Both ratios are tested, so either orientation counts. For example, 1920x1080 gives 1.78
		// and selects 854x480, 1280x800 gives 1.6 and selects 800x480, and 1024x768 gives 1.33 and
		// matches neither branch.
		if((float)displayMetrics.widthPixels/displayMetrics.heightPixels>=1.7f
		|| (float)displayMetrics.heightPixels/displayMetrics.widthPixels>=1.7f){
			cameraWidth = 854;
			cameraHeight = 480;
		} else if((float)displayMetrics.widthPixels/displayMetrics.heightPixels>=1.6f
		|| (float)displayMetrics.heightPixels/displayMetrics.widthPixels>=1.6f){
			cameraWidth = 800;
			cameraHeight = 480;
		}
	}
	
	private void loadTextures() {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		this.textureAtlas = new org.andengine.opengl.c.a.a.c(
				X.h(), 1024, 1024, org.andengine.opengl.c.f.b);
		this.mainBgTexture = org.andengine.opengl.c.a.a.b.a(
				this.textureAtlas, this, "mainbg.tex");
		this.titleTexture = org.andengine.opengl.c.a.a.b.a(
				this.textureAtlas, this, "titleen.tex");
		this.startTexture = org.andengine.opengl.c.a.a.b.a(
				this.textureAtlas, this, "start.tex", 2, 1);
		this.moreTexture = org.andengine.opengl.c.a.a.b.a(
				this.textureAtlas, this, "more.tex", 2, 1);
		try {
			this.textureAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		this.textureAtlas.f();
		
		this.musicButtonAtlas = new com.ralvator.common.ButtonAtlas(
				r(), 128, 64, org.andengine.opengl.c.f.b);
		// The music and effect images are chosen from musicEnabled and effectEnabled, so loadAudio
		// must already have read the preferences.
		this.musicButtonTexture = org.andengine.opengl.c.a.a.b.a(
				this.musicButtonAtlas, this, musicEnabled?"musicon.tex":"musicoff.tex", 0, 0);
		this.musicButtonAtlas.f();
		this.effectButtonAtlas = new com.ralvator.common.ButtonAtlas(
				r(), 128, 64, org.andengine.opengl.c.f.b);
		this.effectButtonTexture = org.andengine.opengl.c.a.a.b.a(
				this.effectButtonAtlas, this, effectEnabled?"effecton.tex":"effectoff.tex", 0, 0);
		this.effectButtonAtlas.f();
	}
	
	private void loadAudio() {
		SharedPreferences config = getSharedPreferences(
				"data", MODE_APPEND);
		// Both flags default to true when the data preferences hold no value.
		effectEnabled = config.getBoolean("effect", true);
		musicEnabled = config.getBoolean("music", true);
		// If loading throws, the trace is printed and musicTrack or effectSound keep their earlier
		// value, which is null on a first run.
		try {
			org.andengine.a.b.b.a("audio/");
			musicTrack = org.andengine.a.b.b.a(X.j(), this, "back.ogg");
			musicTrack.a(true);
			org.andengine.a.c.b.a("audio/");
			effectSound = org.andengine.a.c.b.a(s(), this, "button.ogg");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	
	final void switchView() {
		// The target mode is the state being left: 1 makes the runnable show the score grid, and
		// any other value returns to the surface. Setting -1 makes onKeyDown pass back presses to
		// the superclass until the runnable sets the new state.
		int newViewState = viewState;
		viewState = -1;
		runOnUiThread(new ViewSwitchRunnable(this,newViewState));
	}
	
	private void createMenuSprites() {
		org.andengine.c.e.e title = new org.andengine.c.e.e(0, 0,
				this.titleTexture, q());
		title.a_((cameraWidth - title.c_()) / 2, 5);
		// Layer 0 holds the background and the title. Layer 1 holds the buttons, which are also
		// handed to menuScene.a.
		this.menuScene.c(0).b(title);
		StartButton startButton = new StartButton(this,0,0,
				this.startTexture, q());
		startButton.a_((cameraWidth - startButton.c_()) / 2,
				(cameraHeight - startButton.A()) / 2 + 30);
		this.menuScene.c(1).b(startButton);
		this.menuScene.a(startButton);
	}
	
	private void createMenuButtons() {
		MoreButton moreButton = new MoreButton(this,165,519,
				this.moreTexture, this.q());
		moreButton.a_((cameraWidth - moreButton.c_()) / 2,
				cameraHeight - moreButton.A() - 6);
		this.menuScene.c(1).b(moreButton);
		this.menuScene.a(moreButton);
		
		MusicButton musicButton = new MusicButton(this,0,610,
				this.musicButtonTexture, this.q());
		// The music button sits 40 units left of the more button and the effect button 40 units
		// right of it, on the same row. These a_ calls replace the constructor coordinates.
		musicButton.a_(moreButton.m()
				-musicButton.c_() - 40, moreButton.n());
		this.menuScene.c(1).b(musicButton);
		this.menuScene.a(musicButton);
		
		EffectButton effectButton = new EffectButton(this,390,610,
				this.effectButtonTexture, this.q());
		effectButton.a_(moreButton.m()
				+moreButton.c_()+40, moreButton.n());
		this.menuScene.c(1).b(effectButton);
		this.menuScene.a(effectButton);
	}
	
	private void showExitDialog(){
		runOnUiThread(new ShowExitDialogTask(this));
	}
	
	final void loadScores(){
		// Entries are created only on the first call. Later calls update the same 100 objects in
		// place.
		if(scoreEntries.size()==0){
			for(int i=0;i<100;i++)
				scoreEntries.add(new ScoreEntry(this));
		}
		SharedPreferences config = getSharedPreferences(
				"data", MODE_APPEND);
		for(int i=0;i<100;i++){
			ScoreEntry scoreEntry = (ScoreEntry)scoreEntries.get(i);
			scoreEntry.level = i+1;
			// Each level reads the key topScore followed by its number, such as topScore7, with a
			// default of 0. For example, 65000 gives rank 3, 45000 rank 2, 39999 rank 1 and 0 rank
			// 0.
			scoreEntry.score = config.getInt("topScore"+scoreEntry.level, 0);
			// Rank 0 means the level has no score yet
			if(scoreEntry.score>=60000)
				scoreEntry.rank = 3;
			else if(scoreEntry.score>=40000)
				scoreEntry.rank = 2;
			else if(scoreEntry.score==0)
				scoreEntry.rank = 0;
			else 
				scoreEntry.rank = 1;
		}
		// topLevel is 1 when nothing is saved.
		topLevel = config.getInt("toplevel", 1);
	}

	@Override
	public org.andengine.b.c.b a() {
		// configureCamera must run first, because the camera is built from cameraWidth and
		// cameraHeight.
		configureCamera();
		this.camera = new org.andengine.b.a.a_2(0, 0, cameraWidth, cameraHeight);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(), this.camera);
		engineOptions.d().a(true).b(true);
		return engineOptions;
	}

	@Override
	public void a(org.andengine.c.c.e pScene, org.andengine.e.d callback) {
		callback.a();
		if(musicEnabled)
			musicTrack.d();
	}

	@Override
	public void a(org.andengine.e.b callback) {
		// loadAudio comes before loadTextures because it sets the flags that choose the button
		// images.
		loadAudio();
		loadTextures();
		callback.a();
	}

	@Override
	public void a(org.andengine.e.c callback) {
		this.menuScene = new org.andengine.c.c.e();
		// Two layers are added because the menu code uses layer 0 and layer 1 by index. The
		// background is placed on layer 0 before the title.
		int layerNum = 2;
		for (int i = 0; i < layerNum; i++) {
			this.menuScene.b(new org.andengine.c.a_2());
		}
		this.menuScene.a(false);
		org.andengine.c.e.e mainBgSprite = new org.andengine.c.e.e(0,0,
				cameraWidth,cameraHeight,this.mainBgTexture,this.q());
		this.menuScene.c(0).b(mainBgSprite);
		// Both helpers need menuScene and its layers, so they run after the loop.
		createMenuSprites();
		createMenuButtons();
		this.menuScene.c(true);
		callback.a(this.menuScene);
	}

	@Override
	protected int b() {
		return R.layout.main;
	}

	@Override
	protected int c() {
		return R.id.main_surface;
	}
	
	boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		try{
			PackageInfo info = pm.getPackageInfo(packagename,PackageManager.GET_ACTIVITIES);
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that path returns false.
			if(info != null) return true;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public void openMarketPage(){
		// a(0,1) chooses between two spellings of the publisher name in the search query.
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:"+
				(org.andengine.f.h.a.a(0,1)==0?"exampleStudio":"ExampleStudio")));
		startActivity(intent);
	}
	
	private Bitmap loadLevelBackground(){
		AssetManager assetManager = getAssets();
		InputStream in = null;
		// If the asset cannot be opened, the trace is printed, in stays null, decoding is given
		// null and close is skipped.
		try {
			in = assetManager.open("gfx/levelbg.tex");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	@Override
	protected void e_(){
		super.e_();
		// Setting viewState to 1 matches the visibility set below: surface shown, option view
		// hidden.
		viewState = 1;
		surfaceView = findViewById(R.id.main_surface);
		optionView = findViewById(R.id.optionview);
		surfaceView.setVisibility(View.VISIBLE);
		optionView.setVisibility(View.GONE);
		optionView.setBackgroundDrawable(new BitmapDrawable(loadLevelBackground()));
		// scoreEntries must exist before loadScores, which reads its size.
		scoreEntries = new ArrayList();
		loadScores();
		GridView gridView = findViewById(R.id.gridview);
		gridView.setAdapter(new ScoreAdapter(this));
		// The adapter is read back from the grid so that h and ViewSwitchRunnable refresh the
		// instance the grid uses.
		scoreAdapter = (ScoreAdapter)gridView.getAdapter();
		gridView.setOnItemClickListener(new ScoreItemClickListener(this));
		
		ImageButton backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new BackButtonListener(this));
	}
	
	@Override
	public void h() {
		super.h();
		// Coming back while the grid is visible reloads the scores from preferences and refreshes
		// the grid.
		if(viewState==2){
			loadScores();
			scoreAdapter.notifyDataSetChanged();
		}
		// d() runs only when music is enabled, the track exists and i() is false. The method i
		// below calls e() in the opposite case.
		if(musicEnabled && musicTrack!=null && !musicTrack.i())
			musicTrack.d();	
	}

	@Override
	public void i() {
		super.i();
		if(musicEnabled && musicTrack!=null && musicTrack.i())
			musicTrack.e();		
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK 
		&& event.getAction() == KeyEvent.ACTION_DOWN){
			// Back on the grid plays the click sound if enabled and returns to the surface, and
			// back on the surface opens the exit dialog. In any other state, such as -1 during a
			// switch, the superclass handles the key.
			if(viewState==2){
				if(effectEnabled)
					effectSound.d();
				switchView();
				return true;
			} else if(viewState==1){
				showExitDialog();
				return true;
			}
		}
	    return super.onKeyDown(keyCode, event);
	}
}
