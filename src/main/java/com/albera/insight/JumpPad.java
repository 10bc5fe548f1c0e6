/*
 * A spring pad that pops up as the player nears and launches them when they reach it. While idle,
 * each update shifts its bounds one unit toward the player's side for the overlap test. It
 * preactivates when the player is within 25 units horizontally and 48 vertically of its centre,
 * which sets an outward velocity and records the start height. It activates once the player's x
 * passes the pad. After that, returnToIdle reverses the velocity 48 units out and stops the pad
 * back at the start height. inversionMultiplier -1 mirrors all of this for upside-down pads.
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class JumpPad extends WorldObject
{
	/**
	 * A snapshot of the position, retaken each idle update until preactivation; after that the
	 * background and retracted base are drawn at the resting height while the pad moves.
	 */
	Vector2 startPos;

	int jumpPower;
	boolean grav;
	boolean upsideDown;
	boolean activated;
	boolean preactivated;
	boolean inverted;
	float startY;

	TextureRegion bgRegion;
	TextureRegion baseRegion;
	Random rn = new Random();
	/**
	 * 1 for upright pads and -1 for upside-down ones; it multiplies every vertical speed, offset
	 * and comparison.
	 */
	int inversionMultiplier;

	static final int bounceSpeed = 300;
	static final int preActivateAmount = 25;
	Vector2 velocity;
	int resetTimer;
	
	public JumpPad(int p, boolean grav, boolean upsideDown) 
	{
		jumpPower = p;
		this.grav = grav;
		this.upsideDown = upsideDown;
		resetTimer = 0;

		depth = -1;
		velocity = new Vector2();
		activated = false;

		inverted = false;
		if(rn.nextInt(2)==0)
			inverted = true;

		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.JumpPad);
		baseRegion = TextureLoader.getTexture(TextureLoader.Sprite.JumpPadBase);
		overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.JumpPadOverlay);
		
		onInvertChange();
		yOffset = -32;
		xOffset = 32;
		
		// A pad with jump power 935 gets a 48 unit horizontal offset instead of 32.
		if(p == 935)
			xOffset = 48;
		if(upsideDown)
		{
			yOffset = 64;
			inversionMultiplier = -1;
			baseRegion = TextureLoader.getTexture(TextureLoader.Sprite.JumpPadBaseUpsideDown);
			overlayRegion = TextureLoader.getTexture(TextureLoader.Sprite.JumpPadOverlayUpsideDown);
		}
		else
		{
			inversionMultiplier = 1;
		}

	}
	
	@Override
	public void draw() 
	{
		//Draw background
		Renderer.draw(textureRegion, getPosition().x,startPos.y,depth,inverted);	

		
		//Draw Tube
		if(Insight.inverted == inverted)
		{
			Renderer.draw(baseRegion, getPosition().x,startPos.y,depth,!inverted);
		}
		else
		{
			Renderer.draw(baseRegion, getPosition().x,getPosition().y,depth,!inverted);	
		}

		//Draw Overlay
		Renderer.drawOverlay(overlayRegion, getPosition().x,getPosition().y,depth-1);	
		
	}


	@Override
	public void update(float delta) 
	{
		if(!activated)
		{
				Player p = StageScreen.instance.player;
				bounds.y += inversionMultiplier;	
				if(!preactivated)
				{
					if(p.getPosition().x >= getPosition().x-preActivateAmount)
					{
						// Compares vertical centres: the player's centre must be within 48 units
						// of the pad's.
						if(Math.abs((p.getPosition().y + p.getBounds().height/2) - (getPosition().y + getBounds().height/2))< 48)
						{
							preactivated = true;
							startY = getRelativePosition().y;
							velocity.y = inversionMultiplier*bounceSpeed;
						}
					}
					startPos = getPosition().cpy();
				}
				// Marks the player as standing on a usable pad while the shifted bounds overlap;
				// the flag is cleared once the pad fires.
				if(inverted != Insight.inverted && bounds.overlaps(p.getBounds()))
				{
					p.setOnJumpPad(true);
				}
				//Activate pad
				if(p.getPosition().x>=getPosition().x)
				{
					bouncePlayer(p);
					p.setOnJumpPad(false);
				}

				bounds.y -= inversionMultiplier;
		}
		else
		{
			//Retreat the pad
			returnToIdle();
		}
		//Update positions
		getRelativePosition().add(velocity.cpy().scl(delta));
		
		
	}

	private void bouncePlayer(Player p)
	{
		activated = true;
		// A launch needs overlap, an opposite inversion and zero vertical speed, which means the
		// player is resting on the pad.
		if(bounds.overlaps(p.getBounds()) && inverted != Insight.inverted && p.getVelocity().y == 0)
		{
			SoundManager.playSound(SoundManager.SoundName.JumpSound);
			p.getVelocity().y = jumpPower * inversionMultiplier;
			if(grav)
			{
				p.flipGravity();
				// After the gravity flip, moves the player one unit away from the pad and rebuilds
				// their bounds to match the new position.
				p.getPosition().y+=inversionMultiplier;
				p.setBounds();
			}			
		}
	}
	
	private void returnToIdle()
	{
		// Reverses once the pad is 48 units past startY in its outward direction; an upright pad
		// with startY 100 moving up turns to -300 at y 148.
		if((getRelativePosition().y-(startY+(48*inversionMultiplier)))*inversionMultiplier >= 0 && velocity.y*inversionMultiplier > 0)
		{
			velocity.y = -bounceSpeed*inversionMultiplier;
		}
		// Stops within 4 units of the start on the way back and snaps exactly to startY, so
		// per-frame overshoot doesn't accumulate.
		if((getRelativePosition().y-(startY+(4*inversionMultiplier)))*inversionMultiplier <= 0 && velocity.y*inversionMultiplier < 0)
		{
			velocity.y = 0;
			getRelativePosition().y = startY;
		}
	}

	@Override
	public WorldObject clone() 
	{
		return new JumpPad(jumpPower, grav, upsideDown);
	}

	@Override
	public void onInvertChange()
	{
		
	}

	@Override
	public void setBounds()
	{
		bounds.set(getPosition().x+32,getPosition().y,96,32);
		
	}

}
