package de.valbelio.ladyortiger.controller;

import algorithm.Door;
import algorithm.LadyOrTiger;
import algorithm.Level;

import com.badlogic.gdx.graphics.OrthographicCamera;

import de.valbelio.ladyortiger.Achievement;
import de.valbelio.ladyortiger.Achievements;
import de.valbelio.ladyortiger.Controller;
import de.valbelio.ladyortiger.DoorStatus;
import de.valbelio.ladyortiger.DrawableDoor;
import de.valbelio.ladyortiger.GameRenderer;
import de.valbelio.ladyortiger.GameScreen;
import de.valbelio.ladyortiger.GameState;
import de.valbelio.ladyortiger.Helper;
import de.valbelio.ladyortiger.LotMain;
import de.valbelio.ladyortiger.Renderer;

import java.util.Arrays;

/**
 * The {@link GameController} takes care of all the game specific inputs, such as placing
 * bookmarks on doors.
 *
 */
public class GameController extends Controller{

	/**
	 * The corresponding {@link GameRenderer}.
	 */
	private GameRenderer gameRenderer;
	
	/**
	 * The level to with that the controller is associated.
	 */
	private Level level;
	
	/**
	 * The minimum value the x coordinate of the camera can be set to (scrolling).
	 */
	private float minPos;
	
	/**
	 * The maximum value the x coordinate of the camera can be set to (scrolling).
	 */
	private float maxPos;
	
	/**
	 * The maximum number the x coordinate of the camera in the labyrinth rendering position
	 * can be set to (scrolling).
	 */
	private float lrMaxpos;
	
	/**
	 * Keeps track of which {@link Door} the key is currently applied to. Value equals
	 * the relating {@link Door#getNr()}.
	 */
	private int keyIsActive = -1;
	
	/**
	 * Used for preventing too fast clicking. The number is increased each frame while
	 * the level is set up. When it reaches the set up time, the game is running and there
	 * can be interaction with {@link Door}s.
	 */
	private float setUpTime = 0f;
	
	/**
	 * {@code true}, if the initial setting up process is finished, and {@link GameState#RUNNING}.
	 */
	private boolean isSetUp = false;
	
	/**
	 * {@code true}, if a {@link Tiger} {@link DoorStatus#OPENING}. Is used in order to
	 * prevent user input during the time a {@link Tiger} enjoys itself in a {@link Room}.
	 */
	private boolean tigerDoorOpening = false;
	
	/**
	 * The corresponding {@link GameScreen}.
	 */
	private GameScreen screen;
	
	/**
	 * The {@link OrthographicCamera} the {@link Stage} is centered at.
	 */
	private OrthographicCamera cam;
	
	/**
	 * Creates the {@link GameController} for a {@link GameScreen} and initializes the
	 * game {@link Level}.
	 * 
	 * @param level The {@link Level} to load
	 * @param gameRenderer The {@link Renderer} that is actually drawing the current state
	 * @param gameScreen The corresponding {@link GameScreen}
	 */
	public GameController(Level level, Renderer gameRenderer, GameScreen gameScreen){
		this.screen = gameScreen;
		// Throws ClassCastException unless the renderer passed in is a GameRenderer.
		this.gameRenderer = (GameRenderer) gameRenderer; 
		this.minPos = 50f;
		this.cam = this.gameRenderer.getCam();
		initialize(level);
	}
	
	/**
	 * Initializes the controller for a (new) {@link Level}; necessary for
	 * level continuation.
	 * 
	 * @param level The {@link Level}
	 */
	public void initialize(Level level){
		this.level = level;
		// Right scroll limit depends on the door count. With n doors it is n*WIDTH +
		// (n+1)*DISTANCE - 50, e.g. 3 doors give 3*WIDTH + 4*DISTANCE - 50.
		maxPos = level.getDoors().size() * DrawableDoor.WIDTH + (level.getDoors().size()+1) * DrawableDoor.DISTANCE - 50f;
		// Same span as maxPos but 50 less. It is applied as the negated renderer xPos when the
		// camera hits maxPos.
		lrMaxpos = level.getDoors().size() * DrawableDoor.WIDTH + (level.getDoors().size()+1) * DrawableDoor.DISTANCE - 100f;
		// Reset per level so a key, or a finished set-up, from the previous level is not carried
		// into the continued one.
		keyIsActive = -1;
		setUpTime = 0;
		isSetUp = false;
	}
	
