/*
 * Base screen that passes libGDX frame and input callbacks to a Renderer and Controller that the
 * subclass supplies. render clears the frame, draws, and then updates the controller. The touch
 * callbacks update the pressed state of the registered buttons and decide whether a gesture is a
 * tap or a drag. A tap reaches controller.buttonPressed in touchUp; a drag scrolls through
 * displayMovedX or displayMovedY and then starts a short post-scroll wait. Subclasses must assign
 * renderer and controller before render, resize, hide or any touch arrives.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import java.util.LinkedList;
import java.util.List;

public abstract class LotScreen implements Screen, InputProcessor {

	private LotMain game;


	
	protected Renderer renderer;

	protected Controller controller;	
	protected boolean isInitialized = false;
	/**
	 * Set to true on each touchDown and cleared once a drag moves sideways more than half of
	 * Controller.XDIFFMAX, so it turns false before horizontal scrolling begins.
	 */
	public boolean isAClickAndNotAJustMoving = true;


	private List<MyButton> buttons = new LinkedList<MyButton>();

	/**
	 * Horizontal dragging is honoured only when this exceeds 3; vertical dragging ignores it.
	 */
	protected int numberOfDoors;
	
	/**
	 * Last touch position, set on touchDown and moved forward on each drag step once that axis is
	 * being dragged.
	 */
	protected int inScreenX;
	protected int inScreenY;
	
	private boolean rendering = true;

	/**
	 * Seconds that waitAfterScroll stays raised after a drag ends; at 60 frames per second that is
	 * 27 frames.
	 */
	private final static float waitAfterScrollingMaxTime = 0.45f;
	private float waitAfterScrollingTime = 0;
	public boolean waitAfterScroll = false;
	
	public LotScreen(LotMain game){
		this.game = game;
	}

	public LotMain getGame() {
		return game;
	}
	
	public void changeScreen(ScreenType screen, int nr){
		game.changeScreen(screen, nr);
	}
	
	public void setInfoScreen(int type, int level, int currentStreak, boolean newLevel, boolean isTutorial){
		game.setInfoScreen(type, level, false, newLevel, isTutorial);
	}
	
	@Override
	public void render(float delta) {

		// The timer runs even while rendering is off, so the wait still expires while drawing is
		// paused.
		if(waitAfterScroll){
			waitAfterScrollingTime += delta;
			
			if(waitAfterScrollingTime >= waitAfterScrollingMaxTime){
				waitAfterScroll = false;
			}
		}
		
		// Clearing, drawing and the controller update all happen only while rendering is on, so
		// turning it off freezes both the view and the game logic.
		if(rendering){
			Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			renderer.render(delta);
			controller.update(delta);
		}
	}

	@Override
	public void show() {
		
		Gdx.input.setInputProcessor(this);
		
	}

	@Override
	public void resize(int width, int height) {
		renderer.setSize(width,height);
			
	}

	@Override
	public void hide() {
		
		Gdx.input.setInputProcessor(null);
		renderer.dispose();
		
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void dispose() {
		
		Gdx.input.setInputProcessor(null);
		
	}

	@Override
	public boolean keyDown(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		//Screen is started or level is clicked
		
		isAClickAndNotAJustMoving = true;
		
		controller.touchedDown();
		
		// Each registered button tests the point and records whether it is pressed, which picks
		// its pressed texture.
		for(MyButton myButton : buttons){
			myButton.isClicked(screenX, screenY);
		}
		
		// Start point for the later drag thresholds and for the tap passed on in touchUp.
		inScreenX = screenX;
		inScreenY = screenY;
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
	
		controller.touchedUp();
		//Level is selected
		if(!isBeingDraggedX && !isBeingDraggedY){
			
			controller.buttonPressed(inScreenX, inScreenY, screenX, screenY);
			
		}
		else{
			
			waitAfterScroll = true;
			waitAfterScrollingTime = 0;

		}
		
		// Scrolling is finished
		isBeingDraggedX = false;
		isBeingDraggedY = false;
		
		// Every button loses its pressed look, whatever the gesture was.
		for(MyButton myButton : buttons){
			myButton.setClicked(false);
		}
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		for(MyButton myButton : buttons){
			myButton.isClicked(screenX, screenY);
		}
		
		// Example: if XDIFFMAX were 20, an 11 px sideways move already marks the gesture as not a
		// click, while scrolling starts only past 20 px.
		if(Math.abs(screenX - inScreenX) > Controller.XDIFFMAX/2f){
			isAClickAndNotAJustMoving = false;
			
		}
				
		if(numberOfDoors>3){
			//Screen is being moved
			if(Math.abs(screenX - inScreenX) > Controller.XDIFFMAX){
				isBeingDraggedX = true;
			}
			
			// Once set, the flag stays on until touchUp. Moving inScreenX on each step makes
			// displayMovedX receive only the change since the previous event.
			if(isBeingDraggedX){
				controller.displayMovedX(inScreenX, screenX);
				
				inScreenX = screenX;
			}
		}
		
		if(Math.abs(screenY - inScreenY) > Controller.YDIFFMAX){
			isBeingDraggedY = true;
		}
		
		if(isBeingDraggedY){
			controller.displayMovedY(inScreenY, screenY);
			
			inScreenY = screenY;
		}
		
		return false;
	}
	
	/**
	 * Drag flags are kept per axis and are cleared together in touchUp.
	 */
	boolean isBeingDraggedX = false;
	boolean isBeingDraggedY = false;
	
	
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		
		return false;
	}

	public boolean isRendering() {
		return rendering;
	}

	public void setRendering(boolean rendering) {
		this.rendering = rendering;
	}

	public List<MyButton> getButtons() {
		return buttons;
	}
	
	public void addButton(MyButton mb){
		buttons.add(mb);
	}

}
