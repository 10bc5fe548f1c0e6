/*
 * Fragments shown after the player dies. Each starts at a corner of the player's bounds, flies off
 * diagonally at 200 units per second and spins at 200 degrees per second. They are drawn directly
 * with the shared batch, and the tint is picked from the inversion flag.
 */
package com.albera.insight;

import com.badlogic.gdx.math.Vector2;

public class PlayerPiece extends WorldObject {
    float angle;
    float speed;
    float angleAugment;
    Vector2 position;
    Vector2 velocity;

    public PlayerPiece(int index) {
        textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.PlayerPiece);
        angle = 0;
        speed = 200;
        angleAugment = 200;
        position = new Vector2();
        velocity = new Vector2();
        //initialize the pieces according to their index
        //start at player and move off in one of the four diagonal directions
        Player p = StageScreen.instance.player;
        switch (index) {
            case 0:     //upper left
                getPosition().x = p.getBounds().x;
                getPosition().y = p.getBounds().y + 24;
                velocity.set(-speed, speed);
                break;
            case 1:     //bottom left
                getPosition().x = p.getBounds().x;
                getPosition().y = p.getBounds().y;
                velocity.set(-speed, -speed);
                // Negating angleAugment reverses the spin, so pieces 1 and 2 turn one way while 0
                // and 3 turn the other.
                angleAugment *= -1;
                break;
            case 2:     //upper right
                getPosition().x = p.getBounds().x + 16;
                getPosition().y = p.getBounds().y + 24;
                velocity.set(speed, speed);
                angleAugment *= -1;
                break;
            case 3:     //bottom right
                getPosition().x = p.getBounds().x + 16;
                getPosition().y = p.getBounds().y;
                velocity.set(speed, -speed);
                //in this case, leave angleAugment alone.
        }
    }

    public void draw() {
        if (Insight.inverted) Insight.batch.setColor(Insight.color);
        else Insight.batch.setColor(Insight.color2);
        // Origin 8,12 is the centre of the 16 by 24 quad, so the piece rotates about its middle;
        // the batch color set above stays set after this call.
        Insight.batch.draw(textureRegion,
                getPosition().x,
                getPosition().y,
                8,
                12,
                16,
                24,
                1,
                1,
                angle);
    }

    public void update(float delta) {
        angle += angleAugment * delta;
        getPosition().add(velocity.cpy().scl(delta));
    }

    public Vector2 getPosition() {return position;}

    public WorldObject clone() {return null;}
    public void onInvertChange() {}
    public void setBounds() {}
}
