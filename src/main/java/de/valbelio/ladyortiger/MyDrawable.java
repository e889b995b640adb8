package de.valbelio.ladyortiger;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A texture in a box of drawing coordinates (y from the bottom) that can be tapped.
 */
public class MyDrawable {

	protected Rectangle boundingBox;
	protected TextureRegion texture;
	protected LotScreen screen;

	public void initialize(LotScreen screen, Rectangle boundingBox, TextureRegion texture) {
		this.screen = screen;
		this.boundingBox = boundingBox;
		this.texture = texture;
	}

	public Rectangle getBoundingBox() {
		return boundingBox;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(texture, boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}

	/**
	 * Takes touch coordinates, whose y runs from the top, and flips y into drawing coordinates.
	 */
	public boolean isClicked(float x, float y) {
		return boundingBox.contains(x, LotMain.height - y);
	}
}
