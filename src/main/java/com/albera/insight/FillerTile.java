/*
 * A non-solid decorative tile one grid cell in size, drawn with the game's current inversion so it
 * always follows the global flip.
 */
package com.albera.insight;

public class FillerTile extends WorldObject
{
	
	public FillerTile() 
	{
		solid = false;
		textureRegion = TextureLoader.getTexture(TextureLoader.Sprite.Tile);
		
	}

	@Override
	public void draw() {
		Renderer.draw(textureRegion, getPosition().x,getPosition().y,depth,Insight.inverted);
	}

	@Override
	public void update(float delta) {
		
	}

	@Override
	public WorldObject clone() {
		return new FillerTile();
	}

	@Override
	public void onInvertChange() {
		
	}

	@Override
	public void setBounds()
	{
		bounds.set(getPosition().x,getPosition().y,GRID_SIZE,GRID_SIZE);

	}

}
