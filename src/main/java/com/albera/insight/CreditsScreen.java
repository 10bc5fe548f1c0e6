/*
 * Runs the credits screen. Each frame it clears to the background color, then draws two bands and
 * the text lines. Every two seconds of accumulated time it flips the global inverted flag, which
 * swaps foreground and background. A touch in the lower part of the view, Space (with a select
 * sound), or Back/Delete pressed after all keys were released returns to the shared menu screen.
 * show must run before rendering, because it resets the exit flags and syncs the colors with the
 * current inversion.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class CreditsScreen implements Screen {  


	
	/**
	 * Seconds accumulated toward the next inversion; the remainder carries over between frames and
	 * between visits.
	 */
	float counter;
	float portWidth, portHeight;
	Vector2 screenCenter;
	boolean canExit;
	boolean exit;
	OrthographicCamera cam;
	float viewWidth, viewHeight;
	Insight game;
	Color color;
	Color color2;	
	TextureRegion region;
	
	public CreditsScreen(Insight g) 
	{
		game = g;
		
		screenCenter = new Vector2((Gdx.graphics.getWidth()/2), Gdx.graphics.getHeight()/2);
		
		portHeight = Gdx.graphics.getHeight();
		portWidth = Gdx.graphics.getWidth();
		viewHeight = 480f;
		// Height is fixed at 480 world units and width follows the screen's aspect: an 800x480
		// screen gives 800, a 1280x720 screen about 853.3.
		viewWidth = viewHeight*portWidth/portHeight;
		
		//Set up camera
		cam = new OrthographicCamera();
		cam.setToOrtho(false, viewWidth, viewHeight);
		// The camera is centred on the screen's pixel centre, not on half the view size, so
		// everything drawn below is placed relative to cam.position.
		cam.position.set(screenCenter.x,screenCenter.y,0f);
		cam.update();

		// Starts with the game's pair swapped, which matches the non-inverted case of
		// onInvertChange.
		color = Insight.color2;
		color2 = Insight.color;
		region = TextureLoader.getTexture(TextureLoader.Sprite.WhitePixel);
	}
	
	@Override
	public void render(float delta) 
	{
		if(!Insight.inverted)
			Gdx.gl.glClearColor(Insight.color.r, Insight.color.g, Insight.color.b, Insight.color.a);
		else
			Gdx.gl.glClearColor(Insight.color2.r, Insight.color2.g, Insight.color2.b, Insight.color2.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if(Insight.rainbow)
		Insight.updateRainbow(delta);
		
		drawStuff();
		
		// A frame longer than half a second skips both the timer and the touch check, so one long
		// stall can't fire a burst of inversions.
		if(delta<0.5f)
		{
			counter+=delta;
			// A loop rather than an if drains every whole two-second period; e.g. counter 1.9 plus
			// a 0.3 frame leaves 0.2 after one inversion.
			while(counter>=2.0f)
			{
				counter -= 2.0f;
				invertStuff();
			}
			inputCheck();
		}
		
		// canExit only becomes true on a frame with neither Space nor Back/Delete held, so a key
		// still held from the previous screen can't exit at once.
		if(Gdx.input.isKeyPressed(Keys.SPACE))
		{
			if(canExit)
			{
				SoundManager.playSound(SoundManager.SoundName.MenuSelect);
				game.setScreen(Insight.menuScreen);
				canExit = false;
			}
		}
		else
		{
			if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL))
			{
				if(canExit)
				exit = true;
			}
			else
				canExit = true;
		}
		
		// exit stays set until show clears it on the next visit.
		if(exit)
		{
			game.setScreen(Insight.menuScreen);
			SoundManager.playSound(SoundManager.SoundName.MenuBack);
		}
	}

	private void drawStuff() 
	{
		Insight.batch.setProjectionMatrix(cam.combined);
		Insight.batch.begin();
		
		//Draw Backgrounds-------------
		Renderer.drawShape(region, cam.position.x-viewWidth/2f, cam.position.y-viewHeight/2f, viewWidth, viewHeight/4f, color);
		// Each band is a quarter of the view height; the first starts at the bottom edge and this
		// one ends at the top edge.
		Renderer.drawShape(region, cam.position.x-viewWidth/2f, cam.position.y+viewHeight/2f-viewHeight/4f, viewWidth, viewHeight/4f, color);
		
		// The title and BACK lines use color2, the same color as the cleared background, and sit
		// on top of the bands. The body lines use the band color over the cleared area.
		Renderer.drawText(color2,Insight.font,0.5f,"CREDITS",cam.position.x-viewWidth/2,cam.position.y+viewHeight/(2.5f),viewWidth,true);
		Renderer.drawText(color,Insight.font,0.25f,"Programming and Design:\nAlex Morgan",cam.position.x-viewWidth/2,cam.position.y+viewHeight/5f,viewWidth,true);
		Renderer.drawText(color,Insight.font,0.25f,"Music and Sound:\nJordan Lee",cam.position.x-viewWidth/2,cam.position.y+viewHeight/20f,viewWidth,true);
		Renderer.drawText(color,Insight.font,0.25f,"Special Thanks:\nCasey Fox and Robin Hale",cam.position.x-viewWidth/2,cam.position.y-viewHeight/10f,viewWidth,true);
		Renderer.drawText(color2,Insight.font,0.5f,"BACK",cam.position.x-viewWidth/2f,cam.position.y-viewHeight/2.9f,viewWidth,true);
		Insight.batch.end();
	}
	
	
	private void invertStuff()
	{
		Insight.inverted = !Insight.inverted;
		onInvertChange();
	}

	private void onInvertChange()
	{
		// When inverted the game's colors are used as they are; otherwise they are swapped, so
		// bands and body text always contrast with the cleared background.
		if(Insight.inverted)
		{
			color = Insight.color;
			color2 = Insight.color2;
		}
		else
		{
			color = Insight.color2;
			color2 = Insight.color;
		}
	}

	private void inputCheck()
	{
		if(Gdx.input.justTouched())
		{
			Vector3 touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			cam.unproject(touchPos);
			
			
			
			// Only touches in the lowest quarter of the view count, which is where the BACK label
			// is drawn, about 0.345 of the height below centre.
			if(touchPos.y<cam.position.y-viewHeight/4f)
			{
				exit = true;
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Re-syncs the colors with whatever inversion the previous screen left, and clears both
		// flags so leaving needs a fresh key release.
		onInvertChange();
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
		
	}

}
