/*
 * The game entry point, holding the shared state every screen reads: colors, the inverted flag,
 * fonts, batch, scores and screens. create loads only what the splash screen needs and shows it.
 * loadRestOfStuff must then run to load fonts, saved data, textures, sounds and chunks and build
 * the other screens, which stay in static fields and are reused. New high scores are saved and, on
 * Android, submitted to a Swarm leaderboard; uploadedScore records whether a submit succeeded.
 */
package com.albera.insight;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

public class Insight extends Game {

   public static final boolean DEMO = false;



    /**
     * The global flip state; objects compare their own flag against it to decide whether they are
     * solid or deadly.
     */
    public static boolean inverted;
    public static SpriteBatch batch;
	public static BitmapFont font ;
	
    public static BitmapFont bigFont;
    public static Color color;
    public static Color color2;
    public static Color overlayColor;
    public static int localDeathCount = 0;
    public static boolean swarmIsInitialized = false;
    
    public static int currentLevel;
    /**
     * Indexed by level 0 to 4, matching the five slots Data saves and the five boards getBoardID
     * knows.
     */
    public static int[] highScores = new int[5];
    public static boolean[] uploadedScore = new boolean[5];
    public static int unlockedLevels = 1;
    public static boolean swarmCheck;
    static Screen splashScreen;
	static Screen stageScreen;
	public static Insight instance;
	static Screen menuScreen;
	static Screen levelScreen;
	static Screen creditsScreen;
	public static boolean rainbow = false;
	private static float increment;
    public static boolean hard;
    public static boolean muted;
    
    private static InitSwarmCallback initSwarmCallback;
    
    public Insight() {}
    
	
	public Insight(InitSwarmCallback initSwarmCallback) {
		Insight.initSwarmCallback = initSwarmCallback;
	}

	@Override
	public void create() {
		
		instance = this;
    	TextureLoader.loadStartTextures();

    	batch = new SpriteBatch();

    	color = Color.BLACK;
    	color2 = Color.WHITE;
    	overlayColor = Color.RED;
    	
    	
    	splashScreen = new SplashScreen(this);
    	// No screen other than the splash exists yet; the others are built in loadRestOfStuff.
    	setScreen(splashScreen);
    	
    	// Lets the Back key reach screens as an ordinary key instead of closing the app.
    	Gdx.input.setCatchBackKey(true);
		rainbow = false;
	}
	
    public static void loadRestOfStuff()
	{
    	font = new BitmapFont(Gdx.files.internal("data/fonts/font.fnt"),
    			Gdx.files.internal("data/fonts/font_0.png"),false);	
    	font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    	bigFont = new BitmapFont(Gdx.files.internal("data/fonts/bigfont.fnt"),
    			Gdx.files.internal("data/fonts/bigfont_0.png"),false);	
    	bigFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	
    	// Runs after the fonts but before the swarmCheck test, because that flag comes from the
    	// save.
    	Data.load();
    	

    	if(swarmCheck)
    	{
    		initSwarm();
    	}

		TextureLoader.loadTextures();
		SoundManager.loadSounds();
		ChunkLoader.setMap();
		Chunks.loadChunks();
		
    	// Screens are built last because their constructors use loaded assets; CreditsScreen
    	// fetches a texture, for one.
    	stageScreen = new StageScreen(instance);
    	menuScreen = new MenuScreen(instance);
    	levelScreen = new LevelScreen(instance);
    	creditsScreen = new CreditsScreen(instance);
	}
    
    public static void highScore(){
    	// Only a strictly higher score is stored, and the upload flag is cleared first so the new
    	// best can be submitted.
    	if(StageScreen.score > highScores[currentLevel]){
    		uploadedScore[currentLevel] = false;
    		uploadScore(currentLevel,StageScreen.score);
    		highScores[currentLevel] = StageScreen.score;		
    		Data.save();
    	}
    }
    
