/*
 * Starts the game on Android and hands it this activity as its sign-in callback, so a later
 * leaderboard sign-in reaches init, which passes the game's login listener and this activity to
 * Swarm.init.
 */
package com.albera.insight.android;

import android.os.Bundle;

import com.albera.insight.Insight;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.swarmconnect.Swarm;
import com.swarmconnect.delegates.SwarmLoginListener;

public class AndroidLauncher extends AndroidApplication implements Insight.InitSwarmCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Insight(this), new AndroidApplicationConfiguration());
	}

	@Override
	public void init(SwarmLoginListener listener) {
		Swarm.init(this, listener);
	}
}
