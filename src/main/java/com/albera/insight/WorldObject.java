/*
 * Base type for objects placed in a chunk: subclasses supply drawing, per-frame update, cloning,
 * bounds and a reaction to inversion, while this class keeps the shared region, solidity, depth
 * and placement fields. World position is derived on each call from the parent chunk rather than
 * stored.
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * This an abstract class extended by all objects contained within a chunk
 * in the world. Provides a draw and update method and common attributes.
 */
public abstract class WorldObject {

    public static final int GRID_SIZE = 64;

    TextureRegion textureRegion;
    TextureRegion overlayRegion;
    Chunk parentChunk;
    Vector2 relativePosition = new Vector2();
    /**
     * Filled by each subclass's setBounds; getBounds hands out this same instance, not a copy.
     */
    Rectangle bounds = new Rectangle();
    int yOffset = 0;
    int xOffset = 0;
    int depth = 0;
    boolean solid = false;

    public abstract void draw();

    public abstract void update(float delta);

    @Override
    public abstract WorldObject clone();

    public abstract void setBounds();

    public abstract void onInvertChange();

    /**
     * Sums chunk position, relative position and offsets: chunk (128, 0), relative (64, 64) and
     * yOffset 32 give (192, 96); a null parentChunk throws here.
     */
    public Vector2 getPosition() {
        Vector2 pos = new Vector2(parentChunk.getPosition());
        pos.add(relativePosition);
        pos.add(xOffset, yOffset);
        return pos;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getDepth() {
        return depth;
    }

    public boolean getSolid() {
        return solid;
    }

    public Chunk getParentChunk() {
        return parentChunk;
    }

    public void setParentChunk(Chunk chunk) {
        parentChunk = chunk;
    }

    public Vector2 getRelativePosition() {
        return relativePosition;
    }

    /**
     * Stores the caller's vector itself, so later changes to it move this object.
     */
    public void setRelativePosition(Vector2 pos) {
        relativePosition = pos;
    }
}
