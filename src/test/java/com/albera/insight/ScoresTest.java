/*
 * Each test starts from GameTest's cleared save. Some drive the stage with keys, while others set
 * highScores and uploadedScore by hand and call Insight's static save, unlock and score methods
 * directly.
 */
package com.albera.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import org.junit.Test;

/** Dying and retrying, and the best scores saved per level and the levels they unlock. */
public class ScoresTest extends GameTest {

	@Test
	public void dieAndRetry() {
		// Two SPACE presses go from the menu to level select and then to the stage.
		press(Keys.SPACE);
		press(Keys.SPACE);
		frames(60);
		StageScreen stage = StageScreen.instance;
		stage.player.die();
		int score = StageScreen.score;

		// Not before half a second.
		frames(10);
		press(Keys.SPACE);
		assertFalse(stage.player.isAlive());

		// 10 + 2 + 20 = 32 frames at 1/60 s is just over half a second since the death. The key is
		// held rather than pressed, so the retry is read in that one frame.
		frames(20);
		keys.add(Keys.SPACE);
		frames(1);
		assertTrue(stage.player.isAlive());
		// The retry resets the score to 0 and keeps the run's score as the level's best.
		assertEquals(0, StageScreen.score);
		assertEquals(score, Insight.highScores[0]);
	}

	@Test
	public void scoresAreReadAgainAtTheNextStartAndUnlockLevels() {
		Insight.highScores[2] = 5200;
		Insight.uploadedScore[2] = true;
		Insight.muted = true;
		Data.save();

		// The next start reads the file anew.
		Data.data = new HeadlessPreferences("fliptripsave", prefsDir);
		game = new Insight();
		game.create();
		frames(3);
		assertEquals(5200, Insight.highScores[2]);
		assertTrue(Insight.uploadedScore[2]);
		assertTrue(Insight.muted);

		press(Keys.SPACE);
		// 5200 at index 2 unlocks four levels once level select is reached.
		assertEquals(4, Insight.unlockedLevels);
	}

	@Test
	public void aPauseWhileTheSplashScreenShowsKeepsTheSave() {
		Insight.highScores[2] = 5200;
		Data.save();

		// The next start has read nothing yet when it is paused.
		Insight.highScores[2] = 0;
		game = new Insight();
		game.create();
		// The pause comes before any frame, so nothing has been read yet; the assertion shows the
		// pause did not write the zeroed score over the saved one.
		game.pause();
		frames(3);
		assertEquals(5200, Insight.highScores[2]);
	}

	@Test
	public void aStoredScoreWhoseHalvesDisagreeOrIsEmptyReadsZero() {
		String[] halves = Data.encrypt(700).split("-");
		// Flipping the lowest bit of the second half makes the two halves disagree.
		assertEquals(0, Data.decrypt(halves[0] + "-" + (Integer.parseInt(halves[1]) ^ 1)));
		assertEquals(0, Data.decrypt(""));
	}

	@Test
	public void onlyANewBestIsStoredAndItClearsTheUploadFlag() {
		Insight.currentLevel = 1;
		Insight.highScores[1] = 300;
		Insight.uploadedScore[1] = true;
		StageScreen.score = 200;
		// 200 does not beat 300, so both the best and the upload flag stay as they were.
		Insight.highScore();
		assertEquals(300, Insight.highScores[1]);
		assertTrue(Insight.uploadedScore[1]);

		StageScreen.score = 400;
		Insight.highScore();
		assertEquals(400, Insight.highScores[1]);
		assertFalse(Insight.uploadedScore[1]);
	}

	@Test
	public void theHighestLevelWith5000Unlocks() {
		Insight.highScores[0] = 9000;
		Insight.highScores[2] = 5000;
		Insight.highScores[3] = 4999;
		// The highest index with at least 5000 is 2, which gives 4 unlocked levels (the index plus
		// two); 4999 at index 3 falls short.
		Insight.checkUnlocks();
		assertEquals(4, Insight.unlockedLevels);
	}
}
