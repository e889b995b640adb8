package de.valbelio.ladyortiger.controller;

import com.badlogic.gdx.graphics.OrthographicCamera;

import de.valbelio.ladyortiger.Controller;
import de.valbelio.ladyortiger.DoorStatus;
import de.valbelio.ladyortiger.DrawableDoor;
import de.valbelio.ladyortiger.Helper;
import de.valbelio.ladyortiger.LevelRenderer;
import de.valbelio.ladyortiger.LotScreen;
import de.valbelio.ladyortiger.Renderer;
import de.valbelio.ladyortiger.ScreenType;

/**
 * The {@link LevelController} takes care of all the level specific user input. In
 * level selection mode the doors in sight can be "opened" (switched to the game screen)
 * and it is possible to buy new levels.
 * 
 *
 */
public class LevelController extends Controller{

	/**
	 * The corresponding {@link LevelRenderer}.
	 */
	private LevelRenderer levelRenderer;
	
	/**
	 * The {@link OrthographicCamera} of the {@link Stage}.
	 */
	private OrthographicCamera cam;
	
	/**
	 * The minimum x coordinate the {@link OrthographicCamera} can be set to.
	 */
	private float minPos;
	
	/** 
	 * The maximum x coordinate the {@link OrthographicCamera} can be set to.
	 */
	private float maxPos;
	
	/**
	 * The maximum number the x coordinate of the camera in the labyrinth rendering position
	 * can be set to (scrolling).
	 */
	private float lrMaxpos;
	
	/**
	 * Creates a {@link LevelController}.
	 * 
	 * @param levelRenderer The corresponding {@link LevelRenderer}
	 * @param gameScreen The corresponding {@link LotScreen}
	 */
	public LevelController(Renderer levelRenderer, LotScreen gameScreen) {
		// Throws ClassCastException unless the renderer passed in is a LevelRenderer.
		this.levelRenderer = (LevelRenderer) levelRenderer;
		this.screen = gameScreen;
		this.cam = this.levelRenderer.getCam();
		this.minPos = 50f;
		// Computed once from the door list present at construction. Doors added later do not
		// extend the limits.
		this.maxPos = levelRenderer.getDoors().size() * DrawableDoor.WIDTH + (levelRenderer.getDoors().size()+1) * DrawableDoor.DISTANCE - 50f;
		this.lrMaxpos = levelRenderer.getDoors().size() * DrawableDoor.WIDTH + (levelRenderer.getDoors().size()+1) * DrawableDoor.DISTANCE - 100f;
	}

	@Override
	public void update(float delta) {
		levelRenderer.increaseSignAlpha();
		if(Helper.closeTransactionsTab()){
			levelRenderer.setShowUnlockMessage(false);
		}
		for(DrawableDoor d: levelRenderer.getDoors()){
			d.update(delta);
			
			/* Door fully opened: switch to the corresponding screen */
			if(d.getStatus() == DoorStatus.OPENED){
				// Rooms 1, 3, 5, 7 and 9 open tutorial screens 0 to 4. Every other room opens its
				// info screen.
				switch(d.getRoomNr()-1){			
					case 0: screen.getGame().setTutorialScreen(0, 0, true, 1);break;
					case 2: screen.getGame().setTutorialScreen(1, 0, true, 1);break;
					case 4: screen.getGame().setTutorialScreen(2, 0, true, 1);break;
					case 6: screen.getGame().setTutorialScreen(3, 0, true, 1);break;
					case 8: screen.getGame().setTutorialScreen(4, 0, true, 1);break;
					default: screen.setInfoScreen(0, d.getNr()-1, 0, false, false);break;
				}
				// Resetting to CLOSED at once makes the screen switch fire only once per opening.
				d.setStatus(DoorStatus.CLOSED);
				d.setStateTime(0);
				screen.getGame().playSound("button");
			}
		}
	}

