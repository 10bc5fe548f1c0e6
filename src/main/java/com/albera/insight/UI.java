/*
 * Draws the in-game overlay each frame: the score near the top of the camera view, and after the
 * player dies a retry box plus high-score and level-unlock notices. It holds no game state of its
 * own, reading colours, the inverted flag, high scores and the current level from Insight and the
 * camera, score, player and delay from StageScreen, so StageScreen.instance must exist before draw
 * or getDemoBoxBounds runs.
 */
package com.albera.insight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class UI {

    Color color;
    Color color2;
    BitmapFont font;
    TextureRegion rectangleRegion;
    Rectangle demoBoxBounds;
    TextureRegion rectangleRegion2;
    float scale;
    GlyphLayout scoreLayout = new GlyphLayout();

    public UI(BitmapFont font) {
        this.font = font;
        scale = .5f;
        color = Insight.color;
        color2 = Insight.color2;
        rectangleRegion = new TextureRegion(TextureLoader.getTexture(TextureLoader.Sprite.WhitePixel), 0, 0, 1, 1);
    }


    public void draw() {
        // Picks the colour pair from the inverted flag on every frame, so the box fill and its
        // text trade colours whenever the world inverts.
        if (Insight.inverted) {
            color = Insight.color;
            color2 = Insight.color2;
        } else {
            color = Insight.color2;
            color2 = Insight.color;
        }

        float x = StageScreen.instance.cam.getPosition().x;
        float y = StageScreen.instance.cam.getPosition().y + StageScreen.instance.cam.getViewHeight() - 24;
        float w = StageScreen.instance.cam.getViewWidth();
        scoreLayout.setText(font, Integer.toString(StageScreen.score));
        float rectWidth = (scoreLayout.width + 16);
        float centerX = w / 2 + x - rectWidth / 2;

        Renderer.drawText(Insight.overlayColor, font, scale, Integer.toString(StageScreen.score), x, y, w, true);

        rectWidth = 416;
        // Centres the 416-wide box on the view: with x 0 and w 800, rectX is 400 - 208 = 192.
        float rectX = w / 2 + x - rectWidth / 2;
        y = StageScreen.instance.cam.getPosition().y + 256;

        if (!StageScreen.instance.player.isAlive()) {

            if (StageScreen.instance.delay <= 0) {
                // The box spans from y - 54 to y + 26 around the text drawn at y.
                Renderer.drawShape(rectangleRegion, rectX, y - 54, rectWidth, 80, color);
                Renderer.drawText(color2, font, scale, "TAP TO TRY AGAIN", x, y, w, true);
            }

            // Uses >=, so matching the stored best for this level also shows HIGH SCORE!.
            if (StageScreen.score >= Insight.highScores[Insight.currentLevel]) {
                y = StageScreen.instance.cam.getPosition().y + 64;
                // LEVEL UNLOCKED! needs all three: this run reaches 5000, the stored best for the
                // level is still below 5000, and currentLevel is below 4.
                if (StageScreen.score >= 5000 && Insight.highScores[Insight.currentLevel] < 5000 && Insight.currentLevel < 4) {
                    Renderer.drawText(Insight.overlayColor, font, scale, "LEVEL UNLOCKED!", x, y + 256, w, true);
                }
                Renderer.drawText(Insight.overlayColor, font, scale, "HIGH SCORE!", x, y, w, true);
            }

        }
    }

    /**
     * Sets the inverted-state pairing; draw recomputes both colours from Insight.inverted each
     * frame regardless.
     */
    public void onInvertChange() {
        color = Insight.color;
        color2 = Insight.color2;
    }

    public Rectangle getDemoBoxBounds() {
        // Shifts a copy by the camera position, so the stored rectangle stays in view-relative
        // coordinates while callers get world coordinates.
        Rectangle bounds = new Rectangle(demoBoxBounds);
        bounds.x += StageScreen.instance.cam.getPosition().x;
        bounds.y += StageScreen.instance.cam.getPosition().y;
        return bounds;
    }
}
