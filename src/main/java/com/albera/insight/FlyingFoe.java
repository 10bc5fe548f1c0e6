/*
 * A hazard with a random inversion that kills the player on overlap while that inversion matches
 * the game's; it never moves itself.
 */
package com.albera.insight;

import java.util.Random;

public class FlyingFoe extends WorldObject
{
	
	Random rn = new Random();
	boolean inverted = false;
	
	public FlyingFoe() 
	{
		if(rn.nextInt(2)==0)
			inverted = true;
		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.FlyingFoe);
		overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.FlyingFoeOverlay);
	}

	
	@Override
	public void draw() {
		Renderer.draw(textureRegion, getPosition().x,getPosition().y,depth,inverted);
		Renderer.drawOverlay(overlayRegion, getPosition().x,getPosition().y,depth-1);
	}

	@Override
	public void update(float delta)
	{
		Player p = StageScreen.instance.player;
		// Reads the player from the current StageScreen instance; overlap is tested against the
		// box built by setBounds.
		if(inverted == Insight.inverted && bounds.overlaps(p.getBounds()))
		{
			p.die();
		}
	}

	@Override
	public WorldObject clone() 
	{
		return new FlyingFoe();
	}

	@Override
	public void onInvertChange() {
		
	}

	@Override
	public void setBounds()
	{
		// A 40x40 box inset 12 units from the position's corner.
		bounds.set(getPosition().x+12,getPosition().y+12,40,40);
	}

}
