/*
 * Lists four screen kinds: main, play, level and sign.
 */
package de.valbelio.ladyortiger;

public enum ScreenType {

    MAIN, PLAY, LEVEL, SIGN
}
