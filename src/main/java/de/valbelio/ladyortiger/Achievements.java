package de.valbelio.ladyortiger;

/**
 * Kinds of achievement: what is counted towards it.
 */
public enum Achievements {
	LADIES_TOTAL, LADIES_STREAK, TIGERS_TOTAL, CHAMBERS_STREAK, CHAMBERS_TOTAL, TIME_STREAK,
	SPECIAL_ALLSIGNS, SPECIAL_FB, SPECIAL_CHRISTMAS
}
