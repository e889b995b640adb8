package de.valbelio.ladyortiger;

/**
 * Base of the screen controllers. LotScreen hands them its taps and drags.
 */
public abstract class Controller {

	/**
	 * Pixel distances between touch down and touch up up to which a touch counts as a tap and not
	 * as a drag.
	 */
	public static int XDIFFMAX = 20;
	public static int YDIFFMAX = 20;

	protected LotScreen screen;

	public static void setXDIFF(int width) {
		XDIFFMAX = width / 25;
	}

	public static void setYDIFF(int height) {
		YDIFFMAX = height / 25;
	}

	public abstract void update(float delta);

	public abstract void buttonPressed(int xIn, int yIn, int xOut, int yOut);

	public abstract void displayMovedX(int inX, int outX);

	public void displayMovedY(int inY, int outY) {
	}

	public void touchedUp() {
	}

	public void touchedDown() {
	}
}
