/*
 * Checks how each foe and pad acts on the player depending on whether its own inverted flag
 * matches the global Insight.inverted. Each test builds a fresh one-chunk level with stage, finds
 * the object with first, sets its colour and then runs frames at the mocked 1/60 s step. Stage
 * positions are in world units, 64 to a tile, and 192 is the height the player stands at on the
 * floor row in these levels.
 */
package com.albera.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import org.junit.Test;

/**
 * Which foes kill and which pads hold or bounce, by colour, on a stage built from one chunk whose
 * floor row is the player's.
 */
public class ColourRulesTest extends GameTest {

	/**
	 * Twenty cells, one 64-unit tile each, the same width as every row passed to stage here.
	 */
	static final String FLOOR = "sooooooooooooooooooe";

	@Test
	public void aFoeKillsOnlyInTheCurrentColour() {
		StageScreen stage = stage("........f...........", FLOOR);
		// The foe is put in the other colour; the second half shows that 40 frames are enough for
		// the runner to reach column 8.
		first(Foe.class).inverted = !Insight.inverted;
		frames(40);
		assertTrue(stage.player.isAlive());

		stage = stage("........f...........", FLOOR);
		first(Foe.class).inverted = Insight.inverted;
		frames(40);
		assertFalse(stage.player.isAlive());
	}

	@Test
	public void aFallPadHoldsOnlyInTheCurrentColour() {
		StageScreen stage = stage("soooo_...ooooooooooe");
		FallPad pad = first(FallPad.class);
		pad.inverted = Insight.inverted;
		// onInvertChange is called the way a colour flip would call it, after the pad's flag is
		// set.
		pad.onInvertChange();
		frames(20);
		assertEquals(192, stage.player.getPosition().y, 0);

		// SPACE flips the global colour, which leaves the pad in the other colour, so the player
		// drops below 192.
		press(Keys.SPACE);
		frames(10);
		assertTrue(stage.player.getPosition().y < 192);
	}

	@Test
	public void aJumpPadBouncesOnlyInTheOtherColour() {
		StageScreen stage = stage("......j.............", FLOOR);
		first(JumpPad.class).inverted = Insight.inverted;
		frames(20);
		assertEquals(192, stage.player.getPosition().y, 0);

		stage = stage("......j.............", FLOOR);
		first(JumpPad.class).inverted = !Insight.inverted;
		frames(20);
		assertTrue(stage.player.getPosition().y > 192);
		// Seventy more frames let the bounce come down and land back on the floor at 192.
		frames(70);
		assertEquals(192, stage.player.getPosition().y, 0);

		// A gravity pad also flips gravity, so the player goes on rising.
		stage = stage("......i.............", FLOOR);
		first(JumpPad.class).inverted = !Insight.inverted;
		frames(90);
		assertTrue(stage.player.getVelocity().y > 0);
		assertTrue(stage.player.getPosition().y > 192);
	}

	@Test
	public void aLiftStoppedByAWallStaysStoppedUnderThePlayer() {
		// Gdx.audio is swapped only while the sounds load, so loading "sfxLift.wav" yields a mock
		// that can be verified; any other sound gets a default mock.
		Audio audio = Gdx.audio;
		Sound lift = mock(Sound.class);
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		when(Gdx.audio.newSound(argThat(file -> file.name().equals("sfxLift.wav")))).thenReturn(lift);
		SoundManager.loadSounds();
		Gdx.audio = audio;

		StageScreen stage = stage("sooooooE.....ooooooe");
		MovePad pad = first(MovePad.class);
		pad.inverted = Insight.inverted;
		pad.onInvertChange();
		frames(90);
		assertTrue(stage.player.isAlive());
		// 13 * 64 - 96 = 736: the pad stops 96 units short of column 13, the first floor tile
		// after the gap.
		assertEquals(13 * 64 - 96, pad.getRelativePosition().x, 0);
		// The lift sound played exactly once over the 90 frames.
		verify(lift, times(1)).play();
	}

	@Test
	public void spikesKillInEitherColour() {
		StageScreen stage = stage(".........^..........", FLOOR);
		frames(40);
		assertFalse(stage.player.isAlive());

		stage = stage(".........^..........", FLOOR);
		boolean inverted = Insight.inverted;
		// One frame passes before SPACE; the check right after the press shows the flip happened
		// before the spikes are reached.
		frames(1);
		press(Keys.SPACE);
		assertNotEquals(inverted, Insight.inverted);
		frames(40);
		assertFalse(stage.player.isAlive());
	}

	/** Shows a stage built from a level of one chunk, the player at its seventh column. */
	private static StageScreen stage(String... rows) {
		// The rows go in as two copies of the same chunk. loadChunks is given the last index, so
		// it loads the level that was just added.
		Chunks.chunkSetList.add(new String[][] {rows, rows});
		ChunkLoader.loadChunks(Chunks.levelCount() - 1);
		game.setScreen(Insight.stageScreen);
		return StageScreen.instance;
	}

	/**
	 * Scans only the first chunk on stage, column by column from x = 0 and bottom-up within each
	 * column, and returns null when nothing matches.
	 */
	private static <T extends WorldObject> T first(Class<T> type) {
		for (WorldObject[] column : StageScreen.chunks.get(0).getObjects())
			for (WorldObject obj : column)
				if (type.isInstance(obj)) return type.cast(obj);
		return null;
	}
}
