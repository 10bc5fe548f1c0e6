/*
 * Runs the stage from the menu and checks the chunk loader. It checks how entry and exit rows set
 * a chunk's offset, and that chunks from getStartChunk share no object or vector.
 */
package com.albera.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Input.Keys;
import org.junit.Test;

public class StageTest extends GameTest {

	@Test
	public void theRunnerRunsThroughTheLevel() {
		press(Keys.SPACE);
		press(Keys.SPACE);
		assertSame(Insight.stageScreen, game.getScreen());
		StageScreen stage = StageScreen.instance;
		float start = stage.player.getPosition().x;

		// 140 frames at 1/60 s is over two seconds of running.
		frames(140);
		assertTrue(stage.player.isAlive());
		assertTrue(stage.player.getPosition().x > start + 600);
		assertTrue(StageScreen.score >= 200);
		// Chunks are added ahead, and the first start chunk is dropped behind.
		assertTrue(stage.worldLength > 20);
		assertEquals(20, StageScreen.chunks.get(0).getXEnd());

		boolean inverted = Insight.inverted;
		press(Keys.SPACE);
		assertNotEquals(inverted, Insight.inverted);
	}

	@Test
	public void entryAndExitRowsGiveTheOffset() {
		ChunkLoader.loadChunks(0);
		Chunk chunk = nextChunkOfWidth(12);
		// The 12-wide chunk of level 0 enters at row 8 and leaves three rows lower, at row 5.
		assertEquals(8, chunk.getYStart());
		assertEquals(-3, chunk.getYOffset());

		// '5' marks the entry and 'L' the exit.
		ChunkLoader.loadChunks(3);
		chunk = nextChunkOfWidth(4);
		// The 4-wide chunk of level 3 enters at row 5 and leaves at row 2.
		assertEquals(5, chunk.getYStart());
		assertEquals(-3, chunk.getYOffset());
	}

	@Test
	public void aCloneSharesNoObjectOrPosition() {
		ChunkLoader.loadChunks(0);
		Chunk a = ChunkLoader.getStartChunk();
		Chunk b = ChunkLoader.getStartChunk();
		// This is the cell at column 3, row 5 from the bottom. Each call gives a separate chunk
		// whose objects point back at their own chunk.
		WorldObject tileA = a.getObjects()[3][5];
		WorldObject tileB = b.getObjects()[3][5];
		assertNotSame(tileA, tileB);
		assertSame(a, tileA.getParentChunk());
		assertNotSame(tileA.getRelativePosition(), tileB.getRelativePosition());
		// Equal positions held in separate vectors, so moving one object leaves its copy in place.
		assertEquals(tileA.getRelativePosition(), tileB.getRelativePosition());
	}

	private static Chunk nextChunkOfWidth(int width) {
		// Draws chunks until one has the wanted width; after 1000 misses the test fails.
		for (int i = 0; i < 1000; i++) {
			Chunk chunk = ChunkLoader.getNextChunk();
			if (chunk.getWidth() == width) return chunk;
		}
		fail("no chunk " + width + " wide");
		return null;
	}
}
