/*
 * A hazard tile whose texture and hitbox depend on its direction. While it is updated, any overlap
 * between its bounds and the current player's bounds kills the player. It draws with the global
 * inverted tint and ignores inversion changes.
 */
package com.albera.insight;

public class Spike extends WorldObject {
	public enum SpikeDirection {
		up, down, left
	}

	SpikeDirection dir;

	public Spike(SpikeDirection dir) {
		this.dir = dir;
		switch (dir) {
		case up:
			this.textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.Spike);
			break;
		case down:
			this.textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.SpikeDown);
			// Only down spikes add 32 to the inherited yOffset.
			yOffset += 32;
			break;
		case left:
			this.textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.SpikeLeft);
			break;
		}

	}

	@Override
	public void draw() {
		Renderer.draw(textureRegion, getPosition().x, getPosition().y, depth, Insight.inverted);
	}

	@Override
	public void update(float delta) {
		// The player is read through the static StageScreen.instance, so a spike only works while
		// a StageScreen has been built.
		Player p = StageScreen.instance.player;
		if (this.bounds.overlaps(p.getBounds())) {
			p.die();
		}
	}

	@Override
	public WorldObject clone() {
		// The clone keeps only the direction; its position and bounds are set again on the new
		// object.
		return new Spike(dir);
	}

	@Override
	public void onInvertChange() {
		// do nothing
	}

	@Override
	public void setBounds() {
		switch (dir) {
		case up:
			bounds.set(getPosition().x + 16, getPosition().y + 48, 32, 16);
		default:
			bounds.set(getPosition().x + 16, getPosition().y, 32, 16);
			break;
		case left:
			// A left spike's hitbox is 32 wide and 64 tall, starting 32 to the right of its
			// position.
			bounds.set(getPosition().x + 32, getPosition().y, 32, 64);
			break;
		}
	}

}
