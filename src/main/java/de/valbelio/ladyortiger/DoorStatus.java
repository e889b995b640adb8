package de.valbelio.ladyortiger;

/**
 * States of a drawn door: CLOSED at first, OPENING while it swings open, OPENED, CLOSING, and
 * RECLOSED once it has been opened and closed again.
 */
public enum DoorStatus {
	CLOSED, OPENING, OPENED, CLOSING, RECLOSED
}
