/*
 * Runs one play session: it builds the world from chunks, steps the simulation, draws it and
 * handles input. show resets every run field and lays down two start chunks. Each render advances
 * the game in fixed 0.01667 s steps plus one remainder step, then draws. Chunks are appended on
 * the right as the player advances and dropped once they fall behind the camera. A tap or space
 * requests a colour inversion, and after death a tap or space restarts the run. Back or backspace
 * returns to the level screen. The static instance lets world objects reach the player.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Random;

public class StageScreen implements Screen {
	public static StageScreen instance;
	Insight game;
	UI ui;
	Player player;
	Cam cam;
	public static ArrayList<Chunk> chunks;

	int worldLength;

	/**
	 * Chunks are placed in grid units at the current world end. For example, with worldLength 0,
	 * worldEndY 2 and a chunk whose yStart is 1, width 20 and yOffset 0, the chunk sits at (0,
	 * 1*GRID_SIZE) and worldLength becomes 20, which is also stored as its xEnd.
	 */
	private void addChunkToWorld(Chunk chunk) {
		chunks.add(chunk);
		int x = worldLength;
		int y = worldEndY - chunk.getYStart();

		chunk.setPosition(new Vector2(x * WorldObject.GRID_SIZE, y * WorldObject.GRID_SIZE));
		worldLength += chunk.getWidth();
		chunk.setXEnd(worldLength);
		worldEndY += chunk.getYOffset();
	}

	FPSLogger fpslogger = new FPSLogger();

	boolean canExit;

	@Override
	public void show() {

		scoreCounter = 0;
		canExit = false;
		delay = 0;
		worldLength = 0;
		worldEndY = 2;
		// Starting as pressed means input still held from the previous screen does not trigger an
		// inversion.
		spacePressed = true;
		reset = false;
		exit = false;
		speed = 360;
		hardModeThreshold = 5000;
		if (!Insight.hard) {
			startSpeedMultiplier = 1f;
			score = 0;
		} else {
			startSpeedMultiplier = 1f;
			// Hard mode starts the score at the threshold, so updateSpeed begins at 1 +
			// 5000/15000, about 1.33, instead of 1.
			score = (int) hardModeThreshold;
		}
		speedMultiplier = startSpeedMultiplier;
		speedMultiplierInc = 15000;
		maxSpeedMultiplier = 3;
		runTimer = 0;
		// ui is created in the constructor, which must therefore run before show.
		ui.onInvertChange();
		player = new Player();
		cam = new Cam(player, 7.5f);
		chunks = new ArrayList<Chunk>();
		addChunkToWorld(ChunkLoader.getStartChunk());
		addChunkToWorld(ChunkLoader.getStartChunk());
		// invertChange flips the flag, so every run actually begins with inverted true and the
		// InvertSound1 effect.
		Insight.inverted = false;
		invertChange();
	}

	public StageScreen(Insight game) {
		// Spike.update reads the player through this static instance.
		instance = this;
		this.game = game;
		ui = new UI(Insight.font);
		rn = new Random();
	}

	float delay;
	boolean reset, exit;
	float runTimer;
	float maxSpeedMultiplier;
	Random rn;
	int speed;
	float startSpeedMultiplier;
	float speedMultiplier;
	float speedMultiplierInc;
	boolean invertChange;
	public static int score;
	float hardModeThreshold;
	float maxScore;
	float scoreCounter;
	boolean spacePressed;
	int worldEndY;

	@Override
	public void render(float delta) {
		// slow motion while A is held
		if (Gdx.input.isKeyPressed(Input.Keys.A)) {
			delta *= 0.1f;
		}

		if (!Insight.inverted) {
			Gdx.gl.glClearColor(Insight.color.r, Insight.color.g, Insight.color.b, Insight.color.a);
		} else {
			Gdx.gl.glClearColor(Insight.color2.r, Insight.color2.g, Insight.color2.b, Insight.color2.a);
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// A frame longer than 0.2 s is cleared but neither updated nor drawn.
		if (delta < 0.2f) {
			runTimer += delta;
			// With delta 0.04, two fixed steps run and the remaining 0.00666 s is passed to the
			// single updateStuff call below.
			while (runTimer >= 0.01667f) {
				updateStuff(0.01667f);
				runTimer -= 0.01667f;
			}

			checkInversion();
			// An inversion waits while the player collides or is on a jump pad; the flag stays
			// set, so it applies on the first frame where it is allowed.
			if (invertChange && !player.getCollision() && !player.isOnJumpPad()) {
				invertChange();
				invertChange = false;
			}
			updateStuff(runTimer);
			if (Insight.rainbow) {
				Insight.updateRainbow(delta);
			}
			runTimer = 0;
			drawStuff();
			// The restart only sets reset, and the run then restarts later in this same frame
			// through the reset branch.
			if (!player.isAlive() && delay <= 0) {
				if (Gdx.input.justTouched() || (Gdx.input.isKeyPressed(Input.Keys.SPACE))) {
					Vector3 touchPos = new Vector3();
					touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
					cam.cam.unproject(touchPos);
					endGame();
				}
			}
			if (((Gdx.input.isKeyPressed(Input.Keys.BACK)) || (Gdx.input.isKeyPressed(Input.Keys.BACKSPACE)))) {
				// canExit becomes true only after back has been released once, so a key still held
				// from the previous screen does not exit at once.
				if (canExit) {
					exit = true;

				}
			} else {
				canExit = true;
			}
			if (reset) {
				// The high score is recorded before show sets score back to 0.
				Insight.highScore();
				show();
			}
			if (exit) {
				Insight.highScore();
				SoundManager.stopMusic();
				SoundManager.playSound(SoundManager.SoundName.MenuBack);
				game.setScreen(Insight.levelScreen);
			}
		}
	}

	private void checkInversion() {
		// spacePressed holds the previous frame's input, so only the moment of pressing requests
		// an inversion and holding does nothing more.
		if ((Gdx.input.isTouched() || (Gdx.input.isKeyPressed(Input.Keys.SPACE))) && !spacePressed && player.isAlive()) {
			invertChange = true;
		}
		if (!Gdx.input.isTouched() && !Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
			spacePressed = false;
		} else {
			spacePressed = true;
		}
	}

	private void invertChange() {
		Insight.inverted = !Insight.inverted;
		for (Chunk chunk : chunks) {
			chunk.onInvertChange();
		}
		player.onInvertChange();
		ui.onInvertChange();
		SoundManager.invertMusic();
		if (Insight.inverted) {
			SoundManager.playSound(SoundManager.SoundName.InvertSound1);
		} else {
			SoundManager.playSound(SoundManager.SoundName.InvertSound2);
		}
	}

	private void updateStuff(float delta) {

		if (delay > 0) {
			delay -= delta;
		}
		if (player.isMoving()) {
			scoreCounter += delta;
			// Points come from unscaled time, giving 2 points per 0.02 s, which is 100 per second
			// at any speed.
			while (scoreCounter >= 0.02f) {
				scoreCounter -= 0.02f;
				score += 2;
			}
		}
		updateSpeed();
		if (player.isAlive()) {
			// The speed multiplier scales time only while the player is alive.
			delta *= speedMultiplier;
		}
		player.update(delta);
		cam.update(delta);
		for (Chunk chunk : chunks) {
			chunk.update(delta);
		}

		// A chunk is dropped once its end is more than 2 cells behind the camera: with the camera
		// at cell 30, chunks ending before cell 28 are removed.
		while (chunks.get(0).getXEnd() < cam.getPosition().x / WorldObject.GRID_SIZE - 2) {
			chunks.remove(0);
		}
		// At most one chunk is added per step, keeping the world at least 10 cells ahead of the
		// player.
		if (worldLength < player.getPosition().x / WorldObject.GRID_SIZE + 10) {
			addChunkToWorld(ChunkLoader.getNextChunk());
		}
		
	}

	private void updateSpeed() {
		// Growth halves above the threshold: score 8000 gives 1 + 0.333 + 0.1 = 1.433. The
		// multiplier stops updating once it reaches maxSpeedMultiplier.
		if (speedMultiplier < maxSpeedMultiplier) {
			if (score < hardModeThreshold) {
				speedMultiplier = startSpeedMultiplier + score / speedMultiplierInc;
			} else {
				speedMultiplier = startSpeedMultiplier + hardModeThreshold / speedMultiplierInc
						+ ((score - hardModeThreshold) / speedMultiplierInc) / 2;
			}
		}
	}

	private void drawStuff() {
		Insight.batch.setProjectionMatrix(cam.getCam().combined);
		Insight.batch.begin();
		for (Chunk chunk : chunks) {
			chunk.draw();
		}
		// Chunk sprites are flushed first, so the player, which is flushed by the second pass,
		// draws above all of them and the UI draws last.
		Renderer.performDraws();
		player.draw();

		Renderer.performDraws();
		ui.draw();
		Insight.batch.end();
	}

	@Override
	public void resize(int width, int height) {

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

	public void endGame() {
		reset = true;
	}
}
