/*
 * A ground hazard with a random inversion that kills the player on overlap while that inversion
 * matches the game's. upsideDown picks flipped textures and a 32 unit vertical offset; clone keeps
 * upsideDown while re-rolling the inversion.
 */
package com.albera.insight;

import java.util.Random;

public class Foe extends WorldObject
{
	
	Random rn = new Random();
	boolean upsideDown;
	boolean inverted;
	
	public Foe(boolean upsideDown) 
	{
		this.upsideDown = upsideDown;
		inverted = false;
		if(rn.nextInt(2)==0)
			inverted = true;
		if(!upsideDown)
		{
			textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.Foe);
			overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.FoeOverlay);
		}
		else
		{
			textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.FoeUpsideDown);
			overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.FoeUpsideDownOverlay);
			yOffset = 32;
		}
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
		if(inverted == Insight.inverted && bounds.overlaps(p.getBounds()))
		{
			p.die();
		}
	}

	@Override
	public WorldObject clone() 
	{
		return new Foe(upsideDown);
	}

	@Override
	public void onInvertChange() {
		
	}

	@Override
	public void setBounds()
	{
		// A 48x32 box starting 8 units in from the position's left edge.
		bounds.set(getPosition().x+8,getPosition().y,48,32);
	}

}
