/*
 * Defines five constants naming the states a game can be in.
 */
package de.valbelio.ladyortiger;

public enum GameState {
	RUNNING, LOST, WON, PAUSE, BUYKEYS;
}
