/*
 * Level-select screen that pages through levels, shows each level's high score and lock state, and
 * starts the chosen level. Each frame, render picks foreground and background from the shared
 * Insight.inverted flag, draws, then reads keys and touches. A two-second counter keeps flipping
 * Insight.inverted, so the screen pulses between its two colors. levelColor writes the selected
 * level's palette into Insight's static color fields, which this screen, the menu and the stage
 * all read. show must run before input is handled: it resets the exit latches, applies the palette
 * and refreshes unlocks.
 */
package com.albera.insight;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.albera.insight.SoundManager.SoundName;
import com.swarmconnect.SwarmLeaderboard;

public class LevelScreen implements Screen {

	Insight game;
	Vector2 screenCenter;
	float portHeight;
	float portWidth;
	float viewHeight;
	float viewWidth;
	OrthographicCamera cam;
	Color color;
	Color color2;
	Rectangle leftArrowRect;
	Rectangle rightArrowRect;
	TextureRegion region;
	int currentLevel;
	/**
	 * Seconds since the last automatic color flip. render flips once for every 2 seconds
	 * accumulated, and levelColor sets it back to zero.
	 */
	float counter;

	/**
	 * Key-repeat latch. It is set only on a frame with none of the handled keys down, so holding
	 * RIGHT moves one level per press instead of one per frame.
	 */
	boolean canExit;
	boolean exit;
	
	/**
	 * Counts taps in the middle band. Arrow taps and leaderboard taps reset it, and the 27th tap
	 * turns on rainbow mode.
	 */
	private int rainbowTapCounter;
	
	public LevelScreen(Insight game) {
		this.game = game;
		screenCenter = new Vector2(Gdx.graphics.getWidth() / 2,
				Gdx.graphics.getHeight() / 2);
		portHeight = Gdx.graphics.getHeight();
		portWidth = Gdx.graphics.getWidth();
		viewHeight = 480;
		// Height is fixed at 480 world units and width follows the device aspect ratio, e.g. a
		// 1280x720 screen gives 1280*480/720 = 853.3 units.
		viewWidth = (portWidth * viewHeight / portHeight);
		cam = new OrthographicCamera();
		cam.setToOrtho(false, viewWidth, viewHeight);
		// The camera is centered on the pixel center. Every draw and hit test below is offset from
		// cam.position, so they line up regardless of that choice.
		cam.position.set(screenCenter.x, screenCenter.y, 0);
		cam.update();
		
		color = Insight.color2;
		color2 = Insight.color;
		
		// Arrow hit boxes are 80x96 and vertically centered. The left one starts 48 units inside
		// the left edge, and the right one ends 48 units inside the right edge (-128 + 80 = -48).
		leftArrowRect = new Rectangle(cam.position.x - viewWidth / 2 + 48,
				screenCenter.y - 48, 80, 96);
		rightArrowRect = new Rectangle(cam.position.x + viewWidth / 2 - 128,
				screenCenter.y - 48, 80, 96);
		
		region = TextureLoader
				.getTexture(TextureLoader.Sprite.WhitePixel);
	}

