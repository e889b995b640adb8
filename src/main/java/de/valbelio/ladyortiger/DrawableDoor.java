package de.valbelio.ladyortiger;

import algorithm.Door;
import algorithm.LadyOrTiger;

/**
 * Screen-side state of one door: its position, the opening and closing animation timers, and the
 * sound cues tied to them.
 */
public class DrawableDoor {
	
	//SIZE
	/**
	 * Relative width of DrawableDoor to LadyOrTigerGroup
	 */
	public static float WIDTH=31.333f;
	/**
	 * Relative height of DrawableDoor to LadyOrTigerGroup
	 */
	public static float HEIGHT=75;
	/**
	 * Relative distance of DrawableDoor to other doors.
	 */
	public static float DISTANCE=1.5f;
	
	private float xPos,numXPos,numYPos;
	
	/**
	 * If door is in opening animation need to track time.
	 */
	private float stateTime=0,closeStateTime=0;
	private int nr;
	private DoorStatus status;
	private Door door;
	/**
	 * The room in which this door will be drawn.
	 * Needed for collision detection mainly.
	 */
	private int roomNr; 
	private boolean soundPlayed = false;
	float openTime=0, closeTime=0;
	private LotMain game;
	
	public DrawableDoor(LotMain game,float xPos, int nr) {
		this.game = game;
		this.xPos = xPos;
		// This is the horizontal centre of the door, where its number is drawn. For example, xPos
		// 10 gives 10 + 31.333/2 = 25.6665. The number sits half a unit above the door top, at
		// 75.5.
		numXPos=DrawableDoor.WIDTH/2+xPos;
		numYPos=HEIGHT+0.5f;
		status=DoorStatus.CLOSED;
		this.nr = nr;
	}
	
	public DrawableDoor(LotMain game, float xPos,Door door,boolean opened) {
		this.xPos = xPos;
		this.door=door;
		this.game=game;
		// Registers this drawable on the logic door, so each side refers to the other.
		door.setDrawableDoor(this);
		numXPos=DrawableDoor.WIDTH/2+xPos;
		numYPos=HEIGHT+0.5f;
		// A door that was already opened starts as RECLOSED instead of CLOSED.
		if (opened)
			status=DoorStatus.RECLOSED;
		else
			status=DoorStatus.CLOSED;
		this.nr = door.getNr();
	}
	
	public float getxPos() {
		return xPos;
	}

	public void setxPos(float xPos) {
		this.xPos = xPos;
	}

	public Door getDoor() {
		return door;
	}

	public void setDoor(Door door) {
		this.door = door;
	}

	/**
	 * This method must be run, to accomplish door-opening animation.
	 * @param delta
	 * @return Under certain circumstances this will return 1, if the game has ended (when the test subject opened the lady-door)
	 */
	public int update(float delta){
		int retVal = 0;
		if (status==DoorStatus.OPENING){
			// stateTime counts update calls, while openTime accumulates delta.
			stateTime += 1;
			openTime += delta;
			if (getDoor() != null){
				// The lady check comes first, so a lady door never reaches OPENED. After more than
				// 1 it returns 1 and starts closing, with timers and the sound flag reset. A tiger
				// door stays OPENED and keeps its openTime.
				if (openTime > 1 && getDoor().getType() == LadyOrTiger.LADY){
					retVal = 1;
					status = DoorStatus.CLOSING;
					stateTime = 0;
					openTime = 0;
					soundPlayed = false;
				}else if (openTime>1)
					status = DoorStatus.OPENED;
				else if (openTime > 0.1 && ! soundPlayed){
					// The sound plays once, on the first update after 0.1 has passed.
					if (getDoor().getType() == LadyOrTiger.TIGER){
						game.playSound("tiger");
						soundPlayed = true;
					}else{
						soundPlayed = true;
						game.playSound("lady");
					}
				}
			}else{
				// Without a logic door, the door opens after 0.7 and always plays the lady sound.
				if (openTime > 0.7f){
					status = DoorStatus.OPENED;
					openTime = 0;
					soundPlayed = false;
				}
				else if (openTime > 0.1 && ! soundPlayed){
					soundPlayed = true;
					game.playSound("lady");
				}
			}
		}else if (status == DoorStatus.CLOSING){
			closeStateTime += 1;
			closeTime = closeTime + delta;
			// Closing lasts 0.1 before the door settles as RECLOSED.
			if (closeTime >= 0.1f){
				status = DoorStatus.RECLOSED;
				closeStateTime = 0;
				closeTime = 0;
			}
		}
		return retVal;
	}

	public float getNumXPos() {
		return numXPos;
	}

	public void setNumXPos(float numXPos) {
		this.numXPos = numXPos;
	}

	public float getNumYPos() {
		return numYPos;
	}

	public void setNumYPos(float numYPos) {
		this.numYPos = numYPos;
	}

	public DoorStatus getStatus() {
		return status;
	}

	public void setStatus(DoorStatus status) {
		// Only this setter plays the door-open sound; status changes made inside update are
		// silent.
		if (status == DoorStatus.OPENING)
			game.playSound("door-open");
		this.status = status;
	}

	public float getStateTime() {
		return stateTime;
	}

	public void setStateTime(float stateTime) {
		this.stateTime = stateTime;
	}

	public float getCloseStateTime() {
		return closeStateTime;
	}

	public void setCloseStateTime(float closeStateTime) {
		this.closeStateTime = closeStateTime;
	}

	public int getNr() {
		return nr;
	}

	public void setNr(int nr) {
		this.nr = nr;
	}

	public void setSoundPlayed(boolean soundPlayed) {
		this.soundPlayed = soundPlayed;
	}

	public int getRoomNr() {
		return roomNr;
	}

	public void setRoomNr(int roomNr) {
		this.roomNr = roomNr;
	}

	public float getOpenTime() {
		return openTime;
	}

	public void setOpenTime(float openTime) {
		this.openTime = openTime;
	}
	
	
}