    public static void uploadScore(final int level, int score){
    	if(Gdx.app.getType() == Application.ApplicationType.Android){
    		// Skips zero scores and levels whose current best was already submitted. The flag is
    		// set only in the callback when the result isn't -1, so a failed submit leaves it
    		// false.
    		if(!uploadedScore[level] && score > 0){
    			SwarmLeaderboard.submitScore(getBoardID(level) , score, "", new SwarmLeaderboard.SubmitScoreCB(){
    				@Override
    				public void scoreSubmitted(int result){
    					if(result != -1){
    						uploadedScore[level] = true;
    					}
    				}
				});
    		}
    	}
    }
    
    public static int getBoardID(int level)
    {
    	int id = 0;
    	// Any level outside 0 to 4 falls through and returns 0.
    	switch(level)
    	{
    		case 0:
    			id = 18705;
    			break;
    		case 1:
    			id = 18941;
    			break;
    		case 2:
    			id = 18943;
    			break;
    		case 3:
    			id = 18945;
    			break;
    		case 4:
    			id = 18947;
    			break;
    	}
    	return id;
    }
    
    public static void updateRainbow(float delta){
    	// The phase grows by 0.3 per second and resets to 0 once it passes 32.
    	increment += 0.3f * delta;
    	if(increment > 32){
    		increment = 0f;
    	}
    	// Each channel is a sine shifted 2 radians from the previous one and scaled into 0.01 to
    	// 0.99. At phase 0, red is 0.5, green about 0.95 and blue about 0.13.
    	float red = (float) (Math.sin(increment+0) * 0.49f + 0.5f);
    	while(red>1)
    	red -= 1.0f;
    	float green = (float) (Math.sin(increment+2) * 0.49f + 0.5f);
    	while(green>1)
    		green -= 1.0f;
    	float blue = (float) (Math.sin(increment+4) * 0.49f + 0.5f);
    	while(blue>1)
    		blue -= 1.0f;
    	
    	
    	// Only color changes; color2 stays as set in create.
    	color = new Color(red, green, blue, 1);
    }
    public static void checkUnlocks(){
		// Scans from the highest level down, stops at the first score of 5000 or more, and unlocks
		// the level after it. Scores of 5000 on level 0 and 6000 on level 2 give 4.
		for(int i = 4; i >=0 ;i--){
			if(highScores[i] >= 5000){
				unlockedLevels = i+2;
				break;
			}
		}
    }
    
    public static void save(){
    	Data.save();
    }
    
    /**
     * Supplied by the launcher through the one-argument constructor; initSwarm hands it the login
     * listener.
     */
    public interface InitSwarmCallback {
        void init(SwarmLoginListener listener);
    }
    
    public static void initSwarm() {
    	SwarmLoginListener listener = new SwarmLoginListener() {
			
			@Override
			public void userLoggedOut() {

				
			}
			
			@Override
			public void userLoggedIn(SwarmActiveUser user) {
				// A successful login turns swarmCheck on, and Data.save persists it so the next
				// start signs in again.
				swarmCheck = true;	
			}
			
			@Override
			public void loginStarted() {
				
			}
			
			@Override
			public void loginCanceled() {
				
			}
		};
		// The Android start hands the callback in through Insight(InitSwarmCallback); the desktop's
		// no-argument constructor leaves it null, and only Android signs in.
		initSwarmCallback.init(listener);

    }
    
	@Override
	public void dispose() 
	{
    	TextureLoader.dispose();
    	SoundManager.dispose();
    	batch.dispose();
    	// The fonts load after the splash screen, so they are still null if the game closes while it
    	// shows.
    	if(font != null)
    	{
    		font.dispose();
    		bigFont.dispose();
    	}
	}
	
	@Override
	public void pause()
	{
    	// Saves on every pause, since on Android the app may be killed without further notice, but
    	// not while the splash screen shows: the save is not loaded yet, and zeroes would overwrite it.
    	if(getScreen() != splashScreen)
    		save();
		super.pause();
	}
}
