/*
 * Drives the main menu: each frame it animates the doors, and it turns taps and vertical swipes
 * into menu actions. update() runs only while the intro is hidden. When a door finishes opening,
 * door 1 resets itself and goes to the level screen, and any other door stops rendering and quits
 * the app. buttonPressed() first handles the settings toggle and the settings entries. It then
 * checks, in the same call, whether an overlay is open. If one is, only the sign's bottom button
 * is live; if not, taps go to the doors. displayMovedY() scrolls the achievements list by changing
 * the screen's yPos.
 */
package de.valbelio.ladyortiger.controller;

import com.badlogic.gdx.Gdx;

import de.valbelio.ladyortiger.Controller;
import de.valbelio.ladyortiger.DoorStatus;
import de.valbelio.ladyortiger.DrawableDoor;
import de.valbelio.ladyortiger.LotMain;
import de.valbelio.ladyortiger.LotScreen;
import de.valbelio.ladyortiger.MainRenderer;
import de.valbelio.ladyortiger.MainScreen;
import de.valbelio.ladyortiger.Renderer;
import de.valbelio.ladyortiger.ScreenType;

public class MainController extends Controller {

    /**
     * Last scaled swipe step computed by displayMovedY, kept between calls.
     */
    private float diff;
    /**
     * Set by touchedUp() and cleared by touchedDown(), so it reflects the most recent touch event.
     */
    private boolean touchedUp = false;
    /**
     * Records the direction of the last achievements swipe: true when the scaled step was zero or
     * positive.
     */
    private boolean diffIsPositive = false;

    private MainRenderer mainRenderer;
    private MainScreen mainScreen;


    /**
     * The arguments must really be a MainRenderer and a MainScreen, otherwise the casts throw
     * ClassCastException; the screen is stored both in the inherited field and as a typed
     * reference.
     */
    public MainController(Renderer r, LotScreen s) {
        mainRenderer = (MainRenderer) r;
        screen = s;
        mainScreen = (MainScreen) screen;
    }

    @Override
    public void update(float delta) {
        if (!mainRenderer.isShowIntro()) {
            for (DrawableDoor d : mainRenderer.getDoors()) {
                d.update(delta);
                // A door reaches OPENED only after it has been tapped open (set to OPENING) and
                // its own update has advanced it.
                if (d.getStatus() == DoorStatus.OPENED) {
                    if (d.getNr() == 1) {
                        d.setStatus(DoorStatus.CLOSED);
                        // Resetting the state time along with the status means door 1 replays its
                        // animation from the start if the menu is shown again.
                        d.setStateTime(0);
                        screen.getGame().changeScreen(ScreenType.LEVEL, 0);
                    } else {
                        // Rendering is switched off before the game is disposed, so nothing draws
                        // with released resources before the app exits.
                        screen.setRendering(false);
                        screen.getGame().dispose();
                        Gdx.app.exit();
                    }
                }
            }
        }
    }


