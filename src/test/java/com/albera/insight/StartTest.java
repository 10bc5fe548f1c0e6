/*
 * After GameTest's three frames the splash screen has loaded the rest of the game. The menu is
 * showing, and the fonts, player texture, five levels and sounds are all in place.
 */
package com.albera.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void splashLoadsTheGameAndOpensTheMenu() {
		assertSame(Insight.menuScreen, game.getScreen());
		assertNotNull(Insight.font);
		assertNotNull(Insight.bigFont);
		assertNotNull(TextureLoader.getTexture(TextureLoader.Sprite.Player));
		assertEquals(5, Chunks.levelCount());
		// The sounds are loaded: playing one finds it.
		SoundManager.playSound(SoundManager.SoundName.MenuSelect);
	}
}
