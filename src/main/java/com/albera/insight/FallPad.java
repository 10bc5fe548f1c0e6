/*
 * A platform that is solid only while its randomly chosen inversion matches the game's.
 * onInvertChange recomputes solid, and the constructor calls it so a new pad starts in the right
 * state.
 */
package com.albera.insight;

import java.util.Random;

public class FallPad extends WorldObject
{
	
	Random rn = new Random();
	int typeOffset;
	boolean inverted;
	
	/**
	 * off shifts the pad vertically by off+32 and is kept so that clone builds a pad with the same
	 * offset but a freshly rolled inversion.
	 */
	public FallPad(int off) 
	{
		depth = -1;
		typeOffset = off;
		yOffset = off+32;
		inverted = false;
		if(rn.nextInt(2)==0)
			inverted = true;
		
		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.FallPad);
		overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.FallPadOverlay);
		
		onInvertChange();

	}

	
	@Override
	public void draw() {
		Renderer.draw(textureRegion, getPosition().x,getPosition().y,depth,inverted);
		Renderer.drawOverlay(overlayRegion, getPosition().x,getPosition().y,depth-1);
	}

	@Override
	public void update(float delta)
	{
	}

	@Override
	public WorldObject clone() 
	{
		return new FallPad(typeOffset);
	}

	@Override
	public void onInvertChange() 
	{
		if(inverted == Insight.inverted)
		{
			solid = true;
		}
		else
		{
			solid = false;
		}

	}

	@Override
	public void setBounds()
	{
		// A fixed 256x32 box from the position, independent of the texture size.
		bounds.set(getPosition().x,getPosition().y,256,32);

	}

}
