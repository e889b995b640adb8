/*
 * Draws the sign screen over a tiled stone wall, a frame and ivy, dimmed by a half-transparent
 * black layer, with a scroll carrying headline, description, optional streak line and buttons. The
 * texts come from the SignScreen state through initialize or initializeIntro, and
 * setNewLevelUnlocked may later replace them for the unlocked page. setSize must run before
 * render, since it sets the fonts, the pixels-per-unit factors and the stone tile width. Buttons
 * are MyButton objects owned by the screen; render only picks them by id, updates one label with
 * rightButton and draws them.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class SignRenderer extends Renderer {

    public static final float CAMERA_WIDTH = 100f;
    public static final float CAMERA_HEIGHT = 100f;

    private TextureRegion frameTexture;
    private TextureRegion pokalTexture;
    private TextureRegion ivyTexture;
    private TextureRegion buttonAchievementsTexture;
    private TextureRegion stoneTexture;
    private float stoneTextureWidth;

    public final int buttonHeight = 12;
    public final int buttonWidth = 20;
    public final int buttonXPadding = 20;
    public final int buttonYPadding = 8;
    public final float signYPadding = 8.5f;

    public float width;
    public float height;
    /**
     * Stays 1 until setSize sets it to the pixel width divided by 100 camera units.
     */
    public float ppX = 1f; //PixelsPerUnit
    public float ppY = 1f; //PixelsPerUnit

    /**
     * Indexed by intro stage, so only stages 0 to 4 are valid; a tutorial stage at or beyond the
     * entry selects the closing page.
     */
    public static final int[] LASTPAGES = new int[]{5, 3, 2, 2, 1};


    private LanguagesManager lang;
    private OrthographicCamera cam;
    private SpriteBatch spriteBatch;
    private SpriteBatch textBatch;
    private ShapeRenderer shapeRenderer;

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
     * The screen is stored before loadTextures and initialize because both read from it.
     */
    public SignRenderer(SignScreen sign) {
        lang = LanguagesManager.getInstance();
        this.signScreen = sign;
        this.cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(CAMERA_WIDTH / 2f, CAMERA_HEIGHT / 2f, 0);
        cam.update();
        spriteBatch = new SpriteBatch();
        textBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        loadTextures();
        initialize();
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        ppX = this.width / CAMERA_WIDTH;
        ppY = this.height / CAMERA_HEIGHT;
        this.font = signScreen.getGame().getFont(15);
        this.headlineFont = signScreen.getGame().getFont(8);
        this.smallFont = signScreen.getGame().getFont(20);
        font.setColor(Color.BLACK);
        headlineFont.setColor(Color.BLACK);
        smallFont.setColor(Color.BLACK);
        // The stone width in camera units keeps the region's aspect ratio on screen at a height of
        // 25 units; a 64 by 32 region with ppY 6 and ppX 8 gives 2 * 25 * 6 / 8 = 37.5.
        stoneTextureWidth = ((float) stoneTexture.getRegionWidth() / (float) stoneTexture.getRegionHeight()) * 25f * ppY / ppX;
    }

    @Override
    public void dispose() {
    }

    /**
     * Rebuilds all sign texts from the screen's intro flag, level and type, and clears the
     * unlocked flag.
     */
    public void initialize() {
        newLevelUnlocked = false;
        if (signScreen.isIntro()) {
            initializeIntro();
        } else {
            // Level 9 has fixed texts and no streak line.
            if (signScreen.getLevel() == 9) {
                headline = lang.getString("TheLastRoom").toUpperCase();
                description = lang.getString("LastRoomDescription");
                if (signScreen.getGame().isLevelInDB(signScreen.getLevel()) && signScreen.getType() != 1) {
                    rightButton = lang.getString("Continue");
                } else {
                    rightButton = lang.getString("Norm" + signScreen.getType() + "RightButton");
                }
                longestStreakString = "";
            } else {
                // Level 6 with type 0 or 2 gets a headline joined from the Time and Trial strings;
                // type 0 also gets its own description, type 2 the usual one.
                if (signScreen.getLevel() == 6 && (signScreen.getType() == 0 || signScreen.getType() == 2)) {
                    headline = (lang.getString("Time") + lang.getString("Trial")).toUpperCase();
                    if (signScreen.getType() == 0) {
                        description = lang.getString("TimeTrialDescription");
                    } else {
                        description = lang.getString("Norm" + signScreen.getType() + "Description");
                    }
                } else {
                    headline = lang.getString("Norm" + signScreen.getType() + "Headline", signScreen.getLevel() + 1).toUpperCase();
                    description = lang.getString("Norm" + signScreen.getType() + "Description");
                }

                // Continue is used only for a level already stored in the database whose type is
                // neither 1 nor 4.
                if (signScreen.getGame().isLevelInDB(signScreen.getLevel()) && signScreen.getType() != 1 && signScreen.getType() != 4) {
                    rightButton = lang.getString("Continue");
                } else {
                    rightButton = lang.getString("Norm" + signScreen.getType() + "RightButton");
                }
                longestStreakString = "";
                // Type 3 in the pause tutorial keeps the plain description and no streak line.
                if (signScreen.getType() == 3 && signScreen.isPauseTutorial()) {
                    // don't change description
                } else {
                    int currentStreak = signScreen.getGame().getColumnValue(signScreen.getLevel(), "currentstreak");
                    // Exactly 1 prints the singular room word without a number; other values print
                    // the number and the plural word.
                    if (currentStreak == 1) {
                        description += "\n " + lang.getString("CurrentStreak") + ": " + lang.getString("Room");
                    } else {
                        description += "\n " + lang.getString("CurrentStreak") + ": " + currentStreak + " " + lang.getString("Rooms");
                    }

                    int longestStreak = signScreen.getGame().getColumnValue(signScreen.getLevel(), "longeststreak");
                    // Below level 5 the negated next level is checked (level 2 checks -3), from
                    // level 5 on the positive one (level 6 checks 7); unmet shows the target
                    // streak, met shows the longest streak.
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
     * Page -1 and page 0 use fixed key sets; other pages build keys from intro and tutorial stage,
     * so intro stage 2 and tutorial stage 0 read "Tut20Headline" and its siblings.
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
                headline = lang.getString("Tut" + signScreen.getIntroStage() + "FHeadline").toUpperCase();
                description = lang.getString("Tut" + signScreen.getIntroStage() + "FDescription");
                rightButton = lang.getString("Tut" + signScreen.getIntroStage() + "FRightButton");
                // The closing page sets the flag, so render draws only the single-button variant.
                newLevelUnlocked = true;
            }
        } else {
            headline = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "Headline").toUpperCase();
            description = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "Description");
            rightButton = lang.getString("Tut" + signScreen.getIntroStage() + signScreen.getTutorialStage() + "RightButton");
        }
    }

    /**
     * The trophy comes from the second atlas the game provides, the other regions from the main
     * atlas.
     */
    private void loadTextures() {
        TextureAtlas atlas = signScreen.getGame().getAtlas();
        TextureAtlas sizeAtlas = signScreen.getGame().getSizeAtlas();
        buttonAchievementsTexture = atlas.findRegion("button-achievements");
        pokalTexture = sizeAtlas.findRegion("pokal");
        stoneTexture = atlas.findRegion("stone-01");
        ivyTexture = atlas.findRegion("ivy");
        frameTexture = atlas.findRegion("frame");
    }

    @Override
    public void render(float delta) {

        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();
        // Four rows of 25 units fill the 100-unit height; columns step by the tile width minus 1,
        // so neighbouring stones overlap by one unit.
        for (int h = 0; h < 4; h++) {
            for (int w = 0; w < 16; w++) {
                spriteBatch.draw(stoneTexture, w * (stoneTextureWidth - 1f), h * 25, ((float) stoneTexture.getRegionWidth() / (float) stoneTexture.getRegionHeight()) * 25f * ppY / ppX, 25f);
            }
        }
        spriteBatch.end();

        textBatch.begin();

        // The text batch works in screen pixels, so the frame covers the window by scaling 100
        // units with ppX and ppY.
        textBatch.draw(frameTexture, 0, 0, CAMERA_WIDTH * ppX, CAMERA_HEIGHT * ppY);
        for (int iv = 0; iv < 10; iv++) {
            // Ivy tiles keep their aspect ratio at a height of IVYHEIGHT units and are laid side
            // by side along the top edge, ten of them.
            float ivyWidth = (((float) ivyTexture.getRegionWidth()) / (float) ivyTexture.getRegionHeight()) * LotMain.IVYHEIGHT * ppY;
            textBatch.draw(ivyTexture, iv * ivyWidth, (100f - LotMain.IVYHEIGHT) * ppY, ivyWidth, LotMain.IVYHEIGHT * ppY);


        }
        // The batch ends before the shape renderer begins, and blending is enabled only for the
        // half-transparent overlay, which darkens everything drawn so far.
        textBatch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0f, 0f, 0f, 0.5f);
        shapeRenderer.rect(0, 0, width, height);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        textBatch.begin();
        Helper.drawScroll(signScreen.getGame(), textBatch, ppX, ppY, 5f * ppY, 90f * ppY);

        // The headline's top sits 15 units below the top edge, centered over the full width.
        headlineFont.drawWrapped(textBatch, headline, 0f, height - 15f * ppY, width, BitmapFont.HAlignment.CENTER);
        float bottom = height;
        // Adding the wrapped height and halving centers the block; height 600 and a 100-pixel
        // block give a top at 350.
        bottom += (font.getWrappedBounds(description, 66f * ppX)).height;
        bottom /= 2;
        // A streak line moves the description up by one small-font line and is placed 1 unit under
        // the description.
        if (longestStreakString != "") {
            bottom += (smallFont.getBounds(longestStreakString)).height;
            smallFont.drawWrapped(textBatch, longestStreakString, 0f, bottom - font.getWrappedBounds(description, 66f * ppX).height - 1f * ppY, width, BitmapFont.HAlignment.CENTER);
        }
        // The description wraps in 66 units starting at 17, leaving 17 units on each side.
        font.drawWrapped(textBatch, description, 17f * ppX, bottom, 66f * ppX, BitmapFont.HAlignment.CENTER);

        if (!newLevelUnlocked) {

            // With two buttons, the menu button keeps its own text and the start button is
            // relabelled with rightButton on every frame.
            for (MyButton b : signScreen.getButtons()) {

                if (b.getButtonId().equals("MENU_2BUTTONS")) {
                    b.draw(textBatch, font);
                } else if (b.getButtonId().equals("START_2BUTTONS")) {
                    b.setButtonText(rightButton);
                    b.draw(textBatch, font);
                }
            }
        } else {

            // In the unlocked state only the single menu button is drawn, showing the right button
            // text.
            for (MyButton b : signScreen.getButtons()) {
                if (b.getButtonId().equals("MENU_1BUTTON")) {
                    b.setButtonText(rightButton);
                    b.draw(textBatch, font);
                }
            }
        }

        // Drawn last, the achievement overlay lies above the sign and buttons.
        if (AchievementRenderer.show) {
            AchievementRenderer.draw(textBatch, buttonAchievementsTexture, pokalTexture, font, delta );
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
     * Works only while the flag is false, so the first true call fixes the texts and later calls
     * change nothing.
     */
    public void setNewLevelUnlocked(boolean newLevelUnlocked) {
        if (!this.newLevelUnlocked) {
            this.newLevelUnlocked = newLevelUnlocked;
            if (this.newLevelUnlocked && signScreen.getLevel() == 9) {
                headline = lang.getString("FreeHeadline").toUpperCase();
                int wins = 0;
                // Adds the stored wins of levels 1 through 8.
                for (int i = 1; i < 9; i++) {
                    wins += signScreen.getGame().getColumnValue(i, "wins");
                }
                description = lang.getString("FreeDescription", wins);
                rightButton = lang.getString("FreeRightButton");
            } else if (this.newLevelUnlocked) {
                headline = lang.getString("Congrats").toUpperCase();
                // Other levels change headline and description only, keeping the right button text
                // from initialize.
                description = lang.getString("NewRoom", Helper.intToRoman(signScreen.getLevel() + 1));
            }
        }
    }
}
