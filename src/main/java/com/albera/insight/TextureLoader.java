/*
 * Creates libGDX textures from image files and caches one region per Sprite key in a static map
 * that the rest of the game reads through getTexture. loadStartTextures registers only the splash
 * region, loadTextures adds the game regions, and dispose releases the textures behind the regions
 * and empties the map. The loaders must run where libGDX can create textures, and a lookup before
 * loading or after dispose returns null.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads and provides textures to other classes. Need to ensure
 * that the textureMap remains up to date as new Sprites are
 * added to the Sprite enum.
 *
 * @see com.albera.insight.TextureLoader.Sprite
 */
public class TextureLoader {

    /**
     * Enum used to provide a reference to each texture
     * to be loaded.
     */
    public enum Sprite {SplashImage, Player, PlayerUpsideDown, PlayerPiece,
        PlayerOverlay, PlayerUpsideDownOverlay, Tile, TileThin, Foe, FoeOverlay,
        FoeUpsideDown, FoeUpsideDownOverlay, ChaseFoe, ChaseFoeOverlay,
        FlyingFoe, FlyingFoeOverlay, JumpPad, JumpPadBG, JumpPadBase, JumpPadBaseUpsideDown,
        JumpPadOverlay, JumpPadOverlayUpsideDown,
        Spike, SpikeDown, SpikeLeft, FallPad, FallPadOverlay,
        MovePad, MovePadOverlay, WhitePixel, TitleLogo, TitleLogo2, MenuArrowRight,
        MenuArrowLeft, Trophy, SoundOn, SoundOff, Star}

    /**
     * Holds only the most recently created Texture, because each load step overwrites it; the
     * regions in the map keep their own texture references.
     */
    private static Texture texture;

    /**
     * Static and shared by every caller, with one region per key; a later put for the same key
     * replaces the earlier region.
     */
    private static Map<Sprite, TextureRegion> textureMap = new HashMap<Sprite, TextureRegion>();

    /**
     * The 52 by 9 splash region starts at the top-left pixel of splashlogo.png, and loadTextures
     * never touches SplashImage, so this entry stays until dispose.
     */
    public static void loadStartTextures() {
        texture = new Texture(Gdx.files.internal("data/textures/splashlogo.png"));
        textureMap.put(Sprite.SplashImage, new TextureRegion(texture, 0, 0, 52, 9));
    }

