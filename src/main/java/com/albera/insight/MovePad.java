/*
 * Three-tile platform that carries the player forward once stepped on. Each pad randomly belongs
 * to one inversion phase, and onInvertChange makes it solid only while Insight.inverted matches
 * that phase. update waits until the player is about to pass the pad's x plus 16, then activates.
 * After that, whenever the pad is solid, not stopped and touching the player, it advances at the
 * stage speed and starts the lift sound. While moving, it checks solid objects ahead in the
 * player's chunks, and the first overlap stops it and snaps it to the 32-unit grid. bounds is
 * rebuilt from the position at the end of every update.
 */
package com.albera.insight;

import com.albera.insight.SoundManager.SoundName;

import java.util.Random;

public class MovePad extends WorldObject {

	Random rn = new Random();
	int offset;
	boolean inverted;

	boolean activated;

	boolean moving;

	boolean stopped;

	public MovePad(int offset) {
		depth = -1;
		// The texture's vertical offset sits 32 above the construction offset, e.g. offset -32
		// gives yOffset 0.
		yOffset = offset + 32;
		this.offset = offset;

		inverted = false;
		activated = false;
		moving = false;

		// About half of the pads start in the inverted phase.
		if (rn.nextInt(2) == 0)
			inverted = true;

		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.MovePad);
		overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.MovePadOverlay);
		
		onInvertChange();
	}

	public void draw() {
		Renderer.draw(textureRegion, getPosition().x,
				getPosition().y, depth, inverted);
		Renderer.drawOverlay(overlayRegion, getPosition().x,
				getPosition().y, depth - 1);
	}

	public void update(float delta) {
		Player player = StageScreen.instance.player;
		if (activated) {
			// This 1-unit shift toward the player (up for offset 0, down for -32) only widens this
			// frame's overlap test; setBounds at the end rebuilds bounds from the position.
			if (offset == 0)
				bounds.y += 1;
			else if (offset == -32)
				bounds.y -= 1;
			// A pad that has stopped against a solid stays stopped, even with the player on it.
			if (!stopped && bounds.overlaps(StageScreen.instance.player.getBounds())
					&& solid) {
				getRelativePosition().x += StageScreen.instance.speed * delta;

				if (!moving) {
					moving = true;
					SoundManager.playSound(SoundName.LiftSound);
				}
			}
			if (moving) {
				// Projecting bounds forward by one step makes the pad stop before it enters a
				// solid object rather than after.
				bounds.x += StageScreen.instance.speed * delta;
				for (Chunk chunk : player.getCurrentChunks()) {
					for (WorldObject[] objs : chunk.getObjects()) {
						for (WorldObject obj : objs) {
							if (obj != null
									&& obj.getPosition().x > getPosition().x)
								if (obj.getSolid())
									if (bounds.overlaps(obj.getBounds())) {
										moving = false;
										stopped = true;
										// Snaps down to a multiple of 32 by truncation, e.g. 101.7
										// / 32 = 3.18 becomes 3, giving 96.
										getRelativePosition().x = (int) (getRelativePosition().x / 32) * 32;
										SoundManager.stopSound();
										break;
									}
						}
					}
				}
				setBounds();
			}
		} else if (player.getPosition().x + player.getVelocity().x * delta > getPosition().x + 16) {
			activated = true;
			if (offset == 0)
				bounds.y += 1;
			else if (offset == -32)
				bounds.y -= 1;
		}
		setBounds();
	}

	public WorldObject clone() {
		return new MovePad(offset);
	}

	/**
	 * The pad is solid only when its own phase equals the global inverted flag.
	 */
	public void onInvertChange(){
		if(inverted != Insight.inverted)
			solid = false;
		else
			solid = true;
	}
	
	public void setBounds() {
		// The bounds are three 32-unit tiles wide and one tile high at the current position.
		bounds.set(getPosition().x, getPosition().y, 32 * 3, 32);
	}

}
