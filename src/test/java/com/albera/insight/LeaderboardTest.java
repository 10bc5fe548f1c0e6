/*
 * Checks score uploads from level select with Gdx.app swapped for a mock that reports Android and
 * the static SwarmLeaderboard methods mocked. submitScore calls back with the result field, so
 * each test sets result before the tap that submits. After each test the headless app is put back
 * and the static mock is closed, because it stays registered on the thread until then.
 */
package com.albera.insight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedStatic;

/** On Android, with a signed-in player unless a test says otherwise; the service answers as each test says. */
public class LeaderboardTest extends GameTest {

	Application desktop;
	MockedStatic<SwarmLeaderboard> swarm;
	int result;

	@Before
	public void onAndroid() {
		// JUnit runs GameTest.startGame before this, so the game has already been created on the
		// headless app when the swap happens.
		desktop = Gdx.app;
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
		Insight.swarmCheck = true;
		swarm = mockStatic(SwarmLeaderboard.class);
		swarm.when(() -> SwarmLeaderboard.submitScore(anyInt(), anyFloat(), anyString(), any()))
				.thenAnswer(call -> {
					// The callback fires at once, inside the submitScore call.
					call.<SwarmLeaderboard.SubmitScoreCB>getArgument(3).scoreSubmitted(result);
					return null;
				});
	}

	@After
	public void backOnTheDesktop() {
		swarm.close();
		Gdx.app = desktop;
	}

	@Test
	public void theTopBandUploadsTheLevelsBest() {
		Insight.highScores[1] = 1200;
		press(Keys.SPACE);
		// RIGHT moves to the second level, whose index 1 holds the best score set above.
		press(Keys.RIGHT);

		// After -1 the score is still marked as not uploaded, so the next tap submits it again;
		// after 7 it is marked as uploaded.
		result = -1;
		tap(400, 40);
		swarm.verify(() -> SwarmLeaderboard.submitScore(eq(18941), eq(1200f), eq(""), any()));
		swarm.verify(() -> SwarmLeaderboard.showLeaderboard(18941));
		assertFalse(Insight.uploadedScore[1]);

		result = 7;
		tap(400, 40);
		assertTrue(Insight.uploadedScore[1]);
	}

	@Test
	public void aZeroOrUploadedScoreIsNotSubmitted() {
		// uploadScore takes the level and then the score: a score of 0 and a level already flagged
		// as uploaded are both skipped.
		Insight.uploadScore(0, 0);
		Insight.uploadedScore[1] = true;
		Insight.uploadScore(1, 500);
		swarm.verify(() -> SwarmLeaderboard.submitScore(anyInt(), anyFloat(), anyString(), any()), never());
	}

	@Test
	public void withNoPlayerSignedInTheTopBandSignsInBeforeSubmitting() {
		// Built as the Android start builds it, handing in its sign-in.
		Insight.InitSwarmCallback callback = mock(Insight.InitSwarmCallback.class);
		game = new Insight(callback);
		game.create();
		frames(3);
		// With swarmCheck false the top-band tap must first hand a login listener to the callback;
		// InOrder checks that init comes before submitScore.
		Insight.swarmCheck = false;
		Insight.highScores[0] = 900;
		press(Keys.SPACE);

		tap(400, 40);
		ArgumentCaptor<SwarmLoginListener> listener = ArgumentCaptor.forClass(SwarmLoginListener.class);
		InOrder order = inOrder(callback, SwarmLeaderboard.class);
		order.verify(callback).init(listener.capture());
		order.verify(swarm, () -> SwarmLeaderboard.submitScore(eq(18705), eq(900f), eq(""), any()));

		// Signing the captured listener in sets swarmCheck back to true.
		listener.getValue().userLoggedIn(new SwarmActiveUser());
		assertTrue(Insight.swarmCheck);
	}
}
