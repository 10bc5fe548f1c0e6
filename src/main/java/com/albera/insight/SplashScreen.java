package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Shows the splash image while the rest of the game loads, then opens the title menu.
 */
public class SplashScreen implements Screen {

	Insight game;
	OrthographicCamera cam;
	float viewWidth;
	float viewHeight;
	boolean drawn;

	public SplashScreen(Insight game) {
		this.game = game;
		viewHeight = 480;
		// Keeps the screen's aspect at a height of 480: 800x480 gives 800, 1280x720 gives about
		// 853.3.
		viewWidth = (Gdx.graphics.getWidth() * viewHeight / Gdx.graphics.getHeight());
		cam = new OrthographicCamera();
		cam.setToOrtho(false, viewWidth, viewHeight);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(Insight.color.r, Insight.color.g, Insight.color.b, Insight.color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Insight.batch.setProjectionMatrix(cam.combined);
		Insight.batch.begin();
		// The 52x9 image is drawn 8 times its size in the middle of the view.
		Renderer.drawShape(TextureLoader.getTexture(TextureLoader.Sprite.SplashImage),
				viewWidth / 2 - 208, viewHeight / 2 - 36, 416, 72, Insight.color2);
		Insight.batch.end();

		// The image has been shown for a frame, so the rest can load behind it.
		if (drawn) {
			Insight.loadRestOfStuff();
			game.setScreen(Insight.menuScreen);
		}
		// Set after the check, so the first render only draws and loading starts on the second.
		drawn = true;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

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
