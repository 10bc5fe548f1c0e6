// Stand-in for the Swarm SDK (a leaderboard and sign-in service that can't be had here): what a
// sign-in reports back.
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener {
	void loginStarted();

	void loginCanceled();

	void userLoggedIn(SwarmActiveUser user);

	void userLoggedOut();
}