	/**
	 * Only clears the flag; door clicks are blocked again until another 0.36s of RUNNING frames
	 * pass.
	 */
	public void setUp(){
		this.isSetUp = false;
	}
	
	@Override
	public void update(float delta) {
		// Counts doors that started closing this frame; one "door-close" sound is played per
		// count.
		int doorsClosing = 0;
		boolean allLadiesOpen = true;
		// Recomputed every frame, so it stays true only while a tiger door is actually OPENING.
		tigerDoorOpening = false;
		
		gameRenderer.moveHand();
		if(Helper.closeTransactionsTab()){
			screen.setGameState(GameState.RUNNING);
		}
		
		for(Door d: level.getDoors()){
			doorsClosing += d.getDrawableDoor().update(delta);
			if(d.getDrawableDoor().getStatus() == DoorStatus.OPENED){
				if(d.getType() == LadyOrTiger.TIGER){
					// An opened tiger door ends the game unless the key was applied to exactly
					// this door. With the key, the door closes, is stored as opened (outside the
					// tutorial) and the key is used up.
					if(keyIsActive != d.getNr()){
						screen.setGameState(GameState.LOST);
					} else{
						d.getDrawableDoor().setStatus(DoorStatus.CLOSING);
						d.getDrawableDoor().setStateTime(0f);
						d.getDrawableDoor().setOpenTime(0f);
						d.getDrawableDoor().setSoundPlayed(false);
						if(!screen.isTutorial()){
							screen.getGame().setDoorOpenedInDB(level.getNr(), d.getNr());
						}
						doorsClosing++;
						keyIsActive = -1;
					}
				}
			}else if(d.getDrawableDoor().getStatus() == DoorStatus.CLOSING){
				// A door that is closing releases the key that was applied to it.
				if(d.getNr() == keyIsActive){
					keyIsActive = -1;
				}
			} else if(d.getType() == LadyOrTiger.LADY && 
					   (d.getDrawableDoor().getStatus() != DoorStatus.RECLOSED && d.getDrawableDoor().getStatus() != DoorStatus.CLOSING)){
				allLadiesOpen = false;
			}
			// A tiger door that is opening blocks the buttons and prevents a win in the same
			// frame.
			if(d.getDrawableDoor().getStatus() == DoorStatus.OPENING){
				if(d.getType() == LadyOrTiger.TIGER){
					tigerDoorOpening = true;
					allLadiesOpen = false;
				} else{
					// The isOpened flag keeps the database write to one per lady door. The
					// tutorial never writes.
					if(d.getType() == LadyOrTiger.LADY && !d.isOpened()){
						d.setOpened(true);
						if(!screen.isTutorial()){
							screen.getGame().setDoorOpenedInDB(level.getNr(), d.getNr());
						}
					}
				}
			}
		}
		// A win is only taken from RUNNING. Returning here skips the close sounds and the set-up
		// timer for this frame.
		if(allLadiesOpen && screen.getGameState() == GameState.RUNNING){
			screen.setGameState(GameState.WON);
			for(Door d: level.getDoors()){
				d.getDrawableDoor().setStateTime(6f);
			}
			return;
		}
		if(screen.getGameState() == GameState.RUNNING){
			for(int i=0; i<doorsClosing; i++){
				screen.getGame().playSound("door-close");
			}
			// The set-up delay only advances while RUNNING, so time spent paused does not count
			// towards the 0.36s.
			if(!isSetUp){
				setUpTime += delta;
				if(setUpTime >= 0.36f){
					isSetUp = true;
					setUpTime = 0;
				}
			}
		}
	}

