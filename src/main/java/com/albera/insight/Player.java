/*
 * Player character that runs forward at the stage speed under flippable gravity, and breaks into
 * four spinning pieces when it dies. Each live update moves it, finds the nearby chunks, resolves
 * collisions against their objects and rebuilds its bounds. Flipping gravity negates both the
 * gravity vector and the inversion multiplier that the fall cap and the ground probe read.
 */
package com.albera.insight;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Player extends WorldObject {

    private boolean alive, pullDown, onJumpPad;
    private Vector2 velocity;
    private ArrayList<WorldObject> collisionList;
    private boolean collision, moving;
    private float maxFall;
    private ArrayList<PlayerPiece> playerPieces;
    private Vector2 gravity, position;
    /**
     * This is +1 while gravity pulls down and -1 while it pulls up, mirroring every vertical
     * check.
     */
    private int inversionMultiplier;
    private Chunk[] currentChunks;

    public Player() {
        alive = true;
        pullDown = true;
        depth = -2;
        velocity = new Vector2();
        collisionList = new ArrayList<>();
        collision = false;
        moving = false;
        maxFall = -600.0f;
        playerPieces = new ArrayList<>();
        gravity = new Vector2(0.0f,-1150.0f);
        position = new Vector2(24 * 16, 192);
        setBounds();
        textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.Player);
        overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.PlayerOverlay);
        if (pullDown) inversionMultiplier = 1;
        else inversionMultiplier = -1;
    }

    //draw() method for player.
    //Draws player completely if alive is true, draws player pieces if false.
    public void draw() {
        if (alive) {
            Renderer.draw(textureRegion, position.x, position.y, depth, Insight.inverted);
            Renderer.draw(overlayRegion, position.x, position.y, depth, !Insight.inverted);
        }
        else {
            for (PlayerPiece piece : playerPieces) piece.draw();
        }
    }

    //update() method for player.
    //Changes movement or rotation of the player depending on whether it's dead or not.
    public void update(float delta) {
        if (alive) {
            position.add(velocity.cpy().scl(delta));
            // Adding the half-a-t-squared term makes each frame follow the constant-acceleration
            // path: a 0.1 s step with gravity -1150 adds a drop of 5.75 units.
            position.add(gravity.cpy().scl(0.5f * delta * delta));
            // Acceleration only continues while the player is slower than maxFall in the gravity
            // direction: with multiplier 1 it stops once y velocity reaches -600, and with -1 it
            // stops at +600.
            if ((velocity.y - maxFall * inversionMultiplier) * inversionMultiplier > 0)
                velocity.add(gravity.cpy().scl(delta));
            // Position already moved with the old x velocity, so a wall stop set in
            // checkCollisions holds back only the next frame's step before speed is restored here.
            velocity.x = StageScreen.instance.speed;
            moving = true;
            findCurrentChunks();
            checkCollisions(delta);
            setBounds();
        }
        else {
            for (PlayerPiece piece : playerPieces) {
                piece.update(delta);
            }
        }
    }

    private void checkCollisions(float delta) {
        collision = false;
        collisionList.clear();
        // The box is shifted one unit toward gravity so that something the player rests on counts
        // as touching. Any overlapping object sets collision, while every solid object in the
        // chunks is listed for the checks below, whether it overlaps or not.
        bounds.y += inversionMultiplier;
        //check for collisions with tiles or danger objects
        for (Chunk chunk : currentChunks) {
            for (int i = 0; i < chunk.getObjects().length; i++) {
                for (WorldObject obj : chunk.getObjects()[i]) {
                    if (obj != null) {
                        if (bounds.overlaps(obj.getBounds())) collision = true;
                        if (obj.getSolid()) collisionList.add(obj);
                    }
                }
            }
        }
        //check collisions with surfaces on left and right
        bounds.x += 1;
        for (WorldObject solid : collisionList) {
            if (solid != null && solid instanceof Tile) {
                if (bounds.overlaps(solid.getBounds())) {
                    velocity.x = 0;
                    moving = false;
                    break;
                }
            }
        }
        setBounds();
        //ceiling and floor checks
        bounds.width -= 8;
        for (WorldObject solid : collisionList) {
            if (solid != null && bounds.overlaps(solid.getBounds())) {
                // A solid below while falling puts the player on top of it, and one at or above
                // while rising puts the player just under it. The break means only the first
                // overlapping solid is resolved.
                if (solid.getPosition().y < position.y && velocity.y < 0) {
                    position.y = solid.getPosition().y + solid.getBounds().height;
                    velocity.y = 0;
                }
                else if (solid.getPosition().y >= position.y && velocity.y > 0) {
                    position.y = solid.getPosition().y - bounds.height;
                    velocity.y = 0;
                }
                break;
            }
        }
        setBounds();
    }

    //method for setting currentChunk the player is over.
    public void findCurrentChunks() {
        for (int i = 0; i < StageScreen.chunks.size(); i++) {
            Chunk chunk = StageScreen.chunks.get(i);
            // This picks the first chunk whose end lies past the player's grid column, plus the
            // following chunk when there is one. If no chunk qualifies, currentChunks keeps its
            // previous value.
            if (chunk.getXEnd() > position.x / GRID_SIZE) {
                if (i < StageScreen.chunks.size() - 1)
                    currentChunks = new Chunk[] {chunk,
                            StageScreen.chunks.get(i + 1)};
                else
                    currentChunks = new Chunk[] {chunk};
                break;
            }
        }
    }

    //method for resetting player bounds.
    public void setBounds() {
        bounds.set(position.x + 16, position.y, 32, 48);
    }

    public WorldObject clone() {return null;}

    public Vector2 getVelocity() {
        return velocity;
    }

    public Vector2 getPosition() {
        return position;
    }

    public boolean getCollision() {return collision;}

    public boolean isAlive() {
        return alive;
    }

    /**
     * The alive guard makes repeat calls do nothing. Otherwise it spawns the four pieces, which
     * read this player's bounds, sets a half-second stage delay, plays the sound, calls save and
     * counts the death.
     */
    public void die() {
        if (alive) {
            for (int i = 0; i < 4; i++) {
                playerPieces.add(new PlayerPiece(i));
            }
            alive = false;
            moving = false;
            StageScreen.instance.delay = 0.5f;
            SoundManager.playSound(SoundManager.SoundName.DeathSound);
            Insight.save();
            Insight.localDeathCount++;
        }
    }

    public void onInvertChange() {}

    public Chunk[] getCurrentChunks() {return currentChunks;}

    public void flipGravity() {
        pullDown = !pullDown;
        gravity.scl(-1);
        inversionMultiplier = -inversionMultiplier;
        if (pullDown) {
            textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.Player);
            overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.PlayerOverlay);
        }
        else {
            textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.PlayerUpsideDown);
            overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.PlayerUpsideDownOverlay);
        }
    }

    public boolean isMoving() {
        return moving;
    }

    public void setOnJumpPad(boolean b) {
        onJumpPad = b;
    }

    public boolean isOnJumpPad() {
        return onJumpPad;
    }
}
