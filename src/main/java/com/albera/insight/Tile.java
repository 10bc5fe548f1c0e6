package com.albera.insight;

/**
 * A tile object that helps form the walls of the worlds.
 */
public class Tile extends WorldObject {

    private TextureLoader.Sprite sprite;
    private int height;

    /**
     * Looks up the region immediately, so the tile textures must already be loaded.
     */
    public Tile(TextureLoader.Sprite sprite) {
        solid = true;
        this.sprite = sprite;
        textureRegion = TextureLoader.getTexture(sprite);
        // A full tile is one grid cell high.
        height = GRID_SIZE;

        if (sprite == TextureLoader.Sprite.TileThin) {
            // A thin tile is shifted up half a cell and is half a cell high. Its bounds cover y+32
            // to y+64 of the cell.
            yOffset = 32;
            height = 32;
        }
    }

    @Override
    public void draw() {
        Renderer.draw(textureRegion, getPosition().x, getPosition().y, depth, Insight.inverted);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public WorldObject clone() {
        // Copies only the sprite. The parent chunk and relative position must be set on the clone
        // separately.
        return new Tile(sprite);
    }

    @Override
    public void setBounds() {
        // The width is always one grid cell. The height depends on whether the tile is thin.
        bounds.set(getPosition().x, getPosition().y, GRID_SIZE, height);
    }

    @Override
    public void onInvertChange() {

    }
}
