package de.valbelio.ladyortiger;

/**
 * Advertisements that the game shows between rooms.
 */
public interface Advertisements {

	void showAd();
}
