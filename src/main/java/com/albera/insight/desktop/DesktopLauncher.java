/*
 * Runs the game in an 800x480 desktop window titled Insight, built with the no-argument
 * constructor, so no sign-in callback is handed in.
 */
package com.albera.insight.desktop;

import com.albera.insight.Insight;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Insight");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Insight(), config);
	}
}
