// Stand-in for the Swarm SDK (a leaderboard and sign-in service that can't be had here): the
// signed-in player handed to SwarmLoginListener.userLoggedIn.
package com.swarmconnect;

public class SwarmActiveUser {
}