	@Override
	public void buttonPressed(int xIn, int yIn, int xOut, int yOut) {
		/* Only do something if the button was not dragged, but sanely clicked */
		int xDiff = Math.abs(xIn-xOut);
		int yDiff = Math.abs(yIn-yOut);
		if(xDiff < XDIFFMAX && yDiff < YDIFFMAX){
			/* Back button to main menu */
			if(levelRenderer.checkButtonClicked(1, xOut, yOut)){
				screen.getGame().playSound("button2");
				// Doors are locked before returning to the main menu.
				levelRenderer.lockAll();
				screen.getGame().changeScreen(ScreenType.MAIN, 0);
			} else{
				/* Else: Doors clicked? */
				if(!levelRenderer.isShowUnlockMessage()){
					for(DrawableDoor d: levelRenderer.getDoors()){
						/* Check whether door has been clicked */
						if(levelRenderer.checkDoorClicked(d, xIn, yIn) && levelRenderer.checkDoorClicked(d, xOut, yOut)){
							/* If yes: open door if allowed, or ask for unlocking it */
							if(Helper.isLevelConditionAchieved(screen.getGame(), d.getNr()-1)){
								if(d.getStatus() == DoorStatus.CLOSED || d.getStatus() == DoorStatus.RECLOSED){
									/* First, reclose other doors */
									for(DrawableDoor dd: levelRenderer.getDoors()){
										// Any door not closed starts closing, so at most one door
										// is open at a time.
										if(dd.getStatus() != DoorStatus.CLOSED && dd.getStatus() != DoorStatus.RECLOSED){
											dd.setStatus(DoorStatus.CLOSING);
											dd.setStateTime(0);
										}
									}
									/* Open just clicked door. */
									d.setStatus(DoorStatus.OPENING);
								}
							} else{
								screen.getGame().playSound("locked");
								levelRenderer.showUnlockMessage(d.getNr());
							}
						}
					}
				} else{
					/* In this case the unlock message is displayed, so only deal with the
					 * buttons at the bottom: */
					/* Flip the y coordinate to libGDX coordinates */
					float yOutReversed = levelRenderer.height - yOut;
					float height = levelRenderer.height, ppY = levelRenderer.ppY, signYPadding = 7.5f;
				    int buttonHeight = 10, buttonWidth = 20;
				    float ppX = levelRenderer.ppX, width = levelRenderer.width;
					int ul = levelRenderer.getUnlockMessageDoorNr() - 1;
					// All message buttons share one band, from 7.5 to 17.5 ppY above the bottom of
					// a 65 ppY sign centred vertically.
					if(yOutReversed >= ((height - 65f*ppY)/2f + signYPadding*ppY) && 
					   yOutReversed <= ((height - 65f*ppY)/2f + signYPadding*ppY + buttonHeight*ppY)){
						// The single centred button is used for levels below 5, level 9, or when
						// the precondition is not met. It spans the middle 20 ppX; with width 800
						// and ppX 4, that is 360 to 440.
						if(xOut >= (width - buttonWidth*ppX)/2f && xOut <= (width - buttonWidth*ppX)/2f + buttonWidth*ppX && 
						   (ul<5 || ul==9 || !Helper.isPreConditionAchieved(screen.getGame(), ul))){
							/* Centered button closes the message */
							levelRenderer.setShowUnlockMessage(false);
							screen.getGame().playSound("button2");
						} else if(xOut >= (width - buttonWidth*ppX)/2f - ((float)buttonWidth/2 + 3f)*ppX && 
								  xOut <= (width - buttonWidth*ppX)/2f - ((float)buttonWidth/2 + 3f)*ppX + buttonWidth*ppX 
								  && ul>=5){
							/* Left button closes the message */
							levelRenderer.setShowUnlockMessage(false);
							screen.getGame().playSound("button2");
						} else if(xOut >= (width - buttonWidth*ppX)/2f + ((float)buttonWidth/2 + 3f)*ppX && 
								  xOut <= (width - buttonWidth*ppX)/2f + ((float)buttonWidth/2 + 3f)*ppX + buttonWidth*ppX && ul>=5){
							/* Right button buys the level */
							screen.getGame().playSound("button2");
							screen.getGame().getTransactions().buyLevel(ul);
						}
					}
				}
			}
		}
	}

	@Override
	public void displayMovedX(int inX, int outX) {
		/* Scroll camera horizontally */
		float diff = (75*(inX - outX)/levelRenderer.width);
		cam.translate(diff*1.5f, 0, 0);
		levelRenderer.setxPos(levelRenderer.getxPos() - 1.5f*diff);
		// The clamps keep the renderer offset matched to the camera at both ends.
		if(cam.position.x < minPos){
			cam.position.x = minPos;
			levelRenderer.setxPos(0f);
		}
		if(cam.position.x > maxPos){
			cam.position.x = maxPos;
			levelRenderer.setxPos(-lrMaxpos);
		}
		cam.update();
	}
}
