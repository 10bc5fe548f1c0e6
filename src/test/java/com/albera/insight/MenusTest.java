/*
 * Drives the menus through GameTest's mocked input. Taps are given in 800x480 screen points with y
 * pointing down, and each check reads which screen the game now shows.
 */
package com.albera.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import org.junit.Test;

/** The title menu, the credits and level select, by keys and taps on the 800x480 screen. */
public class MenusTest extends GameTest {

	@Test
	public void titleMenu() {
		boolean muted = Insight.muted;
		// A tap near the top-left corner toggles Insight.muted.
		tap(60, 50);
		assertNotEquals(muted, Insight.muted);

		tap(680, 60);
		assertSame(Insight.creditsScreen, game.getScreen());

		// setScreen returns to the menu without any input; a tap near the bottom middle opens
		// level select.
		game.setScreen(Insight.menuScreen);
		tap(400, 440);
		assertSame(Insight.levelScreen, game.getScreen());

		game.setScreen(Insight.menuScreen);
		frames(1);
		press(Keys.SPACE);
		assertSame(Insight.levelScreen, game.getScreen());
	}

	@Test
	public void creditsReturnToTheMenu() {
		tap(680, 60);
		tap(400, 440);
		assertSame(Insight.menuScreen, game.getScreen());

		tap(680, 60);
		assertSame(Insight.creditsScreen, game.getScreen());
		press(Keys.BACK);
		assertSame(Insight.menuScreen, game.getScreen());
	}

	@Test
	public void levelSelect() {
		press(Keys.SPACE);
		press(Keys.RIGHT);
		press(Keys.RIGHT);
		// Two RIGHT presses reach the third level, and Insight.color follows the level that is
		// selected.
		assertEquals(new Color(.7f, .4f, .2f, 1), Insight.color);

		// Level 3 is locked.
		tap(400, 440);
		assertSame(Insight.levelScreen, game.getScreen());

		Insight.unlockedLevels = 3;
		// With three levels unlocked, the same tap starts the stage, and currentLevel counts from
		// 0.
		tap(400, 440);
		assertSame(Insight.stageScreen, game.getScreen());
		assertEquals(2, Insight.currentLevel);
		// The first chunk's column height equals the number of rows in the first chunk of that
		// level's set.
		assertEquals(Chunks.getChunkSet(2)[0].length, StageScreen.chunks.get(0).getObjects()[0].length);
	}
}