    @Override
    public void buttonPressed(int xIn, int yIn, int xOut, int yOut) {


        // Press and release must lie within XDIFFMAX/YDIFFMAX of each other; larger movements
        // count as swipes and are ignored here.
        int xDiff = Math.abs(xIn - xOut);
        int yDiff = Math.abs(yIn - yOut);





        if (xDiff < XDIFFMAX && yDiff < YDIFFMAX) {
            if (mainRenderer.checkButtonClicked(1, xOut, yOut)) {
                mainScreen.showAppStoreLink = false;
                mainScreen.showAchievements = false;

                // Scroll position goes back to the top because the achievements view is being
                // closed.
                mainScreen.setyPos(0);

                mainRenderer.setShowSettings(!mainRenderer.isShowSettings());
                if (mainRenderer.isShowSettings())
                    mainRenderer.setShowIntro(false);
                screen.getGame().playSound("button2");
            } else if (mainRenderer.isShowSettings()) {
                int sCode = mainRenderer.getSetting(xOut, yOut);
                if (sCode == 0) {
                    // Cycles the audio mode by the current state: 0 goes to sound only, 1 to mute,
                    // 2 to sound and music; other values do nothing but still play the click.
                    switch (screen.getGame().getMusicState()) {
                        case 0:
                            screen.getGame().soundOnly();
                            break;
                        case 1:
                            screen.getGame().mute();
                            break;
                        case 2:
                            screen.getGame().soundAndMusic();
                            break;
                    }
                    screen.getGame().playSound("button2");
                } else if (sCode == 1) {
                    mainRenderer.setShowSettings(false);
                    // Closing settings through this entry also restarts the intro from its first
                    // stage.
                    mainRenderer.resetIntroStage();
                    screen.getGame().playSound("button2");
                } else if (sCode == 2) {
                    screen.getGame().playSound("button2");
                    screen.getGame().getTransactions().removeAds();
                }
            }

            // This runs after the block above, so it sees any overlay that block just opened or
            // closed.
            if (mainRenderer.isShowIntro() || mainRenderer.isShowSettings() || mainScreen.showAppStoreLink || mainScreen.showAchievements) {
                // Flips y so it counts from the bottom, matching the layout formula; e.g. height
                // 800, ppY 8 gives a band from 60 + 60 = 120 to 120 + 96 = 216.
                float yOutReversed = mainRenderer.height - yOut;
                // Button at the bottom of the sign (sign height 85, padding 7.5, button 20 x 12)
                if (yOutReversed >= (mainRenderer.height - mainRenderer.ppY * 85) / 2 + 7.5f * mainRenderer.ppY &&
                        yOutReversed <= (mainRenderer.height - mainRenderer.ppY * 85) / 2 + 7.5f * mainRenderer.ppY + 12 * mainRenderer.ppY) {
                    if (xOut >= (mainRenderer.width - 20 * mainRenderer.ppX) / 2 && xOut <= (mainRenderer.width - 20 * mainRenderer.ppX) / 2 + 20 * mainRenderer.ppX) {
                        if (mainRenderer.isShowIntro()) {
                            mainRenderer.increaseFirstIntroStage();
                            screen.getGame().playSound("button2");
                        } else if (mainRenderer.isShowSettings()) {
                            mainRenderer.setShowSettings(false);
                            screen.getGame().playSound("button2");
                        }
                    }
                }
            } else {
                for (DrawableDoor d : mainRenderer.getDoors()) {
                    // Both the press point and the release point must fall on the same door, so a
                    // drag that starts or ends elsewhere opens nothing.
                    if (mainRenderer.checkDoorClicked(d, xIn, yIn) && mainRenderer.checkDoorClicked(d, xOut, yOut)) {
                        if (d.getStatus() == DoorStatus.CLOSED || d.getStatus() == DoorStatus.RECLOSED) {
                            // Any other door that is open or moving is sent back to CLOSING, so at
                            // most one door is opening at a time.
                            for (DrawableDoor dd : mainRenderer.getDoors()) {
                                if (!(dd.getStatus() == DoorStatus.CLOSED || dd.getStatus() == DoorStatus.RECLOSED)) {
                                    dd.setStatus(DoorStatus.CLOSING);
                                    dd.setStateTime(0);
                                }
                            }
                            d.setStatus(DoorStatus.OPENING);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void displayMovedX(int inX, int outX) {
    }

    @Override
    public void touchedUp() {
        touchedUp = true;
    }

    @Override
    public void touchedDown() {
        touchedUp = false;
    }

    @Override
    public void displayMovedY(int inY, int outY) {
        // When player swipes up or down, scroll the screen appropiately

        // 1. Scale the pixels moved since last scroll
        if (mainScreen.showAchievements) {
            // Scales the raw pixel delta by screen height; e.g. a 40-pixel move on an 800-pixel
            // screen gives 3.75, then 5.625 after the 1.5 factor below.
            diff = 75f * (inY - outY) / LotMain.height;
            // 2. Check if scrolled up or down, adjusts diffIsPositive
            if (diff >= 0) diffIsPositive = true;
            else diffIsPositive = false;
            // 3. Add the offset and clamp it between top and bottom
            mainScreen.setyPos(
                    Math.min(
                            (mainScreen.scrollHeight - LotMain.height) / LotMain.ppuY + 15f,
                            Math.max(
                                    0,
                                    mainScreen.getyPos() + diff * 1.5f
                            )
                    )
            );
        }
    }


}
