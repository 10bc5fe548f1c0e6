// Stand-in for the Swarm SDK (a leaderboard and sign-in service that can't be had here). No
// service is reachable: a submitted score is answered with -1 (not submitted), and a board shows
// nothing.
package com.swarmconnect;

public class SwarmLeaderboard {

	public static void submitScore(int boardId, float score, String data, SubmitScoreCB cb) {
		cb.scoreSubmitted(-1);
	}

	public static void showLeaderboard(int boardId) {
	}

	public static abstract class SubmitScoreCB {
		public abstract void scoreSubmitted(int result);
	}
}