    /**
     * Loads the textures that will be used during the game.
     */
    public static void loadTextures() {
        // Each group creates a Texture for one file and cuts regions from its top-left corner,
        // since TextureRegion takes x, y, width and height in pixels: (0, 0, 16, 12) is the 16 by
        // 12 block starting at the image's corner.
        texture = new Texture(Gdx.files.internal("data/textures/player.png"));
        textureMap.put(Sprite.Player, new TextureRegion(texture, 0, 0, 16, 12));
        // The upside-down variant is a separate TextureRegion over the same texture and area, so
        // flipping it on the next line leaves Player upright; flip(false, true) mirrors only
        // vertically.
        textureMap.put(Sprite.PlayerUpsideDown, new TextureRegion(texture, 0, 0, 16, 12));
        textureMap.get(Sprite.PlayerUpsideDown).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/playeroverlay.png"));
        textureMap.put(Sprite.PlayerOverlay, new TextureRegion(texture, 0, 0, 16, 12));
        textureMap.put(Sprite.PlayerUpsideDownOverlay, new TextureRegion(texture, 0, 0, 16, 12));
        textureMap.get(Sprite.PlayerUpsideDownOverlay).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/characterpiece.png"));
        textureMap.put(Sprite.PlayerPiece, new TextureRegion(texture, 0, 0, 4, 6));

        texture = new Texture(Gdx.files.internal("data/textures/tile.png"));
        textureMap.put(Sprite.Tile, new TextureRegion(texture, 0, 0, 16, 16));
        // TileThin reuses tile.png but takes only the top 8 of the 16 rows that Tile covers.
        textureMap.put(Sprite.TileThin, new TextureRegion(texture, 0, 0, 16, 8));

        texture = new Texture(Gdx.files.internal("data/textures/foe.png"));
        textureMap.put(Sprite.Foe, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.put(Sprite.FoeUpsideDown, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.get(Sprite.FoeUpsideDown).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/flyingfoe.png"));
        textureMap.put(Sprite.FlyingFoe, new TextureRegion(texture, 0, 0, 16, 16));

        texture = new Texture(Gdx.files.internal("data/textures/jumppad.png"));
        textureMap.put(Sprite.JumpPad, new TextureRegion(texture, 0, 0, 24, 8));

        texture = new Texture(Gdx.files.internal("data/textures/jumppadtrigger.png"));
        textureMap.put(Sprite.JumpPadBase, new TextureRegion(texture, 0, 0, 24, 8));
        textureMap.put(Sprite.JumpPadBaseUpsideDown, new TextureRegion(texture, 0, 0, 24, 8));
        textureMap.get(Sprite.JumpPadBaseUpsideDown).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/jumppadbg.png"));
        textureMap.put(Sprite.JumpPadBG, new TextureRegion(texture, 0, 0, 24, 8));

        texture = new Texture(Gdx.files.internal("data/textures/spikesup.png"));
        textureMap.put(Sprite.Spike, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.put(Sprite.SpikeDown, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.get(Sprite.SpikeDown).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/spikesleft.png"));
        textureMap.put(Sprite.SpikeLeft, new TextureRegion(texture, 0, 0, 16, 16));

        texture = new Texture(Gdx.files.internal("data/textures/fallpad.png"));
        textureMap.put(Sprite.FallPad, new TextureRegion(texture, 0, 0, 64, 8));

        texture = new Texture(Gdx.files.internal("data/textures/movepad.png"));
        textureMap.put(Sprite.MovePad, new TextureRegion(texture, 0, 0, 24, 8));

        // A single pixel that UI stretches into solid rectangles of any size and colour.
        texture = new Texture(Gdx.files.internal("data/textures/pixel.png"));
        textureMap.put(Sprite.WhitePixel, new TextureRegion(texture, 0, 0, 1, 1));

        texture = new Texture(Gdx.files.internal("data/textures/titlelogo.png"));
        textureMap.put(Sprite.TitleLogo, new TextureRegion(texture, 0, 0, 42, 9));

        texture = new Texture(Gdx.files.internal("data/textures/titlelogo2.png"));
        textureMap.put(Sprite.TitleLogo2, new TextureRegion(texture, 0, 0, 42, 9));

        texture = new Texture(Gdx.files.internal("data/textures/foeoverlay.png"));
        textureMap.put(Sprite.FoeOverlay, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.put(Sprite.FoeUpsideDownOverlay, new TextureRegion(texture, 0, 0, 16, 8));
        textureMap.get(Sprite.FoeUpsideDownOverlay).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/flyingfoeoverlay.png"));
        textureMap.put(Sprite.FlyingFoeOverlay, new TextureRegion(texture, 0, 0, 16, 16));

        texture = new Texture(Gdx.files.internal("data/textures/jumppadoverlay.png"));
        textureMap.put(Sprite.JumpPadOverlay, new TextureRegion(texture, 0, 0, 24, 8));
        textureMap.put(Sprite.JumpPadOverlayUpsideDown, new TextureRegion(texture, 0, 0, 24, 8));
        textureMap.get(Sprite.JumpPadOverlayUpsideDown).flip(false, true);

        texture = new Texture(Gdx.files.internal("data/textures/fallpadoverlay.png"));
        textureMap.put(Sprite.FallPadOverlay, new TextureRegion(texture, 0, 0, 64, 8));

        texture = new Texture(Gdx.files.internal("data/textures/movepadoverlay.png"));
        textureMap.put(Sprite.MovePadOverlay, new TextureRegion(texture, 0, 0, 24, 8));

        texture = new Texture(Gdx.files.internal("data/textures/menuarrow.png"));
        textureMap.put(Sprite.MenuArrowRight, new TextureRegion(texture, 0, 0, 20, 24));
        textureMap.put(Sprite.MenuArrowLeft, new TextureRegion(texture, 0, 0, 20, 24));
        // flip(true, false) mirrors horizontally, turning a copy of the right arrow region into
        // the left arrow on the same texture.
        textureMap.get(Sprite.MenuArrowLeft).flip(true, false);

        texture = new Texture(Gdx.files.internal("data/textures/trophy.png"));
        textureMap.put(Sprite.Trophy, new TextureRegion(texture, 0, 0, 24, 24));

        texture = new Texture(Gdx.files.internal("data/textures/soundon.png"));
        textureMap.put(Sprite.SoundOn, new TextureRegion(texture, 0, 0, 24, 24));

        texture = new Texture(Gdx.files.internal("data/textures/soundoff.png"));
        textureMap.put(Sprite.SoundOff, new TextureRegion(texture, 0, 0, 24, 24));


    }

    /**
     * Gets a TextureRegion from the map based on the specified Sprite.
     *
     * @param s the Sprite to retrieve
     * @return the TextureRegion of the specified Sprite
     */
    public static TextureRegion getTexture(Sprite s) {
        // Returns null for a key with no region, which includes every key before the load methods
        // run and all keys after dispose.
        return textureMap.get(s);
    }

    /**
     * Unloads all the textures in the map and clears the map.
     */
    public static void dispose() {
        // An explicit iterator lets it.remove() delete each entry during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Sprite, TextureRegion>> it = textureMap.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<Sprite, TextureRegion> pairs = it.next();
            if(!pairs.getValue().equals(null)) {
                // Disposal reaches each texture through its region rather than through the static
                // field, which only holds the last texture loaded.
                pairs.getValue().getTexture().dispose();
            }
            // Removing every entry leaves the map empty, so lookups fail until a load method runs
            // again.
            it.remove();
        }
    }

}