	@Override
	public void buttonPressed(int xIn, int yIn, int xOut, int yOut) {
		/* If the pressed button is dragged too much (&rarr; scrolling), no action shall be done */
		int xDiff = Math.abs(xIn-xOut);
		int yDiff = Math.abs(yIn-yOut);
		if(xDiff < XDIFFMAX && yDiff < YDIFFMAX){
			int buttonClicked = gameRenderer.getButtonClicked(xOut, yOut);
			// Buy and help buttons are only hit-tested in the state where they are shown;
			// otherwise they stay -1.
			int buyClicked = -1;int helpClicked = -1;
			if(screen.getGameState() == GameState.BUYKEYS){
				buyClicked = gameRenderer.getBuyButtonClicked(xOut, yOut);
			}
			else if(screen.getGameState() == GameState.PAUSE){
				helpClicked = gameRenderer.getHelpButtonClicked(xOut, yOut);
			}
			if(buttonClicked != -1){
				// Remaining time and marks are saved before leaving for the info screen. This is
				// blocked while a tiger door opens.
				if(gameRenderer.getButtonClicked(xOut, yOut)==0 && !tigerDoorOpening){
					screen.getGame().playSound("button2");
					screen.saveMarkedDoorsAndRemainingTimeInDB();
					screen.getGame().setInfoScreen(3, level.getNr(), true, false, screen.isTutorial());
				} else if(gameRenderer.getButtonClicked(xOut, yOut)==1 && !tigerDoorOpening && !screen.isBlockAllButKeys() 
						&& !screen.isBlockAllButPageFlip()){
					screen.getGame().playSound("button2");
					if(screen.getGameState() == GameState.RUNNING || screen.getGameState() == GameState.BUYKEYS){
						// Pausing always shows the pause page scrolled to the top.
						gameRenderer.setyPos(0f);
						screen.setGameState(GameState.PAUSE);
						screen.setBlockAllButSigns(false);
					} else if(screen.getGameState() == GameState.PAUSE){
						 screen.setGameState(GameState.RUNNING);
					}
				} else if(gameRenderer.getButtonClicked(xOut, yOut)==2 && !tigerDoorOpening){
					// The key count comes from the stored setting, or from the renderer's own
					// count while the tutorial allows only keys.
					if(screen.getGame().getSetting(LotMain.NUMBEROFKEYSIDENTIFIER) > 0 || 
					   (screen.isBlockAllButKeys() && gameRenderer.getNumberOfKeys() > 0)){
						// When keys are blocked and a key is active, a second press cannot
						// deactivate it.
						if(!screen.isBlockKeys() || !screen.isKeyIsActive()){
							screen.getGame().playSound("activate");
							// The first key press in the keys-only step moves the tutorial on to
							// the keys-blocked step.
							if(screen.isBlockAllButKeys()){
								screen.setBlockAllButKeys(false);
								screen.setBlockKeys(true);
							}
							screen.setKeyIsActive(!screen.isKeyIsActive());
						}
					} else{
						screen.getGame().playSound("button2");
						// With no keys, the button toggles the buy panel instead.
						if(screen.getGameState() == GameState.RUNNING || screen.getGameState() == GameState.PAUSE){
							screen.setGameState(GameState.BUYKEYS);
						} else if(screen.getGameState() == GameState.BUYKEYS){ 
							screen.setGameState(GameState.RUNNING);
						}
					}
				} 
			} else if(buyClicked != -1){
				screen.getGame().playSound("button2");
				// Buy buttons 0, 1 and 2 buy 1, 5 and 20 keys.
				if(buyClicked == 0){
					screen.getGame().getTransactions().buyKeys(1);
				}
				if(buyClicked == 1){
					screen.getGame().getTransactions().buyKeys(5);
				}
				if(buyClicked == 2){
					screen.getGame().getTransactions().buyKeys(20);
				}
				screen.getGame().playSound("button");
			} else if(helpClicked != -1){
				screen.getGame().playSound("button");
				gameRenderer.switchHelp(helpClicked);
				screen.setBlockAllButPageFlip(false);
			} else if(screen.getGameState() == GameState.RUNNING && !screen.isBlockAllButKeys() && !screen.isBlockAllButSigns()){
				// Door clicks are ignored until the set-up delay has passed, so fast clicks right
				// after the level starts have no effect.
				if(isSetUp){
					for(Door d: level.getDoors()){
						// Press and release must hit the same door and drift at most 2 pixels
						// horizontally.
						if(gameRenderer.checkDoorClicked(d.getDrawableDoor(), xIn, yIn) && gameRenderer.checkDoorClicked(d.getDrawableDoor(), xOut, yOut)
						   && xDiff <= 2 && screen.isAClickAndNotAJustMoving && !screen.waitAfterScroll){
							if((d.getDrawableDoor().getStatus()==DoorStatus.CLOSED || d.getDrawableDoor().getStatus() == DoorStatus.RECLOSED)){
								// A locked door cannot take the key. A tutorial key lowers the
								// renderer count; otherwise the stored key count is lowered.
								if(screen.isKeyIsActive() && !d.isLocked()){
									keyIsActive = d.getNr();
									screen.setKeyIsActive(false);
									if(screen.isBlockKeys()){
										gameRenderer.setNumberOfKeys(gameRenderer.getNumberOfKeys()-1);
									} else{
										screen.getGame().setSetting(LotMain.NUMBEROFKEYSIDENTIFIER, screen.getGame().getSetting(LotMain.NUMBEROFKEYSIDENTIFIER)-1);
									}
								}
								// In the keys-blocked step the clicked door becomes the only
								// tiger, whatever the level's layout was.
								if(screen.isBlockKeys()){
									for(Door d2: level.getDoors()){
										d2.setType(LadyOrTiger.LADY);
									}
									d.setType(LadyOrTiger.TIGER);
									screen.setBlockKeys(false);
								}
								if(!d.isLocked()){
									// Achievements count only the first opening (CLOSED, not
									// RECLOSED) outside the tutorial.
									if(d.getDrawableDoor().getStatus()==DoorStatus.CLOSED && !screen.tutorial){
										if(d.getType() == LadyOrTiger.LADY){
											for(Achievement a: Achievement.getByType(Arrays.asList(Achievements.LADIES_TOTAL, Achievements.LADIES_STREAK))){
												a.increaseCurrentValue();
											}
										} else {
											for(Achievement a: Achievement.getByType(Achievements.TIGERS_TOTAL)){
												a.increaseCurrentValue();
											}
										}
									}
									d.getDrawableDoor().setStatus(DoorStatus.OPENING);
									// A tiger opened with the key is locked, so later clicks on it
									// only play "locked".
									if(keyIsActive == d.getNr() && d.getType() == LadyOrTiger.TIGER){
										d.setLocked(true);
									}
								} else{
									screen.getGame().playSound("locked");
								}
							}
						} else if(gameRenderer.checkDoorMarked(d.getDrawableDoor(), xIn, yIn) && gameRenderer.checkDoorMarked(d.getDrawableDoor(), xOut, yOut)
								  && (Helper.isLevelConditionAchieved(screen.getGame(), 2) || (!screen.isTutorial() && gameRenderer.getLvlNr() >= 2)
								  		  || screen.getIntroStage() >= 2 || (screen.getIntroStage() ==  1 && screen.getTutorialStage() >= 2))){
							screen.getGame().playSound("activate");
							d.switchMarked();
						}
					}
				}
			} else if((screen.getGameState() == GameState.PAUSE || screen.getGameState() == GameState.BUYKEYS) && !screen.isBlockAllButPageFlip()){
				screen.getGame().playSound("button");
				screen.setGameState(GameState.RUNNING);
			}
		}
	}