	@Override
	public void render(float delta) {
		// When inverted, the roles of Insight.color and Insight.color2 swap, so bands and text
		// always contrast with the cleared background.
		if(Insight.inverted){
			color = Insight.color;
			color2 = Insight.color2;
		}else{
			color = Insight.color2;
			color2 = Insight.color;
		}
		if(!Insight.inverted) Gdx.gl.glClearColor(Insight.color.r, Insight.color.g, Insight.color.b, Insight.color.a);
		else Gdx.gl.glClearColor(Insight.color2.r, Insight.color2.g, Insight.color2.b, Insight.color2.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if(Insight.rainbow) Insight.updateRainbow(delta);
		
		drawStuff();

		// Frames longer than half a second skip the flip timer and touch handling, so a stall does
		// not cause a burst of flips or act on a stale touch.
		if (delta < .5f) {
			counter += delta;
			while (counter >= 2) {
				counter -= 2;
				invertStuff();
			}
			inputCheck();
		}
		
		if(Gdx.input.isKeyPressed(Keys.RIGHT)){
			// The nested ifs mean RIGHT is ignored on the last level. canExit is cleared only when
			// a move actually happens.
			if(currentLevel < Chunks.levelCount() - 1)
			if(canExit){
				canExit = false;
				currentLevel++;
				
				SoundManager.playSound(SoundName.InvertSound1);
				
				levelColor();
			}
		}else if(Gdx.input.isKeyPressed(Keys.LEFT)){
			if(currentLevel > 0)
			if(canExit){
				canExit = false;
				currentLevel--;
				
				SoundManager.playSound(SoundName.InvertSound2);
				
				levelColor();
			}
		}else if(Gdx.input.isKeyPressed(Keys.SPACE)){
			if(canExit){
				SoundManager.playSound(SoundName.MenuSelect);
				
				// Starting a level publishes the chosen index to Insight before loading its
				// chunks. This lets the stage screen and music use the same level.
				Insight.currentLevel = currentLevel;
				ChunkLoader.loadChunks(currentLevel);
				game.setScreen(Insight.stageScreen);
				SoundManager.playMusic(currentLevel);
				canExit = false;
			}
		}else if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.BACKSPACE)){
			if(canExit){
				exit = true;
			}
		}else{
			canExit = true;
		}
		// exit stays true until show clears it.
		if(exit){
			game.setScreen(Insight.menuScreen);
			SoundManager.playSound(SoundName.MenuBack);
		}
	}

	private void drawStuff() {
		Insight.batch.setProjectionMatrix(cam.combined);
		Insight.batch.begin();
		
		// Solid bands fill the bottom and top quarters of the view; the touch regions in
		// inputCheck use the same quarter lines.
		Renderer.drawShape(region, cam.position.x - viewWidth/2,
				cam.position.y - viewHeight/2, viewWidth, viewHeight / 4,
				color);

		Renderer.drawShape(
				region,
				cam.position.x - viewWidth/2,
				cam.position.y + viewHeight  / 2 - viewHeight / 4,
				viewWidth, viewHeight / 4, color);
		if(currentLevel < Chunks.levelCount() - 1) Renderer.drawShape(TextureLoader
				.getTexture(TextureLoader.Sprite.MenuArrowRight),
				rightArrowRect.x, rightArrowRect.y, rightArrowRect.width,
				rightArrowRect.height, color);
		if(currentLevel > 0)Renderer.drawShape(TextureLoader
				.getTexture(TextureLoader.Sprite.MenuArrowLeft),
				leftArrowRect.x, leftArrowRect.y, leftArrowRect.width,
				leftArrowRect.height, color);
		
		// unlockedLevels is a count, so level n is playable when unlockedLevels > n. With 2
		// unlocked, levels 0 and 1 say TAP TO BEGIN and level 2 says LOCKED.
		if(Insight.unlockedLevels > currentLevel)Renderer.drawText(color2, Insight.font, .5f, "TAP TO BEGIN", cam.position.x - viewWidth / 2,
				cam.position.y - viewHeight / 2.9f, viewWidth, true);
		
		if(Insight.unlockedLevels <= currentLevel)Renderer.drawText(color2, Insight.font, .5f, "5000 POINTS TO UNLOCK", cam.position.x - viewWidth / 2,
				cam.position.y - viewHeight / 2.9f, viewWidth, true);
		
		Renderer.drawText(color2, Insight.font, .5f, "HIGH SCORE\n" + Insight.highScores[currentLevel], cam.position.x - viewWidth / 2,
				cam.position.y + viewHeight/ 2.2f, viewWidth, true);
		
		Renderer.draw(TextureLoader
				.getTexture(TextureLoader.Sprite.Trophy),
				cam.position.x + viewWidth / 2 - 140, cam.position.y + viewHeight * 2.2f / 8, 0, !Insight.inverted);

		// Runs after the Renderer.draw call for the trophy and before the large title text, so the
		// title is issued after it.
		Renderer.performDraws();
		
		// The title shows the 1-based number: currentLevel 0 is labelled LEVEL 1.
		if(Insight.unlockedLevels > currentLevel)Renderer.drawText(color, Insight.bigFont, .5f, "LEVEL " + (currentLevel + 1), cam.position.x - viewWidth / 2,
				cam.position.y + Insight.font.getCapHeight(), viewWidth, true);
		else Renderer.drawText(color, Insight.bigFont, .5f, "LOCKED", cam.position.x - viewWidth / 2,
				cam.position.y + Insight.font.getCapHeight(), viewWidth, true);
		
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
			// unproject turns window pixels (y down) into world coordinates (y up), which the
			// rectangles and band tests use.
			cam.unproject(touchPos);
			if (leftArrowRect.contains(touchPos.x, touchPos.y)) {
				if(currentLevel > 0){
				SoundManager.playSound(SoundName.InvertSound1);
				currentLevel--;
				
				levelColor();
				rainbowTapCounter = 0;}
			} else if (rightArrowRect.contains(touchPos.x, touchPos.y)) {
				if(currentLevel < Chunks.levelCount() - 1){
				SoundManager.playSound(SoundName.InvertSound2);
				currentLevel++;
				levelColor();
				rainbowTapCounter = 0;}
			}else if(touchPos.y < cam.position.y - viewHeight / 4){
				if(Insight.unlockedLevels > currentLevel){
				SoundManager.playSound(SoundName.MenuSelect);
				Insight.currentLevel = currentLevel;
				ChunkLoader.loadChunks(currentLevel);
				game.setScreen(Insight.stageScreen);
				SoundManager.playMusic(currentLevel);}
			}else if(touchPos.y > cam.position.y + viewHeight / 4){
				// On Android, Swarm is initialized the first time it is needed. The score is
				// uploaded on every platform, but the board is shown only on Android.
				if(Gdx.app.getType() == ApplicationType.Android && !Insight.swarmCheck){
					Insight.initSwarm();
				}
				Insight.uploadScore(currentLevel, Insight.highScores[currentLevel]);
				if(Gdx.app.getType() == ApplicationType.Android){
					SwarmLeaderboard.showLeaderboard(Insight.getBoardID(currentLevel));
				}
				rainbowTapCounter = 0;
			}else{
				rainbowTapCounter++;
				
				// The check is ==, so rainbow mode triggers once at exactly 27 taps; later taps
				// keep counting without effect.
				if(rainbowTapCounter == 27)
				if(!Insight.rainbow){
					Insight.rainbow = true;
					Insight.color2 = Color.BLACK;
					Insight.overlayColor = Color.WHITE;
					invertStuff();
				}
			}
		}
	}
	
	private void levelColor(){
		// In rainbow mode the palette is left alone, and no flip or counter reset happens. Levels
		// outside 0–4 keep the previous palette but still flip.
		if(!Insight.rainbow){
			switch(currentLevel){
				case 0:
					Insight.color = new Color(.8f, 0, 0, 1);
					Insight.color2 = new Color(1, 1, 1, 1);
					Insight.overlayColor = new Color(0, 0, 0, 1);
					break;
				case 1:
					Insight.color = new Color(.1f, .1f, 1, 1);
					Insight.color2 = new Color(0, 0, 0, 1);
					Insight.overlayColor = new Color(1, 1, 1, 1);
					break;
				case 2:
					Insight.color = new Color(.7f, .4f, .2f, 1);
					Insight.color2 = new Color(.2f, .2f, .2f, 1);
					Insight.overlayColor = new Color(1, 1, 0, 1);
					break;
				case 3:
					Insight.color = new Color(.9f, 0, .9f, 1);
					Insight.color2 = new Color(.1f, 0, .2f, 1);
					Insight.overlayColor = new Color(1, 1, 0, 1);
					break;
				case 4:
					Insight.color = new Color(.7f, .7f, .7f, 1);
					Insight.color2 = new Color(0, 0, 0, 1);
					Insight.overlayColor = new Color(1, 0, 0, 1);
					break;
			}
			// Flipping on every level change gives visible feedback. Zeroing the counter makes the
			// next automatic flip a full 2 seconds away.
			invertStuff();
			counter = 0;
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		onInvertChange();
		// Clearing canExit means a key still held from the previous screen does nothing until
		// released. currentLevel is kept, so the screen reopens on the last viewed level.
		canExit = false;
		exit = false;
		rainbowTapCounter = 0;
		levelColor();
		Insight.checkUnlocks();
		SoundManager.reset();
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

	}

}
