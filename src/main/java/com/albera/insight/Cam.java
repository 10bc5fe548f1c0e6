/*
 * Keeps an orthographic camera following the player, with a view 64*scale units tall and widened
 * to match the screen's aspect ratio. The constructor calls update once so that bounds exists
 * before isVisible is first used. Each later update moves the view's lower-left corner with the
 * player, rebuilds a padded visibility rectangle and recentres the libGDX camera on the view.
 */
package com.albera.insight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Cam {

	OrthographicCamera cam;
	float portHeight, portWidth, viewHeight, viewWidth, yOffset, leftDistance;
	Vector2 position;
	Rectangle bounds;
	Player player;
	
	public Cam(Player player, float scale) {
		this.player = player;
		portHeight = Gdx.graphics.getHeight();
		portWidth = Gdx.graphics.getWidth();
		viewHeight = 64 * scale;
		viewWidth = viewHeight * portWidth / portHeight;
		// The player sits 216/480 of the view height above the bottom edge; for example, scale 10
		// gives a viewHeight of 640 and a yOffset of 288.
		yOffset = viewHeight / 480.0f * 216.0f;
		position = new Vector2();
		// Since position.x is player.x minus this, the view's right edge stays 512 units ahead of
		// the player.
		leftDistance = viewWidth - 512;
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false, viewWidth, viewHeight);
		update(0);
	}
	
	public void update(float delta) {
		position.set(player.getPosition().x - leftDistance, player.getPosition().y - yOffset);
		// Padded by 32 on each side, so objects just off-screen still count as visible.
		bounds = new Rectangle(position.x - 32, position.y - 32, viewWidth + 64, viewHeight + 64);
		cam.position.set(position.x + viewWidth / 2, position.y + viewHeight / 2, 0);
		cam.update();
	}
	
	public boolean isVisible(Rectangle c) {
		return bounds.overlaps(c);
	}
	
	public float getPortHeight() {
		return portHeight;
	}
	public float getPortWidth() {
		return portWidth;
	}
	public float getViewHeight() {
		return viewHeight;
	}
	public float getViewWidth() {
		return viewWidth;
	}
	public Vector2 getPosition() {
		return position;
	}
	public OrthographicCamera getCam() {
		return cam;
	}
}
