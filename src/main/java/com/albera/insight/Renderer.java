/*
 * Queues sprite draws into five depth buckets and a separate overlay list, then flushes them
 * through the shared Insight.batch in a fixed order. draw files a sprite under the negated depth,
 * so depths 0 to -4 map to buckets 0 to 4. performDraws empties bucket 0 first, so more negative
 * depths are drawn later and land on top, and overlays come after every bucket. Every queued
 * sprite is scaled to four times its region size and tinted by its inverted flag. performDraws
 * must run between batch.begin() and batch.end().
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class Renderer {

	// static list to store textures and how they should be sorted to be drawn
	static ArrayList<ArrayList<TextureWithDepth>> textureList = new ArrayList<ArrayList<TextureWithDepth>>(0);
	static ArrayList<TextureWithDepth> overlayList = new ArrayList<TextureWithDepth>();

	static {
		// initialize textureList and its sublists
		textureList.add(new ArrayList<TextureWithDepth>());
		textureList.add(new ArrayList<TextureWithDepth>());
		textureList.add(new ArrayList<TextureWithDepth>());
		textureList.add(new ArrayList<TextureWithDepth>());
		textureList.add(new ArrayList<TextureWithDepth>());

	}

	public static void draw(TextureRegion textureRegion, float x, float y, int depth, boolean inverted) {
		// Depth must lie between 0 and -4: depth -2 goes to bucket 2, and any other value makes
		// get throw IndexOutOfBoundsException.
		textureList.get(-depth).add(new TextureWithDepth(depth, textureRegion, x, y, inverted));
	}

	public static void drawOverlay(TextureRegion textureRegion, float x, float y, int depth) {
		// The depth is stored but not used for ordering, so overlays are drawn in the order they
		// were queued.
		overlayList.add(new TextureWithDepth(depth, textureRegion, x, y, false));
	}

	public static void performDraws() {
		int i;
		for (i = 0; i < textureList.size(); i++) {
			for (TextureWithDepth t : textureList.get(i)) {
				if (t.getInverted()) {
					Insight.batch.setColor(Insight.color);
				} else {
					Insight.batch.setColor(Insight.color2);
				}
				// A 16x16 region is drawn as a 64x64 quad.
				Insight.batch.draw(t.getRegion(), t.getX(), t.getY(), t.getRegion().getRegionWidth() * 4,
						t.getRegion().getRegionHeight() * 4);
			}
			// Each bucket is cleared after it is drawn, so a sprite shows for one flush only and
			// callers must queue it again every frame.
			textureList.get(i).clear();

		}
		Insight.batch.setColor(Insight.overlayColor);
		for (i = 0; i < overlayList.size(); i++) {
			TextureWithDepth t = overlayList.get(i);
			Insight.batch.draw(t.getRegion(), t.getX(), t.getY(), t.getRegion().getRegionWidth() * 4,
					t.getRegion().getRegionHeight() * 4);
		}
		overlayList.clear();
	}

	public static void drawText(Color color, BitmapFont font, float scale, String str, float x, float y, float w,
			boolean centered) {
		if (Insight.inverted) {
			font.setColor(Insight.color);
		} else {
			font.setColor(Insight.color2);
		}
		// This call runs last, so the color argument is the one the text is drawn in.
		font.setColor(color);
		font.getData().setScale(scale);
		font.setUseIntegerPositions(false);
		if (centered) {
			// The text is wrapped to width w before it is aligned.
			font.draw(Insight.batch, str, x, y, w, Align.center, true);
		} else {
			font.draw(Insight.batch, str, x, y, w, Align.left, true);
		}
	}

	public static void drawShape(TextureRegion region, float x, float y, float w, float h, Color color) {
		Insight.batch.setColor(color);
		Insight.batch.draw(region, x, y, w, h);
	}

}
