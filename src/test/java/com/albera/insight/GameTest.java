package com.albera.insight;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import org.junit.Before;

/**
 * Starts the game as the launcher does, on libGDX's headless backend with GL mocked, an 800x480
 * screen and keys and touches through a mocked Gdx.input.
 */
public abstract class GameTest {

	static Insight game;
	static Input input;

	@Before
	public void startGame() {
		if (Gdx.app == null) {
			File prefs = new File("target/prefs");
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			// Preferences go under the home folder, so point them from there at target/.
			config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
					.relativize(prefs.getAbsoluteFile().toPath()).toString();
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
				String name = invocation.getMethod().getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = invocation.getArgument(1);
					if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
						((IntBuffer) invocation.getArgument(2)).put(0, 1);
				}
				return invocation.getMethod().getReturnType() == int.class ? 1 : null;
			});
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(800);
			when(graphics.getHeight()).thenReturn(480);
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			Gdx.graphics = graphics;
			input = mock(Input.class);
			Gdx.input = input;
		}
		reset(input);
		// Each test starts as a first start, with nothing saved.
		Gdx.app.getPreferences("fliptripsave").clear();
		Insight.RAINBOW = false;
		Insight.unlockedLevels = 1;
		game = new Insight();
		game.create();
		frames(2);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Holds the key for a frame, then lets it go for a frame. */
	static void press(int key) {
		when(input.isKeyPressed(key)).thenReturn(true);
		frames(1);
		when(input.isKeyPressed(key)).thenReturn(false);
		frames(1);
	}

	/** A tap at a point of the 800x480 screen, y down. */
	static void tap(int x, int y) {
		when(input.justTouched()).thenReturn(true);
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
		frames(1);
		when(input.justTouched()).thenReturn(false);
		when(input.isTouched()).thenReturn(false);
		frames(1);
	}
}
