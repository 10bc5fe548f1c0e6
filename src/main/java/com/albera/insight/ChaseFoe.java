/*
 * A foe that kills the player on contact: each update tests its hitbox against the current stage's
 * player and calls die on overlap. It draws a main sprite, flipped by the global invert flag, plus
 * an overlay at depth one less.
 */
package com.albera.insight;

import java.util.Random;

public class ChaseFoe extends WorldObject {
	
	Random rn = new Random();
	
	boolean inverted;
	
	public ChaseFoe() {
		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.ChaseFoe);
		overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.ChaseFoeOverlay);
	}
	
	@Override
	public void draw() {
		Renderer.draw(textureRegion, getPosition().x, getPosition().y, depth, Insight.inverted);
		Renderer.drawOverlay(overlayRegion, getPosition().x, getPosition().y, depth - 1);
	}
	
	@Override
	public void update(float delta) {
		Player p = StageScreen.instance.player;
		if (bounds.overlaps(p.getBounds())) {
			p.die();
		}
	}
	
	@Override
	public WorldObject clone() {
		return new ChaseFoe();
	}
	
	@Override
	public void onInvertChange() {
		
	}
	
	@Override
	public void setBounds() {
		// The hitbox is 48 by 32, inset 8 from the object's left edge.
		bounds.set(getPosition().x + 8, getPosition().y, 48, 32);
	}
}
