/*
 * Square particle that moves in a straight line at constant velocity, drawn by stretching a white
 * pixel texture to size by size in its color.
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class Particle extends WorldObject {
    Color color;
    float size;
    Vector2 velocity;
    public Particle(float xSpeed, float ySpeed, Color color, float size) {
        super();
        this.color = color;
        this.size = size;
        velocity = new Vector2(xSpeed, ySpeed);
        textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.WhitePixel);
    }

    public void draw() {
        Renderer.drawShape(textureRegion, getPosition().x, getPosition().y, size, size, color);
    }

    public void update(float delta) {
        // The velocity is copied before scaling so the stored velocity is not changed; the step is
        // velocity times delta.
        getPosition().add(velocity.cpy().scl(delta));
    }

    public void setBounds() {}

    public WorldObject clone() {
        return new Particle(velocity.x, velocity.y, color, size);
    }

    public void onInvertChange() {

    }

    public float getSize() {
        return size;
    }

    public void setColor(Color newColor) {
        color = newColor;
    }
}
