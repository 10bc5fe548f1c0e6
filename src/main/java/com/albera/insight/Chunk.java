package com.albera.insight;

import com.badlogic.gdx.math.Vector2;

/**
 * A piece of a level: a grid of world objects, one 64-unit tile a cell, placed in the world one
 * after another by the stage.
 */
public class Chunk {

    /**
     * objects[x][y], with y = 0 the bottom row; empty cells are null.
     */
    private WorldObject[][] objects;
    /**
     * Replaced, not copied, by setPosition, so the chunk shares the caller's vector and moves with
     * it.
     */
    private Vector2 position = new Vector2();
    /**
     * Entry row, and the exit row less the entry row, in tiles.
     */
    private int yStart, yOffset;
    /**
     * The x, in tiles, where this chunk ends in the world.
     */
    private int xEnd;

    /**
     * Sets every object's bounds, since some objects read them before their first update.
     */
    public void setPosition(Vector2 position) {
        // The given vector is kept as is, so a later change to it by the caller moves this chunk
        // too.
        this.position = position;
        for (WorldObject[] column : objects) {
            for (WorldObject obj : column) {
                if (obj != null) obj.setBounds();
            }
        }
    }

    /**
     * Bounds are set again after each update, so draw() tests visibility against this frame's
     * positions.
     */
    public void update(float delta) {
        for (WorldObject[] column : objects) {
            for (WorldObject obj : column) {
                if (obj != null) {
                    obj.update(delta);
                    obj.setBounds();
                }
            }
        }
    }

    /**
     * Draws only what the stage camera sees.
     */
    public void draw() {
        for (WorldObject[] column : objects) {
            for (WorldObject obj : column) {
                if (obj != null && StageScreen.instance.cam.isVisible(obj.getBounds())) obj.draw();
            }
        }
    }

    public void onInvertChange() {
        for (WorldObject[] column : objects) {
            for (WorldObject obj : column) {
                if (obj != null) obj.onInvertChange();
            }
        }
    }

    /**
     * Each object is cloned by its own clone(), so every copy gets fresh state and colours.
     */
    @Override
    public Chunk clone() {
        // xEnd and position are not copied: the copy starts with xEnd 0 and a new zero vector
        // until they are set.
        Chunk chunk = new Chunk();
        chunk.yStart = yStart;
        chunk.yOffset = yOffset;
        // Each column is sized from its own source column, so a grid with columns of different
        // heights keeps its shape.
        chunk.objects = new WorldObject[objects.length][];
        for (int x = 0; x < objects.length; x++) {
            chunk.objects[x] = new WorldObject[objects[x].length];
            for (int y = 0; y < objects[x].length; y++) {
                if (objects[x][y] != null) {
                    WorldObject obj = objects[x][y].clone();
                    // The copy's objects point at the new chunk, not at the one they were cloned
                    // from.
                    obj.setParentChunk(chunk);
                    // A separate vector, so moving an object in one copy leaves the other copies
                    // where they were.
                    obj.setRelativePosition(objects[x][y].getRelativePosition().cpy());
                    chunk.objects[x][y] = obj;
                }
            }
        }
        return chunk;
    }

    public WorldObject[][] getObjects() {
        return objects;
    }

    public void setObjects(WorldObject[][] objects) {
        this.objects = objects;
    }

    public Vector2 getPosition() {
        return position;
    }

    /**
     * The width in tiles.
     */
    public int getWidth() {
        // Columns are x, so this is objects.length; objects must be set before this or any loop
        // here is called.
        return objects.length;
    }

    public int getYStart() {
        return yStart;
    }

    public void setYStart(int yStart) {
        this.yStart = yStart;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public int getXEnd() {
        return xEnd;
    }

    public void setXEnd(int xEnd) {
        this.xEnd = xEnd;
    }
}
