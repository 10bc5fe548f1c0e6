/*
 * Turns a level's text chunk layouts into prototype chunks of game objects and hands out copies of
 * them. setMap must run first to fill the character-to-prototype table. loadChunks then parses
 * every layout of a level and replaces any earlier prototypes. getStartChunk and getNextChunk
 * return clones, so the prototypes themselves are never placed in the world.
 */
package com.albera.insight;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class ChunkLoader {

	/**
	 * '.', '5' and '3' map to null because parseChunk skips them before the lookup; several
	 * characters share one prototype and differ only in the start or end row they also set.
	 */
	private static HashMap<Character, WorldObject> objectMap = new HashMap<Character, WorldObject>();
	private static ArrayList<Chunk> chunkPrototypes = new ArrayList<Chunk>();
	private static Random rand = new Random();
	
	public static void setMap() {
		objectMap.put('.', null);
		objectMap.put('5', null);
		objectMap.put('3', null);
		
		Tile protoTile = new Tile(TextureLoader.Sprite.Tile);
		objectMap.put('o', protoTile);
		objectMap.put('s', protoTile);
		objectMap.put('e', protoTile);
		
		Tile protoTileThin = new Tile(TextureLoader.Sprite.TileThin);
		objectMap.put('O', protoTileThin);
		objectMap.put('S', protoTileThin);
		objectMap.put('L', protoTileThin);
		
		FillerTile protoFillerTile = new FillerTile();
		objectMap.put(',', protoFillerTile);

		Foe protoFoe = new Foe(false);
		objectMap.put('f', protoFoe);

		Foe protoFoeUpsideDown = new Foe(true);
		objectMap.put('F', protoFoeUpsideDown);

		FlyingFoe protoFlyingFoe = new FlyingFoe();
		objectMap.put('x', protoFlyingFoe);
		
		FlyingFoeMaybe protoFlyingFoeMaybe = new FlyingFoeMaybe();
		objectMap.put('?', protoFlyingFoeMaybe);
		
		JumpPad protoJumpPad = new JumpPad(600, false, false);
		objectMap.put('j', protoJumpPad);
		
		JumpPad protoSuperJumpPad = new JumpPad(700, false, false);
		objectMap.put('J', protoSuperJumpPad);
		
		JumpPad protoMegaJumpPad = new JumpPad(935, false, false);
		objectMap.put('M', protoMegaJumpPad);

		JumpPad protoGravPad = new JumpPad(600, true, false);
		objectMap.put('i', protoGravPad);

		JumpPad protoGravPadUpsideDown = new JumpPad(600, true, true);
		objectMap.put('!', protoGravPadUpsideDown);
		
		Spike protoSpike = new Spike(Spike.SpikeDirection.up);
		objectMap.put('^', protoSpike);

		Spike protoSpikeDown = new Spike(Spike.SpikeDirection.down);
		objectMap.put('v', protoSpikeDown);
				
		Spike protoSpikeLeft = new Spike(Spike.SpikeDirection.left);
		objectMap.put('<', protoSpikeLeft);
		
		FallPad protoFallPad = new FallPad(0);
		objectMap.put('_', protoFallPad);

		FallPad protoFallPadUpsideDown = new FallPad(-32);
		objectMap.put('-', protoFallPadUpsideDown);

		MovePad protoMovePad = new MovePad(0);
		objectMap.put('E', protoMovePad);

		MovePad protoMovePadUpsideDown = new MovePad(-32);
		objectMap.put('W', protoMovePadUpsideDown);

	}
	
	public static void loadChunks(int level) {
		String[][] chunkArray = Chunks.getChunkSet(level);
		chunkPrototypes.clear();
		for (int i = 0; i < chunkArray.length; i++) {
			// The row array is cloned because parseChunk reverses it in place through
			// Arrays.asList, which would otherwise reorder the layouts held by Chunks.
			parseChunk(chunkArray[i].clone());
		}
	}
	
	private static void parseChunk(String[] chunkString) {		
		
		// Reversing puts the last text line at y = 0, so y grows upward in the world.
		Collections.reverse(Arrays.asList(chunkString));
		
		Chunk chunk = new Chunk();
		
		// Indexed [x][y] and sized by the first row's length, so no row may be longer than the
		// first.
		WorldObject[][] parsedChunk = new WorldObject[chunkString[0].length()][chunkString.length];
		
		// Without a marker the value stays 0; when several markers appear, the last one scanned
		// wins, which is the higher row, then the one further right.
		int startY = 0, endY = 0;
		
		for (int y = 0; y < chunkString.length; y++) {
			String line = chunkString[y];
			for (int x = 0; x < line.length(); x++) {
				char c = line.charAt(x);
				
				if (c == '.') continue;
				
				if (c == '5') {
					startY = y;
					continue;
				}
				else if (c == '3') {
					endY = y;
					continue;
				}
				
				if (c == 's' || c == 'S') {
					startY = y;
				}
				if (c == 'e' || c == 'L') {
					endY = y;
				}
				
				// Every character other than '.', '5' and '3' needs a map entry; otherwise get
				// returns null and clone throws.
				WorldObject obj = objectMap.get(c).clone();
				parsedChunk[x][y] = obj;
				obj.setParentChunk(chunk);
				obj.setRelativePosition(new Vector2(x * WorldObject.GRID_SIZE, y * WorldObject.GRID_SIZE));
			}
		}
		
		// For example, a start on y = 1 and an end on y = 4 give yStart 1 and yOffset 3.
		chunk.setYStart(startY);
		chunk.setYOffset(endY - startY);
		chunk.setObjects(parsedChunk);
		chunkPrototypes.add(chunk);
	}
	
	public static Chunk getStartChunk() {
		return chunkPrototypes.get(0).clone();
	}
	
	public static Chunk getNextChunk() {
		// Picks from indices 1 to size-1, so the start chunk is never chosen; with only one chunk
		// loaded, nextInt(0) throws IllegalArgumentException.
		return chunkPrototypes.get(rand.nextInt(chunkPrototypes.size() - 1) + 1).clone();
	}

}
