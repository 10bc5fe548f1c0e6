/*
 * Like FlyingFoe but present only half the time. A first coin flip decides exists, and when it is
 * false the object draws nothing, never kills and leaves bounds untouched. clone flips again, so
 * each copy independently exists or not.
 */
package com.albera.insight;

import java.util.Random;

public class FlyingFoeMaybe extends WorldObject
{
	Random rn = new Random();
	boolean exists;
	boolean inverted;
	
	public FlyingFoeMaybe() 
	{
		if(rn.nextInt(2)==0)
			exists = true;
		if(exists)
		{
			inverted = false;
			if(rn.nextInt(2)==0)
				inverted = true;
			
			textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.FlyingFoe);
			overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.FlyingFoeOverlay);
		}
	}

	
	@Override
	public void draw() {
		if(exists)
		{
			Renderer.draw(textureRegion, getPosition().x,getPosition().y,depth,inverted);
			Renderer.drawOverlay(overlayRegion, getPosition().x,getPosition().y,depth-1);
		}
	}

	@Override
	public void update(float delta)
	{
		if(exists)
		{
			Player p = StageScreen.instance.player;
			if(inverted == Insight.inverted && bounds.overlaps(p.getBounds()))
			{
				p.die();
			}
		}
	}

	@Override
	public WorldObject clone() 
	{
		return new FlyingFoeMaybe();
	}

	@Override
	public void onInvertChange() 
	{
		
	}

	@Override
	public void setBounds()
	{
		// A 56x56 box offset by 4, larger than FlyingFoe's 40x40 inset by 12.
		if(exists)
		bounds.set(getPosition().x+4,getPosition().y+4,56,56);
	}

}
