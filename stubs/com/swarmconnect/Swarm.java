// Stand-in for the Swarm SDK (a leaderboard and sign-in service that can't be had here). No
// sign-in service is reachable: a sign-in reports that it started, then that it was canceled.
package com.swarmconnect;

import android.app.Activity;

import com.swarmconnect.delegates.SwarmLoginListener;

public class Swarm {

	public static void init(Activity activity, SwarmLoginListener listener) {
		listener.loginStarted();
		listener.loginCanceled();
	}
}
