/*
 * Title menu: draws the two-layer logo, top and bottom bands, a sound toggle and a credits button,
 * and routes input to the level, credits screens or app exit. Like the level screen, it flips the
 * shared Insight.inverted flag every two seconds and derives its local colors from it each frame.
 * Touches are unprojected into a fixed 480-unit-high world and tested against bounds computed once
 * in the constructor. The class also keeps color helpers: a preset list, a random color maker, and
 * colorCheck, which picks an overlay color that contrasts with the current pair.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.albera.insight.SoundManager.SoundName;

import java.util.ArrayList;
import java.util.Random;

public class MenuScreen implements Screen {

	Insight game;
	Vector2 screenCenter;
	float portHeight;
	float portWidth;
	float viewHeight;
	float viewWidth;
	OrthographicCamera cam;
	TextureRegion region;
	float logoWidth;
	float logoHeight;
	Color color;
	Color color2;
	float counter;
	Vector2 creditsPos;
	Vector2 color1Pos;
	Vector2 color2Pos;
	Vector2 soundPos;
	Rectangle creditsBounds;
	Rectangle color1Bounds;
	Rectangle color2Bounds;
	Rectangle soundBounds;
	
	/**
	 * Filled once by colors() from the constructor with ten preset colors.
	 */
	ArrayList<Color> possibleColors = new ArrayList<Color>();
	
	ShapeRenderer shapeRenderer;
	
	boolean canExit;
	boolean exit;
	
	Random rn;
	
	public MenuScreen(Insight game) {
		this.game = game;
		screenCenter = new Vector2(Gdx.graphics.getWidth() / 2,
				Gdx.graphics.getHeight() / 2);
		portHeight = Gdx.graphics.getHeight();
		portWidth = Gdx.graphics.getWidth();
		viewHeight = 480;
		viewWidth = (portWidth * viewHeight / portHeight);
		cam = new OrthographicCamera();
		cam.setToOrtho(false, viewWidth, viewHeight);
		cam.position.set(screenCenter.x, screenCenter.y, 0);
		cam.update();

		logoHeight = viewHeight/4;
		// The logo keeps a 14:3 shape at a quarter of the view height: 120 units tall and 560
		// wide.
		logoWidth = logoHeight * 14 / 3;
		
		color = Insight.color2;
		color2 = Insight.color;

		region = TextureLoader.getTexture(TextureLoader.Sprite.WhitePixel);
		
		// Button anchors sit at y = center + viewHeight/2.5 (432 for a 480 view). On an 800-wide
		// view centered at 400, credits is at x 650 and sound at about 44.
		creditsPos = new Vector2(cam.position.x + viewWidth / 3.2f, cam.position.y + viewHeight / 2.5f);
		soundPos = new Vector2(cam.position.x - viewWidth / 2.25f, cam.position.y + viewHeight / 2.5f);
		color1Pos = new Vector2(cam.position.x - viewWidth / 6.4f, cam.position.y + viewHeight / 2.5f);
		color2Pos = new Vector2(cam.position.x + viewWidth / 13, cam.position.y + viewHeight / 2.5f);
		
		// Hit boxes are offset from their anchors to cover the drawn art. Credits becomes (606,
		// 386, 144, 70) in the 800x480 example.
		creditsBounds = new Rectangle(creditsPos.x - 44, creditsPos.y - 46, 144, 70);
		
		soundBounds = new Rectangle(soundPos.x - 15, soundPos.y- 56, 100, 100);
		
		color1Bounds = new Rectangle(color1Pos.x - 15, color1Pos.y - 30, 115, 45);
		
		color2Bounds = new Rectangle(color2Pos.x - 15, color2Pos.y - 30, 115, 45);
		
		shapeRenderer = new ShapeRenderer();
		
		rn = new Random(); 
		
		colors();
	}

	@Override
	public void render(float delta) {
		if(!Insight.inverted) Gdx.gl.glClearColor(Insight.color.r, Insight.color.g, Insight.color.b, Insight.color.a);
		else Gdx.gl.glClearColor(Insight.color2.r, Insight.color2.g, Insight.color2.b, Insight.color2.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if(Insight.rainbow) Insight.updateRainbow(delta);
		
		// Same swap as the level screen: when inverted, Insight.color becomes the foreground and
		// Insight.color2 the background.
		if(Insight.inverted){ 
			color = Insight.color;
			color2 = Insight.color2;
		}else{
			color = Insight.color2;
			color2 = Insight.color;
		}
		
		drawStuff();
		// Frames of half a second or more skip the flip timer and touch input.
		if (delta < .5f) {
			counter += delta;
			while (counter >= 2) {
				counter -= 2;
				invertStuff();
			}
			inputCheck();
		}
		
		// SPACE opens level select and BACK or BACKSPACE quits. Both need canExit, which only
		// becomes true on a frame with neither held.
		if(Gdx.input.isKeyPressed(Keys.SPACE)){
			if(canExit){
				game.setScreen(Insight.levelScreen);
				SoundManager.playSound(SoundName.MenuSelect);
			}
		}else if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.BACKSPACE)){
			if(canExit){
				exit = true;
			}
		}else{
			canExit = true;
		}
		if(exit){
			// Once set, exit stays true, and Gdx.app.exit is requested on every later frame until
			// the app closes.
			Gdx.app.exit();
		}
		
		
	}
	

	private void drawStuff() {
		Insight.batch.setProjectionMatrix(cam.combined);
		Insight.batch.begin();

		// Both logo layers use Insight's raw colors rather than the swapped locals, so they trade
		// places visually each time the background flips.
		Renderer.drawShape(TextureLoader
				.getTexture(TextureLoader.Sprite.TitleLogo), screenCenter.x
				- logoWidth / 2, screenCenter.y - logoHeight / 2,
				logoWidth, logoHeight, Insight.color2);
		
		Renderer.drawShape(TextureLoader
				.getTexture(TextureLoader.Sprite.TitleLogo2), screenCenter.x
				- logoWidth / 2, screenCenter.y - logoHeight / 2,
				logoWidth, logoHeight, Insight.color);

		Renderer.drawShape(region, cam.position.x - viewWidth/2,
				cam.position.y - viewHeight/2, viewWidth, viewHeight / 4,
				color);

		Renderer.drawShape(
				region,
				cam.position.x - viewWidth/2,
				cam.position.y + viewHeight  / 2 - viewHeight / 4,
				viewWidth, viewHeight / 4, color);
		Renderer.drawText(color2, Insight.font, .5f, "TAP TO BEGIN", cam.position.x - viewWidth / 2,
				cam.position.y - viewHeight / 2.9f, viewWidth, true);
		
		if(!Insight.muted){ 
			// The icon is placed at the sound hit box's corner, and !inverted is passed to
			// Renderer.draw to match the background phase.
			Renderer.draw(TextureLoader.getTexture(TextureLoader.Sprite.SoundOn), soundBounds.x, soundBounds.y, 0, !Insight.inverted);
		}else{
			Renderer.draw(TextureLoader.getTexture(TextureLoader.Sprite.SoundOff), soundBounds.x, soundBounds.y, 0, !Insight.inverted);
		}
		
		// The credits box and label are drawn after performDraws, on top of the text and icon
		// already issued.
		Renderer.performDraws();
		
		Renderer.drawShape(region, creditsBounds.x, creditsBounds.y, creditsBounds.width, creditsBounds.height, color2);
		Renderer.drawText(color, Insight.font, .4f, "CREDITS", creditsPos.x - 38, creditsPos.y, viewWidth, false);
		
		Insight.batch.end();
	}

	private void invertStuff() {
		Insight.inverted = !Insight.inverted;
		onInvertChange();
			
	}

	private void onInvertChange(){
		
	}
	
	private void inputCheck() {
		if (Gdx.input.justTouched()) {
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			cam.unproject(touchPos);
			
			// Order matters: the sound and credits boxes are tested before the bottom-band test,
			// so a tap on them never also starts the game.
			if(soundBounds.contains(touchPos.x, touchPos.y)){
				Insight.muted = !Insight.muted;
				SoundManager.playSound(SoundName.MenuTick);
				
			}else if(creditsBounds.contains(touchPos.x, touchPos.y)){
				game.setScreen(Insight.creditsScreen);
				SoundManager.playSound(SoundName.MenuSelect);
			}else if(touchPos.y < cam.position.y - viewHeight / 4){
				game.setScreen(Insight.levelScreen);
				SoundManager.playSound(SoundName.MenuSelect);
			}
			
		}
	}

	private void colors(){
		Color[] colors = new Color[]{
			Color.RED,
			Color.BLUE,
			Color.BLACK,
			Color.CYAN,
			Color.GREEN,
			Color.PINK,
			Color.ORANGE,
			Color.MAGENTA,
			Color.YELLOW,
			Color.GRAY
		};
		
		for(int i = 0; i < colors.length; i++){
			possibleColors.add(colors[i]);
		}
	}
	
	/**
	 * Each channel is uniform in [0, 1); alpha is always 1.
	 */
	private Color randomizeColor(){
		float r = rn.nextFloat();
		float g = rn.nextFloat();
		float b = rn.nextFloat();
		
		return new Color(r, g, b, 1);
	}
	
	/**
	 * Picks an overlay that clashes with neither theme color: white unless one color is
	 * near-white, else red unless one is red-dominant, else black. Example: (.8,0,0) with (1,1,1)
	 * is near-white (sum 3 > 2.5) and red-dominant (.8 > 0), so black.
	 */
	private void colorCheck(){
		ArrayList<Color> colors = new ArrayList<Color>();
		colors.add(Insight.color);
		colors.add(Insight.color2);
		if(!whiteCheck(colors)){
			Insight.overlayColor = Color.WHITE;
		}else if(!redCheck(colors)){
			Insight.overlayColor = Color.RED;
		}else{
			Insight.overlayColor = Color.BLACK;
		}
	}
	
	private boolean redCheck(ArrayList<Color> colors){
		boolean conflict = false;
		for(Color color: colors){
			// Red-dominant means red exceeds green plus blue, e.g. (.7,.4,.2) is not, since .7 <
			// .6 is false... .7 > .6, so it is.
			if(color.r > (color.g + color.b)){
				conflict = true;
				break;
			}
		}
		return conflict;
	}
	
	private boolean whiteCheck(ArrayList<Color> colors){
		boolean conflict = false;
		for (Color color : colors) {
			// Near-white means the channel sum exceeds 2.5 out of a maximum of 3.
			if ((color.r + color.g + color.b) > 2.5f) {
				conflict = true;
				break;
			}
		}
		return conflict;
	}
	
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		onInvertChange();
		// Clearing canExit stops a SPACE or BACK still held from the previous screen from firing
		// immediately.
		canExit = false;
		exit = false;
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The screen owns this ShapeRenderer and releases its GL resources here.
		shapeRenderer.dispose();
	}

}
