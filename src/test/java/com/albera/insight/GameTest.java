package com.albera.insight;

import static org.mockito.Mockito.mock;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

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
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;

/**
 * Starts the game as the launcher does, on libGDX's headless backend with GL mocked, an 800x480
 * screen and keys and touches through a mocked Gdx.input.
 */
public abstract class GameTest {

	static Insight game;
	/** What the mocked Gdx.input reports: the keys held and a touch at a point of the screen. */
	static Set<Integer> keys = new HashSet<>();
	static boolean touched;
	static int touchX, touchY;
	static String prefsDir;

	@Before
	public void startGame() {
		// The headless app is built once and kept for later tests; only the state below is reset
		// each time.
		if (Gdx.app == null) {
			File prefs = new File("target/prefs");
			// Preferences go under the home folder, so point them from there at target/.
			prefsDir = Paths.get(System.getProperty("user.home"))
					.relativize(prefs.getAbsoluteFile().toPath()).toString();
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the headless loop from rendering, so frames pass only through
			// frames().
			config.updatesPerSecond = -1;
			config.preferencesDirectory = prefsDir;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			// Shader compile and link queries report success, and every int-returning GL call
			// answers 1, so loading finds GL handles.
			Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
				String name = invocation.getMethod().getName();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = invocation.getArgument(1);
					if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
						((IntBuffer) invocation.getArgument(2)).put(0, 1);
				}
				return invocation.getMethod().getReturnType() == int.class ? 1 : null;
			}));
			Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
			when(graphics.getWidth()).thenReturn(800);
			when(graphics.getHeight()).thenReturn(480);
			// A fixed 1/60 s a frame: frames(60) is one second of game time.
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			Gdx.graphics = graphics;
			Input input = mock(Input.class, withSettings().stubOnly());
			// Keys are read from the set each time they are asked for, so tests change input by
			// editing keys.
			when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains(i.getArgument(0)));
			when(input.justTouched()).thenAnswer(i -> touched);
			when(input.isTouched()).thenAnswer(i -> touched);
			when(input.getX()).thenAnswer(i -> touchX);
			when(input.getY()).thenAnswer(i -> touchY);
			Gdx.input = input;
		}
		// These fields are static and outlive each test, so they are reset by hand.
		keys.clear();
		touched = false;
		// Each test starts as a first start, with nothing saved.
		Data.data = Gdx.app.getPreferences("fliptripsave");
		Data.data.clear();
		Insight.rainbow = false;
		Insight.unlockedLevels = 1;
		game = new Insight();
		game.create();
		// The splash draws on the first frame and loads and opens the menu on the second.
		frames(3);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** Holds the key for a frame, then lets it go for a frame. */
	static void press(int key) {
		// Released for a frame after, so a following press counts as a new one.
		keys.add(key);
		frames(1);
		keys.remove(key);
		frames(1);
	}

	/** A tap at a point of the 800x480 screen, y down. */
	static void tap(int x, int y) {
		// y counts down from the top of the screen.
		touchX = x;
		touchY = y;
		touched = true;
		frames(1);
		touched = false;
		frames(1);
	}
}
