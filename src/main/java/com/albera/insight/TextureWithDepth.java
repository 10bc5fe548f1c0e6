/*
 * Bundles a texture region with its draw position, an integer depth and an inverted flag; the
 * constructor sets every field and the getters only read them, though package-private fields stay
 * writable within the package.
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wrapper class used to allow textures to be drawn with
 * a depth.
 */
public class TextureWithDepth {

    /**
     * Passed through unchanged; nothing here orders or clamps it.
     */
    int depth;
    TextureRegion region;
    float x;
    float y;
    boolean inverted;

    public TextureWithDepth(int depth, TextureRegion region, float x, float y, boolean inverted) {
        this.depth = depth;
        this.region = region;
        this.x = x;
        this.y = y;
        this.inverted = inverted;
    }

    public int getDepth() {
        return depth;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean getInverted() {
        return inverted;
    }
}
