/*
 * Carries a sign's position, its Sign and text layout values for drawing, with size fixed relative
 * to a door's width; the constructor sets only position and sign.
 */
package de.valbelio.ladyortiger;

import algorithm.Sign;
import algorithm.SignTFR;

public class DrawableSign {
	/**
	 * About 0.8 × 31.333 ≈ 25.07, read once when this class initializes, so later changes to
	 * DrawableDoor.WIDTH do not reach it.
	 */
	public static final float WIDTH = 0.8f * DrawableDoor.WIDTH;
	/**
	 * About 1.7 × 25.07 ≈ 42.6.
	 */
	public static final float HEIGHT = 1.7f * DrawableSign.WIDTH;
	public static final float LR_PADDING = 6.5f;
	public static final float TB_PADDING = 2.3f;
	
	private Sign sign;
	private float xPos,yPos;
	/**
	 * Stays null until setTfr is called.
	 */
	private SignTFR tfr;
	/**
	 * These stay 0 until their setters are called.
	 */
	private float textXPos,textYPos,textWidth;
	
	public DrawableSign(float x, float y, Sign sign){
		this.xPos = x;
		this.setyPos(y);
		this.setSign(sign);
	}

	public float getxPos() {
		return xPos;
	}

	public void setxPos(float xPos) {
		this.xPos = xPos;
	}

	public float getyPos() {
		return yPos;
	}

	public void setyPos(float yPos) {
		this.yPos = yPos;
	}

	public Sign getSign() {
		return sign;
	}

	public void setSign(Sign sign) {
		this.sign = sign;
	}

	public SignTFR getTfr() {
		return tfr;
	}

	public void setTfr(SignTFR tfr) {
		this.tfr = tfr;
	}

	public float getTextXPos() {
		return textXPos;
	}

	public void setTextXPos(float textXPos) {
		this.textXPos = textXPos;
	}

	public float getTextYPos() {
		return textYPos;
	}

	public void setTextYPos(float textYPos) {
		this.textYPos = textYPos;
	}

	public float getTextWidth() {
		return textWidth;
	}

	public void setTextWidth(float textWidth) {
		this.textWidth = textWidth;
	}
	
	
}
