/*
 * Handles taps on a sign overlay that has a row of 20-by-12 buttons near its bottom edge. The tap
 * must count as a press with no drag, and its release point must be inside the row. If no new
 * level was unlocked, the row has two buttons, each centred 13 units to one side of the middle.
 * The right one continues: it moves through the tutorial pages, then shows an info screen, or,
 * outside level 0, starts the level. The left one returns to the level screen. If a new level was
 * unlocked, only a centred button is live, and it also goes to the level screen. Nothing changes
 * per frame.
 */
package de.valbelio.ladyortiger.controller;

import de.valbelio.ladyortiger.Controller;
import de.valbelio.ladyortiger.Renderer;
import de.valbelio.ladyortiger.ScreenType;
import de.valbelio.ladyortiger.SignRenderer;
import de.valbelio.ladyortiger.SignScreen;

public class SignController extends Controller {

    private SignRenderer signRenderer;
    SignScreen signScreen;

    /**
     * The renderer must be a SignRenderer, otherwise the cast throws.
     */
    public SignController(Renderer r, SignScreen s) {
        signRenderer = (SignRenderer) r;
        signScreen = s;
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void buttonPressed(int xIn, int yIn, int xOut, int yOut) {
        int xDiff = Math.abs(xIn - xOut);
        int yDiff = Math.abs(yIn - yOut);

        if (xDiff < XDIFFMAX && yDiff < YDIFFMAX) {
            // Converts the release y to bottom-up coordinates; the band then starts 8.5 units
            // above the bottom of an 86-unit sign that is centred vertically.
            float yOutReversed = signRenderer.height - yOut;
            // Button row of the sign (sign height 86, padding 8.5, buttons 20 x 12)
            if (yOutReversed >= (signRenderer.height - signRenderer.ppY * 86) / 2 + 8.5f * signRenderer.ppY &&
                    yOutReversed <= (signRenderer.height - signRenderer.ppY * 86) / 2 + 8.5f * signRenderer.ppY + 12 * signRenderer.ppY) {
                if (!signRenderer.isNewLevelUnlocked()) {
                    // The right button's left edge is the centred position plus 13 units (20/2 +
                    // 3); e.g. width 1000, ppX 10 gives 530 to 730, and the left button gives 270
                    // to 470, leaving a gap between them.
                    if (xOut >= (signRenderer.width - 20 * signRenderer.ppX) / 2 + (20f / 2 + 3) * signRenderer.ppX &&
                            xOut <= (signRenderer.width - 20 * signRenderer.ppX) / 2 + (20f / 2 + 3) * signRenderer.ppX + 20 * signRenderer.ppX) {
                        signScreen.getGame().playSound("button");
                        if (signScreen.getLevel() == 0) {
                            if (signScreen.getPage() == 0) {
                                // LASTPAGES is indexed by the intro stage, so the intro stage must
                                // be a valid index into it. While the tutorial stage is below the
                                // stage's last page, the tutorial moves on a page; otherwise an
                                // info screen follows.
                                if (signScreen.getTutorialStage() < SignRenderer.LASTPAGES[signScreen.getIntroStage()]) {
                                    signScreen.getGame().setTutorialScreen(signScreen.getIntroStage(), signScreen.getTutorialStage(), true, 1);
                                } else {
                                    // Intro stages 0 to 4 map to info screens 1 to 5; any other
                                    // stage falls back to info screen 1.
                                    switch (signScreen.getIntroStage()) {
                                        case 0:
                                            signScreen.getGame().setInfoScreen(0, 1, false, false, true);
                                            break;
                                        case 1:
                                            signScreen.getGame().setInfoScreen(0, 2, false, false, true);
                                            break;
                                        case 2:
                                            signScreen.getGame().setInfoScreen(0, 3, false, false, true);
                                            break;
                                        case 3:
                                            signScreen.getGame().setInfoScreen(0, 4, false, false, true);
                                            break;
                                        case 4:
                                            signScreen.getGame().setInfoScreen(0, 5, false, false, true);
                                            break;
                                        default:
                                            signScreen.getGame().setInfoScreen(0, 1, false, false, true);
                                            break;
                                    }
                                }
                            } else {
                                // On any page other than 0, the tutorial screen is shown with
                                // different flags (false, 0) from the page-0 path.
                                signScreen.getGame().setTutorialScreen(signScreen.getIntroStage(), signScreen.getTutorialStage(), false, 0);
                            }
                        } else {
                            signScreen.getGame().setLevelScreen(signScreen.getLevel(), signScreen.keepCurrentLevel);
                        }
                    } else if (xOut >= (signRenderer.width - 20 * signRenderer.ppX) / 2 - (20f / 2 + 3) * signRenderer.ppX &&
                            xOut <= (signRenderer.width - 20 * signRenderer.ppX) / 2 - (20f / 2 + 3) * signRenderer.ppX + 20 * signRenderer.ppX) {
                        signScreen.getGame().playSound("button");
                        signScreen.changeScreen(ScreenType.LEVEL, 0);
                    }
                } else {
                    // When a new level is unlocked, the only live button is centred; e.g. width
                    // 1000, ppX 10 accepts 400 to 600.
                    if (xOut >= (signRenderer.width - 20 * signRenderer.ppX) / 2 && xOut <= (signRenderer.width + 20 * signRenderer.ppX) / 2) {
                        signScreen.getGame().playSound("button");
                        signScreen.changeScreen(ScreenType.LEVEL, 0);
                    }
                }
            }
        }
    }

    @Override
    public void displayMovedX(int inX, int outX) {

    }
}
