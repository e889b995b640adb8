/*
 * Text button drawn from the atlas regions "button" and "button-clicked", sized WIDTH by HEIGHT in
 * ppu units. isClicked tests a point and also stores the pressed state that draw uses to choose
 * the texture. This is how LotScreen's touch handling changes the button's look.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class MyButton extends MyDrawable {
	
	public static final int WIDTH = 20;
	public static final int HEIGHT = 12;
	public static final float PADDING = 0.8f;
	public static final int buttonXPadding = 20;
	public static final float buttonYPadding = 8.5f;
	public static final float signYPadding = 7.5f;
	
	private boolean active = true;
	private boolean clicked = false;
	private String buttonId;
	
	private String buttonText;
	
	
	private TextureRegion clickedTexture;
	
	public MyButton(LotMain game, String _buttonId, String text, float x,
			float y, boolean middleX) {
		super();
		
		buttonId = _buttonId;
		buttonText = text;
		
		float buttonX;
		
		// Example: with ppuX 10 the button is 200 px wide, so a centre x of 400 puts its left edge
		// at 300.
		if(middleX){
			buttonX = x - LotMain.ppuX * WIDTH/2f;
		}
		else{
			buttonX = x;
		}
		
		boundingBox = new Rectangle(buttonX, y, 
				LotMain.ppuX * WIDTH, LotMain.ppuY * HEIGHT);
		
		texture = game.getAtlas().findRegion("button");
		clickedTexture = game.getAtlas().findRegion("button-clicked");
	}
	
	public void draw(SpriteBatch batch, BitmapFont font){
		draw(batch,font,0f);
	}
	
	public void draw(SpriteBatch batch, BitmapFont font, float yOffset){
		
		
		
		if(clicked){
			
			batch.draw(clickedTexture, boundingBox.x, boundingBox.y + yOffset,
					boundingBox.width, boundingBox.height);
		}
		else{
			batch.draw(texture, boundingBox.x, boundingBox.y + yOffset,
					boundingBox.width, boundingBox.height);
		}
		

		// The text is centred across the button width and drawn buttonYPadding ppuY above the box
		// bottom. yOffset shifts both texture and text but not the bounding box used for hit
		// tests.
		font.drawWrapped(batch, buttonText,
				boundingBox.x, boundingBox.y + yOffset  + buttonYPadding * LotMain.ppuY, boundingBox.width,  BitmapFont.HAlignment.CENTER);
			
	}
	
	public String getButtonId() {
		return buttonId;
	}
	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}

	
	@Override
	public boolean isClicked(float x, float y) {
		
		
		// An inactive button reports false and keeps its previous pressed state.
		if(active){
			clicked = super.isClicked(x, y);
			return clicked;
		}
		else{
			return false;
		}
		
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

}
