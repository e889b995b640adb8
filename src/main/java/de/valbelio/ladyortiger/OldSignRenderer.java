/*
 * Shows a one-page sign with a headline, a description, optional streak text and one or two
 * buttons, drawn from the state of the owning SignScreen. The constructor loads atlas regions and
 * fills the texts through initialize, which hands intro pages to initializeIntro;
 * setNewLevelUnlocked can later replace them. setSize must run before the first render, because it
 * assigns the fonts and the pixels-per-unit factors that render uses. render draws the sign and
 * button images through a 100 by 100 camera, then draws text in pixels on a second batch scaled by
 * those factors.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OldSignRenderer extends Renderer {

    public static final float CAMERA_WIDTH = 100f;
    public static final float CAMERA_HEIGHT = 100f;

    private TextureRegion bigSignTexture;
    private TextureRegion buttonTexture;

    public final int buttonHeight = 12;
    public final int buttonWidth = 20;
    public final int buttonXPadding = 20;
    public final int buttonYPadding = 8;
    public final float signYPadding = 8.5f;

    public float width;
    public float height;
    /**
     * Both factors stay 1 until setSize divides the pixel size by the 100-unit camera size.
     */
    public float ppX = 1f; //PixelsPerUnit
    public float ppY = 1f; //PixelsPerUnit

    /**
     * Indexed by the intro stage, so initializeIntro needs an intro stage from 0 to 4; a tutorial
     * stage at or above the entry marks the closing page of that stage.
     */
    public static final int[] LASTPAGES = new int[]{5, 3, 2, 2, 1};


    private LanguagesManager lang;
    private OrthographicCamera cam;
    private SpriteBatch spriteBatch;
    private SpriteBatch textBatch;

    private SignScreen signScreen;

    private String headline;
    private String description;
    private boolean newLevelUnlocked = false;
    private BitmapFont font;
    private BitmapFont headlineFont;
    private BitmapFont smallFont;
    private String rightButton;
    private String longestStreakString;

    /**
     * signScreen is assigned first because loadTextures and initialize both read the game and page
     * state from it.
     */
    public OldSignRenderer(SignScreen sign) {
        lang = LanguagesManager.getInstance();
        this.signScreen = sign;
        this.cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        // Centering the camera at (50, 50) makes the visible world run from 0 to 100 on both axes,
        // matching the sign drawn at (0, 0, 100, 100).
        cam.position.set(CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f, 0);
        cam.update();
        spriteBatch = new SpriteBatch();
        textBatch = new SpriteBatch();
        loadTextures();
        initialize();
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        ppX = this.width / CAMERA_WIDTH;
        ppY = this.height / CAMERA_HEIGHT;
        // The game supplies the fonts by number; all three are recoloured black here, so the
        // colour is set again on each resize.
        this.font = signScreen.getGame().getFont(12);
        this.headlineFont = signScreen.getGame().getFont(6);
        this.smallFont = signScreen.getGame().getFont(15);
        font.setColor(Color.BLACK);
        headlineFont.setColor(Color.BLACK);
        smallFont.setColor(Color.BLACK);
    }

    @Override
    public void dispose() {
    }

    /**
     * Clears the unlocked flag and rebuilds headline, description, right button text and streak
     * line from the screen's intro flag, level and type.
     */
    public void initialize() {
        newLevelUnlocked = false;
        if (signScreen.isIntro()) {
            initializeIntro();
        } else {
            // Level 9 gets fixed texts and no streak line.
            if (signScreen.getLevel() == 9) {
                headline = lang.getString("TheLastRoom").toUpperCase();
                description = lang.getString("LastRoomDescription");
                // The right button reads Continue only when the level is already stored in the
                // game's database and the type is not 1; otherwise the label comes from the
                // "Norm<type>RightButton" key.
                if (signScreen.getGame().isLevelInDB(signScreen.getLevel()) && signScreen.getType() != 1) {
                    rightButton = lang.getString("Continue");
                } else {
                    rightButton = lang.getString("Norm" + signScreen.getType() + "RightButton");
                }
                longestStreakString = "";
            } else {
                headline = lang.getString("Norm" + signScreen.getType() + "Headline", signScreen.getLevel() + 1).toUpperCase();
                if (signScreen.getGame().isLevelInDB(signScreen.getLevel()) && signScreen.getType() != 1) {
                    rightButton = lang.getString("Continue");
                } else {
                    rightButton = lang.getString("Norm" + signScreen.getType() + "RightButton");
                }
                description = lang.getString("Norm" + signScreen.getType() + "Description");
                longestStreakString = "";
                // With type 3 during the pause tutorial the description stays as loaded and the
                // streak line stays empty.
                if (signScreen.getType() == 3 && signScreen.isPauseTutorial()) {
                    // don't change description
                } else {
                    int currentStreak = signScreen.getGame().getColumnValue(signScreen.getLevel(), "currentstreak");
                    // A streak of exactly 1 shows the singular room text with no number; any other
                    // value, including 0, is written as a number followed by the plural text.
                    if (currentStreak == 1) {
                        description += "\n " + lang.getString("CurrentStreak") + ": " + lang.getString("Room");
                    } else {
                        description += "\n " + lang.getString("CurrentStreak") + ": " + currentStreak + " " + lang.getString("Rooms");
                    }

                    int longestStreak = signScreen.getGame().getColumnValue(signScreen.getLevel(), "longeststreak");
                    // Levels below 5 pass the negated next level to the condition check and the
                    // others pass it positive; level 2 checks -3, level 6 checks 7. Until that
                    // condition holds the line shows the target streak, afterwards the longest
                    // streak.
                    if ((signScreen.getLevel() < 5 && !Helper.isLevelConditionAchieved(signScreen.getGame(), -(signScreen.getLevel() + 1))) ||
                            (signScreen.getLevel() >= 5 && !Helper.isLevelConditionAchieved(signScreen.getGame(), (signScreen.getLevel() + 1)))) {
                        longestStreakString = "\n (" + lang.getString("TargetStreak") + ": " + Helper.getLevelConditionInt(signScreen.getLevel() + 1) + " " + lang.getString("Rooms") + ")";
                    } else {
                        longestStreakString = "\n (" + lang.getString("LongestStreak") + ": ";
                        if (longestStreak == 1) {
                            longestStreakString += lang.getString("Room") + ")";
                        } else {
                            longestStreakString += longestStreak + " " + lang.getString("Rooms") + ")";
                        }
                    }
                }
            }
        }
    }

    /**
     * Intro pages: page -1 uses the Norm1 texts, page 0 uses the Norm2 texts or the closing texts
     * of the intro stage, and any other page builds keys from the intro stage and tutorial stage.
     */
    public void initializeIntro() {
        newLevelUnlocked = false;
        longestStreakString = "";
        if (signScreen.getPage() == -1) {
            headline = lang.getString("Norm1Headline").toUpperCase();
            description = lang.getString("Norm1Description");
            rightButton = lang.getString("Norm1RightButton");
        } else if (signScreen.getPage() == 0) {
            // If the tutorial stage is lower than the last page, this is just a normal level-page
            if (signScreen.getTutorialStage() < LASTPAGES[signScreen.getIntroStage()]) {
                headline = lang.getString("Norm2Headline").toUpperCase();
                description = lang.getString("Norm2Description");
                rightButton = lang.getString("Norm2RightButton");
            } else {
                // On the closing page the flag is set, so render shows one centered button
                // labelled with the Tut<stage>F button text.
                headline = lang.getString("Tut" + signScreen.getIntroStage() + "FHeadline").toUpperCase();
                description = lang.getString("Tut" + signScreen.getIntroStage() + "FDescription");
                rightButton = lang.getString("Tut" + signScreen.getIntroStage() + "FRightButton");
                newLevelUnlocked = true;
            }
        } else {
            // Intro stage 1 with tutorial stage 2 reads the keys "Tut12Headline",
            // "Tut12Description" and "Tut12RightButton".
            headline = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "Headline").toUpperCase();
            description = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "Description");
            rightButton = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "RightButton");
        }
    }

    private void loadTextures() {
        TextureAtlas atlas = signScreen.getGame().getAtlas();
        bigSignTexture = atlas.findRegion("sign-big");
        buttonTexture = atlas.findRegion("button");
    }

    @Override
    public void render(float delta) {
        // The sprite batch uses the camera, so these draw calls are in the 100 by 100 world units.
        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();

        spriteBatch.draw(bigSignTexture, 0, 0, 100, 100);

        // Two buttons sit at x 20 and x 60 (100 - 20 - 20); the single button is centered at x 40
        // ((100 - 20) / 2).
        if (!newLevelUnlocked) {
            spriteBatch.draw(buttonTexture, buttonXPadding, buttonYPadding, buttonWidth, buttonHeight);
            spriteBatch.draw(buttonTexture, 100 - buttonXPadding - buttonWidth, buttonYPadding, buttonWidth, buttonHeight);
        } else {
            spriteBatch.draw(buttonTexture, (100 - buttonWidth) / 2, buttonYPadding, buttonWidth, buttonHeight);
        }
        spriteBatch.end();
        // The text batch keeps the SpriteBatch default projection in screen pixels, which is why
        // every position below is scaled by ppX or ppY.
        textBatch.begin();

        // The headline is centered across the full width with its top 8 units below the top edge.
        headlineFont.drawWrapped(textBatch, headline, 0f, height - 8f * ppY, width, BitmapFont.HAlignment.CENTER);
        // Taking the top as (height + text height) / 2 centers the wrapped description vertically;
        // with height 600 and a 100-pixel block, the top is at 350 and the bottom at 250.
        float bottom = height;
        bottom += (font.getWrappedBounds(description, width - 5 * ppX)).height;
        bottom /= 2;
        // A streak line lifts the description by one line of the small font and is drawn 1 unit
        // below the description block.
        if (longestStreakString != "") {
            bottom += (smallFont.getBounds(longestStreakString)).height;
            smallFont.drawWrapped(textBatch, longestStreakString, 0f, bottom - font.getWrappedBounds(description, width - 5 * ppX).height - 1f * ppY, width, BitmapFont.HAlignment.CENTER);
        }
        // The description wraps in width minus 5 units, starting at 2.5 units, so equal margins
        // are left on both sides.
        font.drawWrapped(textBatch, description, 2.5f * ppX, bottom, width - 5 * ppX, BitmapFont.HAlignment.CENTER);

        // Labels start 16.5 units up (8 padding plus 8.5), inside the 8 to 20 unit band of the
        // button images.
        if (!newLevelUnlocked) {
            smallFont.drawWrapped(textBatch, lang.getString("Menu"), buttonXPadding * ppX, (buttonYPadding + 8.5f) * ppY, buttonWidth * ppX, BitmapFont.HAlignment.CENTER);
            smallFont.drawWrapped(textBatch, rightButton, (100 - buttonXPadding - buttonWidth) * ppX, (buttonYPadding + 8.5f) * ppY, buttonWidth * ppX, BitmapFont.HAlignment.CENTER);
        } else {
            smallFont.drawWrapped(textBatch, rightButton, 0, (buttonYPadding + 8.5f) * ppY, width, BitmapFont.HAlignment.CENTER);
        }
        textBatch.end();

    }

    public boolean checkButtonClicked(int screenX, int screenY) {
        return false;
    }

    public OrthographicCamera getCam() {
        return cam;
    }

    public void setCam(OrthographicCamera cam) {
        this.cam = cam;
    }

    public boolean isNewLevelUnlocked() {
        return newLevelUnlocked;
    }

    /**
     * Takes effect only while the flag is still false, so once unlocked, later calls neither clear
     * it nor rebuild the texts.
     */
    public void setNewLevelUnlocked(boolean newLevelUnlocked) {
        if (!this.newLevelUnlocked) {
            this.newLevelUnlocked = newLevelUnlocked;
            if (this.newLevelUnlocked && signScreen.getLevel() == 9) {
                headline = lang.getString("FreeHeadline").toUpperCase();
                int wins = 0;
                // Sums the stored wins of levels 1 to 8 for the closing description; levels 0 and
                // 9 are not counted.
                for (int i = 1; i < 9; i++) {
                    wins += signScreen.getGame().getColumnValue(i, "wins");
                }
                description = lang.getString("FreeDescription", wins);
                rightButton = lang.getString("FreeRightButton");
            } else if (this.newLevelUnlocked) {
                headline = lang.getString("Congrats").toUpperCase();
                // For other levels only headline and description change and the right button text
                // stays as initialize set it.
                description = lang.getString("NewRoom", Helper.intToRoman(signScreen.getLevel() + 1));
            }
        }
    }
}