	@Override
	public void displayMovedX(int inX, int outX) {
		if(screen.getGameState()!=GameState.PAUSE){
			// A drag is scaled to screen width. Dragging 100 px left on an 800 px screen gives
			// 75*100/800 = 9.375, so the camera moves 14.06 to the right.
			float diff = (75*(inX - outX)/gameRenderer.width);
			cam.translate(diff*1.5f, 0, 0);
			// The renderer offset moves opposite to the camera so both stay in step.
			gameRenderer.setxPos(gameRenderer.getxPos() - 1.5f*diff);
			// Clamping the camera also snaps the renderer offset to its matching end, 0 or
			// -lrMaxpos.
			if(cam.position.x < minPos){
				cam.position.x = minPos;
				gameRenderer.setxPos(0f);
			} if(cam.position.x > maxPos){
				cam.position.x = maxPos;
				gameRenderer.setxPos(-lrMaxpos);
			}
			// Without update the translated or clamped position would not reach the camera
			// matrices.
			cam.update();
		}
	}
	
	@Override
	public void displayMovedY(int inY, int outY) {
		if(screen.getGameState()==GameState.PAUSE && !screen.isBlockAllButPageFlip()){
			float diff = (75*(inY-outY)/gameRenderer.height);
			// Vertical drag only scrolls the pause page, clamped to between 0 and
			// scrollHeight/(2*ppY).
			gameRenderer.setyPos(Math.min(gameRenderer.scrollHeight/(gameRenderer.getPpY()*2), Math.max(0, gameRenderer.getyPos() + 1.5f*diff)));
		}
	}
}
