/*
 * Draws one screen of a libGDX door puzzle: a stone wall and doors in a 100 by 100 world camera
 * through spriteBatch, with pixel-space overlays through textBatch. Those overlays are the frame,
 * sign texts, ivy, corner buttons, the key shop and the two-page sign help. The constructor loads
 * atlas regions and builds the sign texture map and camera, then calls initialize, which computes
 * the pixel layout and the door and sign pairs for a Level. render draws each frame, switching
 * between the two batches and a ShapeRenderer dimming layer according to the game state. The
 * hit-test methods reuse the same layout fields, so drawing and hit testing must change together.
 * The scroll values xPos and yPos, the help page helpNr and the key count are set from outside and
 * read by both drawing and hit testing.
 */
package de.valbelio.ladyortiger;

import algorithm.Door;
import algorithm.LadyOrTiger;
import algorithm.Level;
import algorithm.SignTFR;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * World coordinates run from 0 to 100 on each axis whatever the screen's aspect ratio, so ppX and
 * ppY, the pixels per world unit, usually differ.
 */
public class GameRenderer extends Renderer {

    /**
     * Gap in world units between the screen edge and the corner buttons.
     */
    public static final float BUTTON_PADDING = 0.8f;
    /**
     * The camera always shows exactly 100 by 100 world units, so one world unit stretches
     * differently on each axis.
     */
    public static final float CAMERA_HEIGHT = 100f;
    public static final float CAMERA_WIDTH = 100f;
    public final int buttonHeight = 10;
    public final int buttonWidth = 20;
    /**
     * Subtracted from the 70-unit text column, together with 2 units, to get the wrap width of the
     * help texts.
     */
    public final int buttonXPadding = 20;
    public final int buttonYPadding = 8;
    /**
     * Offset in world units from the scroll's middle to the first sign help line; initialize and
     * render must use the same value or the scroll height will not fit its content.
     */
    public final float signYPadding = 7.5f;
    public float height;
    public float width;
    /**
     * Pixel height of the sign help page, computed in initialize and used to size the scroll when
     * helpNr is 1.
     */
    public float scrollHeight;
    /**
     * Start at 1 until initialize or setSize gives real values.
     */
    private float ppX = 1f, ppY = 1f;
    /**
     * xPos is the horizontal scroll in world units, added by hand to everything textBatch draws
     * over the doors; yPos shifts the pause scroll vertically.
     */
    private float xPos = 0f, yPos = 0f;
    /**
     * The hand offsets are animated by moveHand; arrowXPos follows at an eighth of handXPos so the
     * arrows pulse in step with the hand.
     */
    private float handXPos = 0f, arrowXPos = 0f, handYPos = 0f;
    private boolean moveForward = true;
    private final float handXPosMax = 2.2f;
    /**
     * Camera x at which the right arrow disappears; derived from the door count in initialize.
     */
    private float maxXPos;
    private boolean showHand = true;
    private float textYPos;
    /**
     * 1 shows the sign list page, 0 the statements page; the tab texture flip and tabXPos must
     * follow this value.
     */
    private int helpNr = 1;
    /**
     * Pixel height of the statements page, the counterpart of scrollHeight.
     */
    private float scrollMinus = 0f;
    private float tabYPos;
    private float tabXPos;
    private float arrowWidth;
    private float arrowHeight;
    private float tabX, tabY;
    /**
     * While false, the next initialize call rebuilds fonts, sizes and scroll heights.
     */
    private boolean isInitialized = false;
    private float stoneTextureWidth;
    /**
     * HashMap iteration makes no promise of door order, so doors are drawn and hit-tested in map
     * order.
     */
    private Map<DrawableDoor, DrawableSign> doorsAndSigns;
    private Map<SignTFR, TextureRegion> signMap;
    private GameScreen gameScreen;
    private SpriteBatch spriteBatch, textBatch;
    private BitmapFont font, smallFont, scrollFont, scrollSmallFont;
    private Color savedColor;
    private TextureRegion doorFrame, doorTexture, stoneTexture, handTexture, arrowRightTexture, arrowLeftTexture, tabTexture,
            frameTexture, buttonPause, buttonTime, roomTexture, buttonSigns, buttonKeysActivated, buttonKeys, oneKeyTexture,
            fiveKeysTexture, twentyKeysTexture, trueSignTexture, statementSignTexture, falseSignTexture, allSignTexture,
            oneSignTexture, ladySignTexture, tigerSignTexture, signOpened, signLocked, buttonAchievementsTexture,
            pokalTexture, ivyTexture;
    /**
     * Indexed by door number minus one, nine entries each, so door numbers must lie in 1..9.
     */
    private TextureRegion[] romanNumbers, romanNumbersMarked, romanNumbersGreen;
    private TextureRegion currentNumber;
    private Animation openDoorAnimation, closeDoorAnimation;
    private ShapeRenderer shapeRenderer;
    /**
     * Key shop layout in pixels: one large button centred, one small button on each side.
     */
    private float sButtonYPos, s1ButtonXPos, s2ButtonXPos, lButtonXPos, lButtonYPos, lButtonSize, sButtonSize;
    private float slButtonPadding;
    private float lTextYPos, sTextYPos, lHeadlineYPos, sHeadlineYPos;
    private String signText;
    private OrthographicCamera cam;
    private float ladyTextureWidth;
    private float ladyTextureHeight;
    private float origLadyTextureWidth;
    private float origLadyTextureHeight;
    private float tigerTextureWidth;
    private float tigerTextureHeight;
    private float signOpenedWidth;
    private float signOpenedHeight;
    private TextureRegion ladyTexture;
    private TextureRegion tigerTexture;
    /**
     * Vertical shift in world units of the opened or locked badge, chosen by the screen's aspect
     * ratio flag.
     */
    private float signYDiff;
    private LanguagesManager lang;
    /**
     * Level whose help layout was measured; a different number forces a full relayout.
     */
    private int lvlNr;
    private int numberOfKeys;


    /**
     * loadTextures must run first because signMap and initialize read the texture fields, and the
     * batches must exist before the first render.
     */
    public GameRenderer(Level lvl, GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        this.lang = LanguagesManager.getInstance();
        loadTextures();

        signMap = new HashMap<>();
        signMap.put(SignTFR.TRUE, trueSignTexture);
        signMap.put(SignTFR.FALSE, falseSignTexture);
        signMap.put(SignTFR.ONLY_ONE, oneSignTexture);
        signMap.put(SignTFR.ALL_OR_NONE, allSignTexture);
        signMap.put(SignTFR.TRUE_IF_LADY, ladySignTexture);
        signMap.put(SignTFR.TRUE_IF_TIGER, tigerSignTexture);

        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        // Centring the camera at (50, 50) maps world 0..100 onto the whole viewport.
        cam.position.set(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, 0f);
        cam.update();

        this.spriteBatch = new SpriteBatch();
        this.textBatch = new SpriteBatch();
        this.shapeRenderer = new ShapeRenderer();

        initialize(lvl);
    }

    /**
     * On a real size change, derives pixels per unit, e.g. width 1080 gives ppX 10.8, and clears
     * isInitialized; the layout itself waits for the next initialize call.
     */
    @Override
    public void setSize(int width, int height) {
        if ((this.width != width) || (this.height != height)) {
            this.width = width;
            this.height = height;

            this.ppX = this.width / 100f;
            this.ppY = this.height / 100f;

            this.isInitialized = false;
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * Layout values are rebuilt only while isInitialized is false, which means the first call,
     * after setSize saw a new size, or a level of another number. The per-level state after that
     * block is reset on every call.
     */
    public void initialize(Level level) {
        // The sign help's length depends on the sign kinds the level number reveals.
        if (lvlNr != level.getNr()) {
            this.isInitialized = false;
        }
        if (!isInitialized) {
            // Pixel scales and sizes come from the game object here, replacing whatever setSize
            // stored.
            this.ppX = LotMain.ppuX;
            this.ppY = LotMain.ppuY;

            this.width = gameScreen.getGame().getWidth();
            this.height = gameScreen.getGame().getHeight();

            // The numbers passed to getFont select sizes from the game; all four fonts are set to
            // black because later code recolours them and resets to black.
            this.font = gameScreen.getGame().getFont(20);
            this.smallFont = gameScreen.getGame().getFont(27);
            this.scrollFont = gameScreen.getGame().getFont(12);
            this.scrollSmallFont = gameScreen.getGame().getFont(15);
            this.font.setColor(Color.BLACK);
            this.smallFont.setColor(Color.BLACK);
            this.scrollFont.setColor(Color.BLACK);
            this.scrollSmallFont.setColor(Color.BLACK);


            // Width in world units of a stone tile 25 units tall, keeping its pixel aspect ratio
            // despite the stretched axes; e.g. a square region with ppY 19.2 and ppX 10.8 gives 25
            // * 19.2 / 10.8 ≈ 44.4 units.
            this.stoneTextureWidth = 25f * ((float) this.stoneTexture.getRegionWidth() / this.stoneTexture.getRegionHeight()) * ppY / ppX;
            lvlNr = level.getNr();

            /* calculate scrollHeight for statements */
            textYPos = height + (yPos - CAMERA_HEIGHT / 2 + 15f) * ppY;

            float lh;

            for (int i = 0; i < 3; i++) { // three statements
                signText = lang.getString("Statement" + i + "Description");
                // Each row takes the larger of the 15-unit sign image and the wrapped text height,
                // plus a 5-unit gap.
                lh = Math.max(15f * ppY, font.getWrappedBounds(signText, 70f * ppX - (buttonXPadding * ppX + 2f * ppX)).height);
                lh += 5f * ppY;
                textYPos -= lh;
            }

            // Leaves 12 units below the last row for the HELP button placed there by render.
            textYPos -= 12f * ppY;

            // Distance from the screen top to the bottom of the statements page.
            scrollMinus = height - textYPos;

            /* calculate scrollHeight for signs */
            textYPos = height + (yPos - CAMERA_HEIGHT / 2 + signYPadding) * ppY;

            // Mirrors the helpNr 1 loop in render, including the placeholder text, so the measured
            // height matches what is drawn.
            for (SignTFR tfr : SignTFR.getAll()) {
                signText = Helper.tfrToString(tfr);

                // Sign kinds unlock by level: ONLY_ONE from level 2, ALL_OR_NONE from 3,
                // TRUE_IF_LADY from 4 and TRUE_IF_TIGER from 5; locked kinds are measured with the
                // placeholder text.
                if (tfr == SignTFR.ONLY_ONE && lvlNr < 2)
                    signText = lang.getString("NotDiscovered");
                else if (tfr == SignTFR.ALL_OR_NONE && lvlNr < 3)
                    signText = lang.getString("NotDiscovered");
                else if (tfr == SignTFR.TRUE_IF_LADY && lvlNr < 4)
                    signText = lang.getString("NotDiscovered");
                else if (tfr == SignTFR.TRUE_IF_TIGER && lvlNr < 5)
                    signText = lang.getString("NotDiscovered");

                lh = Math.max(15f * ppY, font.getWrappedBounds(signText, 70f * ppX - (buttonXPadding * ppX + 2f * ppX)).height);
                lh += 5f * ppY;
                textYPos -= lh;
            }

            // Subtracts the 12-unit button gap and adds back the 7.5-unit start offset; the result
            // equals the y render gives the HELP button on this page.
            textYPos = textYPos - 12f * ppY + 7.5f * ppY;

            scrollHeight = height - textYPos;

            origLadyTextureWidth = this.ladyTexture.getRegionWidth();
            origLadyTextureHeight = this.ladyTexture.getRegionHeight();

            // Lady size: aim for 0.6545 door widths, clamp the matching height between 65 percent
            // of the door height and the door height minus 15, then average the aimed width with
            // the width that fits the clamped height.
            ladyTextureWidth = 0.6545f * DrawableDoor.WIDTH * ppX;
            ladyTextureHeight = Math.max((DrawableDoor.HEIGHT * 0.65f) * ppY, Math.min((DrawableDoor.HEIGHT - 15f) * ppY, ladyTextureWidth * origLadyTextureHeight / origLadyTextureWidth));
            float ladyTextureCorrectWidth = ladyTextureHeight * origLadyTextureWidth / origLadyTextureHeight;
            // When the clamp does not bind, the fitted width equals the aimed width and nothing
            // changes; when it does, the image is stretched halfway between the two.
            ladyTextureWidth = (ladyTextureWidth + ladyTextureCorrectWidth) / 2f;

            // The tiger gets the lady's width and its own aspect-ratio height.
            tigerTextureWidth = 1.0f * ladyTextureWidth;
            tigerTextureHeight = tigerTextureWidth * this.tigerTexture.getRegionHeight() / this.tigerTexture.getRegionWidth();

            /* initialize button data */
            slButtonPadding = 1.5f * ppX;

            // Both button sizes use ppX on both axes so the buttons stay square in pixels.
            lButtonSize = 22f * ppX;
            lButtonYPos = (height - lButtonSize) / 2f;
            lButtonXPos = (width - lButtonSize) / 2f;
            sButtonSize = 20f * ppX;
            sButtonYPos = (height - sButtonSize) / 2f;
            // Small buttons sit 1.5 units to each side of the large one, the 20-key button on the
            // right and the 1-key button on the left.
            s2ButtonXPos = lButtonXPos + lButtonSize + slButtonPadding;
            s1ButtonXPos = lButtonXPos - sButtonSize - slButtonPadding;

            // Price text sits 2 units plus one line above the button's bottom edge; headlines sit
            // 4 units above its top.
            lTextYPos = lButtonYPos + 2f * ppX + font.getLineHeight();
            sTextYPos = sButtonYPos + 2f * ppX + font.getLineHeight();
            lHeadlineYPos = lButtonYPos + lButtonSize + 4f * ppX;
            sHeadlineYPos = sButtonYPos + sButtonSize + 4f * ppX;

            arrowWidth = 6.7f * ppX;
            arrowHeight = 6.7f * ppX;

            tabX = 35f * ppX;
            tabY = 12.5f * ppY;
            // Tab sits 5 units below the screen top, lowered by its own height and part of the
            // scroll's top border.
            tabYPos = height - 5f * ppY - tabY - Helper.getScrollTopHeight(gameScreen.getGame(), ppX) / 2.2f;

            signOpenedWidth = (DrawableSign.WIDTH - 5.5f) * ppX;
            signOpenedHeight = signOpenedWidth * signOpened.getRegionHeight() / signOpened.getRegionWidth();

            signYDiff = LotMain.IS16_9 ? -0.5f : 1.5f;
            
            isInitialized = true;
        }

        // Each level starts on the sign list page; if the tab is still flipped from the statements
        // page it is flipped back so texture and page agree.
        this.helpNr = 1;
        this.lvlNr = level.getNr();

        if (this.tabTexture.isFlipX()) {
            this.tabTexture.flip(true, false);
        }

        // The key count comes from the saved setting; during the tutorial at intro stage 0 and
        // tutorial stage 3 one more key is shown.
        this.numberOfKeys = gameScreen.getGame().getSetting(LotMain.NUMBEROFKEYSIDENTIFIER);
        if (gameScreen.isTutorial() && gameScreen.getIntroStage() == 0 && gameScreen.getTutorialStage() == 3)
            this.numberOfKeys++;

        // Scroll, hand and camera return to the left edge for the new level.
        this.xPos = 0;
        this.showHand = (this.xPos == 0f);
        this.cam.position.x = CAMERA_WIDTH * 0.5f;
        this.cam.update();

        /* setup doors and signs */
        doorsAndSigns = new HashMap<>();

        // Signs hang with their top 6 units below the top of the door.
        float signYPos = DrawableDoor.HEIGHT - (DrawableSign.HEIGHT + 6f);

        // With more than two doors, door n starts at (n - 1) * WIDTH + n * DISTANCE, so a DISTANCE
        // gap precedes every door.
        if (level.getDoors().size() > 2) {
            for (Door d : level.getDoors()) {
                float doorXPos = (d.getNr() - 1) * DrawableDoor.WIDTH + d.getNr() * DrawableDoor.DISTANCE;
                float signXPos = doorXPos + (DrawableDoor.WIDTH - DrawableSign.WIDTH) / 2;
                DrawableSign ds = new DrawableSign(signXPos, signYPos, d.getSign());
                // Measured with the trailing period that render draws, so the text is vertically
                // centred on the sign.
                float fontHeight = font.getWrappedBounds(d.getSign().toString() + ".", ppX * (DrawableSign.WIDTH - 6.5f)).height;
                // Stored in pixels without the scroll; render adds xPos * ppX each frame.
                ds.setTextXPos(ppX * (signXPos + 3.25f));
                ds.setTextYPos(ppY * (signYPos + (DrawableSign.HEIGHT + fontHeight / ppY) / 2));
                ds.setTextWidth(ppX * (DrawableSign.WIDTH - 6.5f));
                // A door whose Door is already opened starts in the opened state.
                doorsAndSigns.put(new DrawableDoor(gameScreen.getGame(), doorXPos, d, d.isOpened()), ds);
            }
        } else { // 2 doors
            // Two doors are centred: the space left after two doors and one gap is split evenly
            // between the two sides.
            float leftRightPadding = (CAMERA_WIDTH - DrawableDoor.WIDTH * 2 - DrawableDoor.DISTANCE) / 2;

            for (Door d : level.getDoors()) {
                float doorXPos = leftRightPadding + ((d.getNr() - 1) * DrawableDoor.WIDTH + (d.getNr() - 1) * DrawableDoor.DISTANCE);
                float signXPos = doorXPos + (DrawableDoor.WIDTH - DrawableSign.WIDTH) / 2;
                DrawableSign ds = new DrawableSign(signXPos, signYPos, d.getSign());
                float fontHeight = font.getWrappedBounds(d.getSign().toString() + ".", ppX * (DrawableSign.WIDTH - 6.5f)).height;
                // xPos is 0 at this point, so this matches the other branch.
                ds.setTextXPos(ppX * (xPos + signXPos + 3.25f));
                ds.setTextYPos(ppY * (signYPos + (DrawableSign.HEIGHT + fontHeight / ppY) / 2));
                ds.setTextWidth(ppX * (DrawableSign.WIDTH - 6.5f));
                doorsAndSigns.put(new DrawableDoor(gameScreen.getGame(), doorXPos, d, d.isOpened()), ds);
            }
        }

        // Places the tab on the sign list side; switchHelp moves it 34 units left for the
        // statements page.
        tabXPos = 49.5f * ppX;
        // Row width minus half the camera width, the largest useful camera x, e.g. 4 doors give 4
        // * WIDTH + 5 * DISTANCE - 50.
        maxXPos = (doorsAndSigns.size() * DrawableDoor.WIDTH) + ((doorsAndSigns.size() + 1) * DrawableDoor.DISTANCE) - 50.0f;
    }

    private void loadTextures() {
        TextureAtlas atlas = gameScreen.getGame().getAtlas();
        // Regions come from two atlases; sizeAtlas holds the numerals, figures, hand, arrows and
        // buttons.
        TextureAtlas sizeAtlas = gameScreen.getGame().getSizeAtlas();

        // romanNumbers
        romanNumbers = new TextureRegion[9];
        for (int i = 0; i < 9; i++)
            romanNumbers[i] = sizeAtlas.findRegion("roman" + (i + 1));

        romanNumbersMarked = new TextureRegion[9];
        romanNumbersGreen = new TextureRegion[9];
        for (int i = 0; i < 9; i++) {
            romanNumbersMarked[i] = sizeAtlas.findRegion("roman" + (i + 1) + "-light");
            romanNumbersGreen[i] = sizeAtlas.findRegion("roman" + (i + 1) + "-green");
        }

        /* load textures */
        doorTexture = atlas.findRegion("door-01");
        roomTexture = atlas.findRegion("room");
        trueSignTexture = atlas.findRegion("sign-true");
        statementSignTexture = atlas.findRegion("sign-statements");
        falseSignTexture = atlas.findRegion("sign-false");
        allSignTexture = atlas.findRegion("sign-all");
        oneSignTexture = atlas.findRegion("sign-one");
        ladySignTexture = atlas.findRegion("sign-lady");
        tigerSignTexture = atlas.findRegion("sign-tiger");
        ladyTexture = sizeAtlas.findRegion("lady");
        tigerTexture = sizeAtlas.findRegion("tiger");
        stoneTexture = atlas.findRegion("stone-01");
        buttonAchievementsTexture = atlas.findRegion("button-achievements");
        pokalTexture = sizeAtlas.findRegion("pokal");
        ivyTexture = atlas.findRegion("ivy");

        frameTexture = atlas.findRegion("frame");
        handTexture = sizeAtlas.findRegion("hand");
        buttonPause = sizeAtlas.findRegion("button-pause");
        buttonTime = sizeAtlas.findRegion("button-time");
        buttonSigns = sizeAtlas.findRegion("button-signs");
        buttonKeys = sizeAtlas.findRegion("button-keys");
        buttonKeysActivated = sizeAtlas.findRegion("button-keys-activated");
        signOpened = atlas.findRegion("sign-opened");
        signLocked = atlas.findRegion("sign-locked");

        arrowLeftTexture = sizeAtlas.findRegion("arrow-left");
        arrowRightTexture = sizeAtlas.findRegion("arrow-right");

        tabTexture = atlas.findRegion("tab");

        oneKeyTexture = sizeAtlas.findRegion("onekey");
        fiveKeysTexture = sizeAtlas.findRegion("fivekeys");
        twentyKeysTexture = sizeAtlas.findRegion("twentykeys");

        /* load animations */
        TextureRegion[] openDoorFrames = new TextureRegion[4];
        TextureRegion[] closeDoorFrames = new TextureRegion[4];

        // Opening plays door-02 to door-05 and closing plays door-04 down to door-01; each frame
        // lasts 2 state-time units.
        for (int i = 0; i < 4; i++) {
            openDoorFrames[i] = atlas.findRegion("door-0" + (i + 2));
            closeDoorFrames[i] = atlas.findRegion("door-0" + (4 - i));
        }
        openDoorAnimation = new Animation(2f, openDoorFrames);
        closeDoorAnimation = new Animation(2f, closeDoorFrames);
    }

    /**
     * Layers, back to front: wall, frame, doors, sign texts and badges, ivy, dimming, dialogs,
     * corner buttons, hand and achievements; one batch is ended before another begins.
     */
    @Override
    public void render(float delta) {
        // Only spriteBatch uses the world camera; textBatch keeps its default pixel projection,
        // which is why its positions multiply by ppX and ppY and add xPos by hand.
        spriteBatch.setProjectionMatrix(cam.combined);

        spriteBatch.begin();
        /* draw background */
        for (int j = 0; j < 4; j++)
            for (int i = 0; i < 40; i++)
                spriteBatch.draw(stoneTexture, (stoneTextureWidth - 1f) * i, j * 25, 25f * ((float) stoneTexture.getRegionWidth() / stoneTexture.getRegionHeight()) * ppY / ppX, 25);
        spriteBatch.end();

        textBatch.begin();
        /* draw frame */
        textBatch.draw(frameTexture, 0, 0, ppX * 100f, ppY * 100f);
        textBatch.end();

        spriteBatch.begin();
        /* draw each door */
        drawDoors();
        spriteBatch.end();

        textBatch.begin();

        /* draw sign text */
        for (DrawableDoor d : doorsAndSigns.keySet()) {
            DrawableSign sign = doorsAndSigns.get(d);

            if ((d.getStatus() == DoorStatus.CLOSED || d.getStatus() == DoorStatus.RECLOSED) && (gameScreen.getGameState() != GameState.WON || d.getDoor().getType() == LadyOrTiger.TIGER)) {
                font.drawWrapped(textBatch, sign.getSign().toString() + ".", sign.getTextXPos() + xPos * ppX, sign.getTextYPos(), sign.getTextWidth(), BitmapFont.HAlignment.CENTER);
            }

            if (d.getStatus() == DoorStatus.RECLOSED || d.getStatus() == DoorStatus.CLOSED) {
                // The badge is drawn at 70 percent alpha, then the batch colour goes back to full
                // alpha.
                savedColor = textBatch.getColor();
                textBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 0.7f);

                // Opened takes precedence over locked; the badge is centred horizontally on the
                // sign.
                if (d.getDoor().isOpened())
                    textBatch.draw(signOpened, (xPos + sign.getxPos() + DrawableSign.WIDTH / 2f) * ppX - signOpenedWidth / 2f, DrawableSign.HEIGHT / 2f * ppY - signOpenedHeight / 2f - signYDiff * ppY, signOpenedWidth, signOpenedHeight);
                else if (d.getDoor().isLocked())
                    textBatch.draw(signLocked, (xPos + sign.getxPos() + DrawableSign.WIDTH / 2f) * ppX - signOpenedWidth / 2f, DrawableSign.HEIGHT / 2f * ppY - signOpenedHeight / 2f  - signYDiff * ppY, signOpenedWidth, signOpenedHeight);

                textBatch.setColor(savedColor.r, savedColor.g, savedColor.b, 1.0f);
            }
        }

        /* draw ivies on the top of the screen */
        float ivyTextureWidth;
        // Ten ivy tiles along the top edge, scrolling with the doors.
        for (int i = 0; i < 10; i++) {
            ivyTextureWidth = LotMain.IVYHEIGHT * ((float) ivyTexture.getRegionWidth() / ivyTexture.getRegionHeight()) * ppY;
            textBatch.draw(this.ivyTexture, ppX * xPos + i * ivyTextureWidth, (100f - LotMain.IVYHEIGHT) * ppY, ivyTextureWidth, LotMain.IVYHEIGHT * ppY);
        }

        // While the tutorial blocks all but one control, the screen is dimmed 50 percent;
        // ShapeRenderer cannot draw inside an open batch, and blending is needed for the alpha.
        if (gameScreen.isBlockAllButKeys() || gameScreen.isBlockAllButSigns()) {
            textBatch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0f, 0f, 0f, 0.5f);
            shapeRenderer.rect(0f, 0f, width, height);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);

            textBatch.begin();
        }

        // Key shop: dims the screen, then draws a scroll with three priced buttons at the
        // positions that getBuyButtonClicked tests.
        if (gameScreen.getGameState() == GameState.BUYKEYS) {
            textBatch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0f, 0f, 0f, 0.5f);
            shapeRenderer.rect(0f, 0f, width, height);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);

            textBatch.begin();

            /* draw scroll */
            Helper.drawScroll(gameScreen.getGame(), textBatch, ppX, ppY, 5f * ppY, 90f * ppY);

            /* write helptext */
            scrollFont.drawWrapped(textBatch, lang.getString("BuyKeys"), 15f * ppX, (height - 65f * ppY) / 2f + 75f * ppY - font.getLineHeight(), 70f * ppX, BitmapFont.HAlignment.CENTER);

            /* draw buttons */
            scrollSmallFont.drawWrapped(textBatch, "5x", 0, lHeadlineYPos, width, BitmapFont.HAlignment.CENTER);
            textBatch.draw(fiveKeysTexture, lButtonXPos, lButtonYPos, lButtonSize, lButtonSize);
            // Prices are looked up by the product keys "5keys", "singlekey" and "20keys".
            font.drawWrapped(textBatch, gameScreen.getGame().getTransactions().getPrice("5keys"), 0, lTextYPos, width, BitmapFont.HAlignment.CENTER);

            scrollSmallFont.drawWrapped(textBatch, "1x", s1ButtonXPos, sHeadlineYPos, sButtonSize, BitmapFont.HAlignment.CENTER);
            textBatch.draw(oneKeyTexture, s1ButtonXPos, sButtonYPos, sButtonSize, sButtonSize);
            font.drawWrapped(textBatch, gameScreen.getGame().getTransactions().getPrice("singlekey"), s1ButtonXPos, sTextYPos, sButtonSize, BitmapFont.HAlignment.CENTER);

            scrollSmallFont.drawWrapped(textBatch, "20x", s2ButtonXPos, sHeadlineYPos, sButtonSize, BitmapFont.HAlignment.CENTER);
            textBatch.draw(twentyKeysTexture, s2ButtonXPos, sButtonYPos, sButtonSize, sButtonSize);
            font.drawWrapped(textBatch, gameScreen.getGame().getTransactions().getPrice("20keys"), s2ButtonXPos, sTextYPos, sButtonSize, BitmapFont.HAlignment.CENTER);

            // Only the button with id KEYS is drawn on this dialog.
            for (MyButton b : gameScreen.getButtons()) {
                if (b.getButtonId().equals("KEYS")) {
                    b.draw(textBatch, this.scrollSmallFont);
                }
            }
        } else if (gameScreen.getGameState() == GameState.PAUSE) {
            textBatch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0f, 0f, 0f, 0.5f);
            shapeRenderer.rect(0f, 0f, width, height);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);

            textBatch.begin();

            /* draw scroll */
            if (helpNr == 0) {
                Helper.drawScroll(gameScreen.getGame(), textBatch, ppX, ppY, height - scrollMinus + yPos * ppY - 10f * ppY, scrollMinus + 5f * ppY);
            } else {
                Helper.drawScroll(gameScreen.getGame(), textBatch, ppX, ppY, height - scrollHeight + yPos * ppY - 10f * ppY, scrollHeight + 5f * ppY);
            }

            textBatch.draw(tabTexture, tabXPos, tabYPos + yPos * ppY, tabX, tabY);
            // The active page's tab title is brown and the other black; the font goes back to
            // black after each title.
            if (helpNr == 0)
                scrollFont.setColor(0.34f, 0.2f, 0.07f, 1f);
            scrollFont.drawWrapped(textBatch, lang.getString("SignsLower"), 15f * ppX, yPos * ppY + (height - 63f * ppY) / 2f + 75f * ppY - font.getLineHeight(), 35f * ppX, BitmapFont.HAlignment.CENTER);
            scrollFont.setColor(Color.BLACK);
            if (helpNr == 1)
                scrollFont.setColor(0.34f, 0.2f, 0.07f, 1f);
            scrollFont.drawWrapped(textBatch, lang.getString("Statements"), 50f * ppX, yPos * ppY + (height - 63f * ppY) / 2f + 75f * ppY - font.getLineHeight(), 35f * ppX, BitmapFont.HAlignment.CENTER);
            scrollFont.setColor(Color.BLACK);
            if (helpNr == 1) {
                font.setColor(0.34f, 0.2f, 0.07f, 1f);
                font.drawWrapped(textBatch, lang.getString("ScrollDown"), 0, height + (-25f + yPos) * ppY, width, BitmapFont.HAlignment.CENTER);
                font.setColor(Color.BLACK);

                /* Write signs and descriptions */
                float signYPos = height + (yPos - CAMERA_HEIGHT / 2) * ppY;
                textYPos = height + (yPos - CAMERA_HEIGHT / 2 + signYPadding) * ppY;

                for (SignTFR tfr : SignTFR.getAll()) {
                    signText = Helper.tfrToString(tfr);

                    if (tfr == SignTFR.ONLY_ONE && lvlNr < 2)
                        signText = lang.getString("NotDiscovered");
                    else if (tfr == SignTFR.ALL_OR_NONE && lvlNr < 3)
                        signText = lang.getString("NotDiscovered");
                    else if (tfr == SignTFR.TRUE_IF_LADY && lvlNr < 4)
                        signText = lang.getString("NotDiscovered");
                    else if (tfr == SignTFR.TRUE_IF_TIGER && lvlNr < 5)
                        signText = lang.getString("NotDiscovered");

                    textBatch.draw(signMap.get(tfr), 20f * ppX, signYPos, 10f * ppX, 15f * ppY);
                    // Adding half the wrapped height to the top y lifts the text so it sits
                    // against the image.
                    font.drawWrapped(textBatch, signText, 20f * ppX + 10f * ppX + 2f * ppX, font.getWrappedBounds(signText, 70f * ppX - (buttonXPadding * ppX + 2f * ppX)).height / 2f + textYPos, 70f * ppX - (buttonXPadding * ppX + 2f * ppX), BitmapFont.HAlignment.LEFT);

                    float lh = Math.max(15f * ppY, font.getWrappedBounds(signText, 70f * ppX - (buttonXPadding * ppX + 2f * ppX)).height);
                    lh += 5f * ppY;
                    signYPos -= lh;
                    textYPos -= lh;
                }

                for (MyButton b : gameScreen.getButtons()) {
                    if (b.getButtonId().equals("HELP")) {
                        // The HELP button's box is moved below the last row every frame, so its
                        // hit area follows the scroll.
                        b.getBoundingBox().setY(textYPos - 12f * ppY + 7.5f * ppY);
                        b.draw(textBatch, this.scrollSmallFont);
                    }
                }

            } else if (helpNr == 0) {
                font.setColor(0.34f, 0.2f, 0.07f, 1f);
                font.drawWrapped(textBatch, lang.getString("ScrollDownStatements"), 0f, height + (-25f + yPos) * ppY, width, BitmapFont.HAlignment.CENTER);
                font.setColor(Color.BLACK);

                // Short labels are drawn on the statement sign images, starting 6.3 units above
                // the middle and moving down one row at a time.
                float shortYPos = height + font.getLineHeight() / 2 + (CAMERA_HEIGHT * 0.063f + yPos - CAMERA_HEIGHT / 2) * ppY;
                float signYPos = height + (yPos - CAMERA_HEIGHT / 2) * ppY;
                textYPos = height + (yPos - CAMERA_HEIGHT / 2 + 15f) * ppY;

                for (int i = 0; i < 3; i++) { // three statements
                    signText = lang.getString("Statement" + i + "Description");

                    textBatch.draw(statementSignTexture, 20f * ppX, signYPos, 10f * ppX, 15f * ppY);
                    font.drawMultiLine(textBatch, lang.getString("Statement" + i + "Short"), 20f * ppX, shortYPos, 10f * ppX, BitmapFont.HAlignment.CENTER);
                    font.drawWrapped(textBatch, signText, 20f * ppX + 10f * ppX + 2f * ppX, textYPos, 70f * ppX - (buttonXPadding * ppX + 2f * ppX), BitmapFont.HAlignment.LEFT);

                    float lh = Math.max(15f * ppY, font.getWrappedBounds(signText, 70f * ppX - (buttonXPadding * ppX + 2f * ppX)).height);
                    lh += 5f * ppY;
                    shortYPos -= lh;
                    signYPos -= lh;
                    textYPos -= lh;
                }

                for (MyButton b : gameScreen.getButtons()) {
                    if (b.getButtonId().equals("HELP")) {
                        // On this page the button sits 12 units below the last row without the
                        // 7.5-unit adjustment, matching scrollMinus.
                        b.getBoundingBox().setY(textYPos - 12f * ppY);
                        b.draw(textBatch, this.scrollSmallFont);
                    }
                }
            }
        }

        /* draw pause button */
        textBatch.draw(buttonPause, ppY * BUTTON_PADDING, -6.7f * ppX + (CAMERA_HEIGHT - BUTTON_PADDING) * ppY, 6.7f * ppX, 6.7f * ppX);

        /* draw time counter */
        if (gameScreen.isTimeTrial) {
            textBatch.draw(buttonTime, width - 6.7f * ppX - ppY * BUTTON_PADDING, -6.7f * ppX + (CAMERA_HEIGHT - BUTTON_PADDING) * ppY, 6.7f * ppX, 6.7f * ppX);

            // Under 10 remaining the counter turns red; the font is reset to black after drawing.
            if (gameScreen.remainingTime < 10) {
                scrollSmallFont.setColor(new Color(0.6f, 0.12f, 0.12f, 1.0f));
            }

            scrollSmallFont.drawWrapped(textBatch, "" + gameScreen.remainingSeconds, width - 6.7f * ppX - ppY * BUTTON_PADDING, -6.7f * ppX + (CAMERA_HEIGHT - BUTTON_PADDING) * ppY + (scrollSmallFont.getCapHeight() + 6.7f * ppX) / 2f, 6.7f * ppX, BitmapFont.HAlignment.CENTER);

            scrollSmallFont.setColor(Color.BLACK);
        }

        /* draw arrows */
        if (gameScreen.getGameState() == GameState.RUNNING) {
            // The left arrow shows once the view is scrolled further than one gap and half a door;
            // the right arrow shows until the camera is that close to maxXPos.
            if (xPos < -DrawableDoor.DISTANCE - DrawableDoor.WIDTH / 2) // left
                textBatch.draw(arrowLeftTexture, ppY * BUTTON_PADDING + arrowXPos * ppX, (height - arrowHeight) / 2f, arrowWidth, arrowHeight);

            if (cam.position.x < maxXPos - DrawableDoor.DISTANCE - DrawableDoor.WIDTH / 2) // right
                textBatch.draw(arrowRightTexture, width - arrowWidth - ppY * BUTTON_PADDING - arrowXPos * ppX, (height - arrowHeight) / 2f, arrowWidth, arrowHeight);
        }

        /* draw keys button */
        if (!gameScreen.isTutorial() || gameScreen.getIntroStage() >= 1 || gameScreen.getTutorialStage() >= 3) {
            if (gameScreen.isKeyIsActive()) {
                textBatch.draw(buttonKeysActivated, width - ppY * BUTTON_PADDING - 6.7f * ppX, 6.7f * ppX + 2f * BUTTON_PADDING * ppY, 6.7f * ppX, 6.7f * ppX);
            } else {
                textBatch.draw(buttonKeys, width - ppY * BUTTON_PADDING - 6.7f * ppX, 6.7f * ppX + 2f * BUTTON_PADDING * ppY, 6.7f * ppX, 6.7f * ppX);
            }
            smallFont.drawWrapped(textBatch, "" + numberOfKeys, width - ppY * BUTTON_PADDING - 6.7f * ppX, 6.7f * ppX + 2f * BUTTON_PADDING * ppY + smallFont.getLineHeight(), 5.8f * ppX, BitmapFont.HAlignment.RIGHT);
        }

        /* draw signs button */
        if (!gameScreen.isTutorial() || gameScreen.getIntroStage() >= 1 || gameScreen.getTutorialStage() >= 2)
            textBatch.draw(buttonSigns, width - ppY * BUTTON_PADDING - 6.7f * ppX, ppY * BUTTON_PADDING, 6.7f * ppX, 6.7f * ppX);

        /* draw hand */
        if (gameScreen.isTutorial() && showHand) {
            if (gameScreen.isBlockAllButSigns()) {
                textBatch.draw(handTexture, handXPos * ppX + width - ppY * BUTTON_PADDING - 6.7f * ppX - 15f * ppX, handYPos * ppX + ppY * BUTTON_PADDING + 3.35f * ppX, 15f * ppX, 15f * ppX * (float) handTexture.getRegionHeight() / (float) handTexture.getRegionWidth());
            } else if (gameScreen.isBlockAllButKeys()) {
                textBatch.draw(handTexture, handXPos * ppX + width - ppY * BUTTON_PADDING - 6.7f * ppX - 15f * ppX, handYPos * ppX + 2f * BUTTON_PADDING * ppY + (6.7f + 3.35f) * ppX, 15f * ppX, 15f * ppX * (float) handTexture.getRegionHeight() / (float) handTexture.getRegionWidth());
            } else if (gameScreen.isBlockAllButPageFlip()) {
                textBatch.draw(handTexture, handXPos * ppX + tabXPos - 8.5f * ppX, (handYPos + 4f) * ppX + tabYPos, 15f * ppX, 15f * ppX * (float) handTexture.getRegionHeight() / (float) handTexture.getRegionWidth());
            }
        }

        /* draw achievements */
        if (AchievementRenderer.show)
            AchievementRenderer.draw(textBatch, buttonAchievementsTexture, pokalTexture, this.scrollSmallFont, delta);

        textBatch.end();
    }

    /**
     * Expects spriteBatch begun and textBatch ended, and leaves them that way; the room interior
     * and figure are drawn before the door frame so the opening frame overlays them.
     */
    private void drawDoors() {
        for (DrawableDoor d : doorsAndSigns.keySet()) {
            doorFrame = this.doorTexture;

            // After a win, lady doors are drawn open whatever their status; getKeyFrame without
            // looping holds the last frame once the animation ends.
            if (d.getStatus() == DoorStatus.OPENING || d.getStatus() == DoorStatus.OPENED || (gameScreen.getGameState() == GameState.WON && d.getDoor().getType() == LadyOrTiger.LADY)) {
                doorFrame = openDoorAnimation.getKeyFrame(d.getStateTime(), false);
                spriteBatch.draw(roomTexture, d.getxPos() + 1.5f, 0f, DrawableDoor.WIDTH - 3f, DrawableDoor.HEIGHT - 1.5f);
                spriteBatch.end();
                // The figures use pixel sizes computed in initialize, so they go through textBatch
                // with the xPos offset added.
                textBatch.begin();

                switch (d.getDoor().getType()) {
                    case LADY:
                        textBatch.draw(ladyTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 + xPos) * ppX - ladyTextureWidth / 2f, 4.5f * ppY, ladyTextureWidth, ladyTextureHeight);
                        break;
                    case TIGER:
                        textBatch.draw(tigerTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 + xPos) * ppX - tigerTextureWidth / 2f, 4.5f * ppY, tigerTextureWidth, tigerTextureHeight);
                        break;
                }

                textBatch.end();
                spriteBatch.begin();
            } else if (d.getStatus() == DoorStatus.CLOSING) {
                spriteBatch.draw(roomTexture, d.getxPos() + 1.5f, 0f, DrawableDoor.WIDTH - 3f, DrawableDoor.HEIGHT - 1.5f);
                spriteBatch.end();
                textBatch.begin();

                doorFrame = closeDoorAnimation.getKeyFrame(d.getCloseStateTime(), false);

                switch (d.getDoor().getType()) {
                    case LADY:
                        textBatch.draw(ladyTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 + xPos) * ppX - ladyTextureWidth / 2f, 4.5f * ppY, ladyTextureWidth, ladyTextureHeight);
                        break;
                    case TIGER:
                        textBatch.draw(tigerTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 + xPos) * ppX - tigerTextureWidth / 2f, 4.5f * ppY, tigerTextureWidth, tigerTextureHeight);
                        break;
                }

                textBatch.end();
                spriteBatch.begin();
            }

            /* draw the door with animation */
            spriteBatch.draw(doorFrame, d.getxPos(), 0f, DrawableDoor.WIDTH, DrawableDoor.HEIGHT);

            /* draw the sign */
            DrawableSign sign = doorsAndSigns.get(d);

            // Same visibility rule as the sign text in render.
            if ((d.getStatus() == DoorStatus.CLOSED || d.getStatus() == DoorStatus.RECLOSED) && (gameScreen.getGameState() != GameState.WON || d.getDoor().getType() == LadyOrTiger.TIGER)) {
                spriteBatch.draw(signMap.get(d.getDoor().getTfr()), sign.getxPos(), sign.getyPos(), DrawableSign.WIDTH, DrawableSign.HEIGHT);
            }

            /* draw the mark */
            if (d.getDoor().getMarkType() == 1)
                currentNumber = romanNumbersMarked[d.getDoor().getNr() - 1];
            else if (d.getDoor().getMarkType() == 2)
                currentNumber = romanNumbersGreen[d.getDoor().getNr() - 1];
            else
                currentNumber = romanNumbers[d.getDoor().getNr() - 1];

            spriteBatch.end();
            textBatch.begin();

            // Numeral is 9 units tall in ppX pixels, width from its aspect ratio, centred
            // horizontally on getNumXPos.
            textBatch.draw(currentNumber, xPos * ppX + (d.getNumXPos() - ((float) currentNumber.getRegionWidth() / currentNumber.getRegionHeight()) * 4.5f) * ppX, d.getNumYPos() * ppY, ((float) currentNumber.getRegionWidth() / currentNumber.getRegionHeight()) * 9f * ppX, 9f * ppX);

            textBatch.end();
            spriteBatch.begin();
        }
    }

    /**
     * Takes touch coordinates with y growing downward; returns 0 for pause, 1 for the signs
     * button, 2 for keys, or -1, which is also returned when the tutorial hides the touched
     * button.
     */
    public int getButtonClicked(int x, int y) {
        float x1 = ((float) x / width) * CAMERA_WIDTH;

        // Pause is tested in world units on x, the others in pixels; a top-left y near 0 is the
        // top of the screen where pause is drawn.
        if ((x1 >= BUTTON_PADDING) && (x1 <= BUTTON_PADDING + 6.7f) && (y > ppY * BUTTON_PADDING) && (y <= ppY * BUTTON_PADDING + ppX * 6.7f)) // pause button clicked
            return 0;
        else if ((x >= width - ppX * (BUTTON_PADDING + 6.7f)) && ((x <= width - ppX * BUTTON_PADDING)) && (y <= ppY * (CAMERA_HEIGHT - BUTTON_PADDING)) && (y >= ppY * (CAMERA_HEIGHT - BUTTON_PADDING) - ppX * 6.7f)) { // help button clicked
            if (!gameScreen.isTutorial() || gameScreen.getIntroStage() >= 1 || gameScreen.getTutorialStage() >= 2)
                return 1;
        } else if ((x >= width - ppX * (BUTTON_PADDING + 6.7f)) && ((x <= width - ppX * BUTTON_PADDING)) && (y <= ppY * 98.4f - 6.7 * ppX) && (y >= ppY * 98.4f - 13.4f * ppX)) { // keys button clicked
            if (!gameScreen.isTutorial() || gameScreen.getIntroStage() >= 1 || gameScreen.getTutorialStage() >= 3)
                return 2;
        }

        return -1;
    }

    /**
     * Flips y to bottom-up so it matches the drawn positions; returns 0 for 1 key, 1 for 5 keys, 2
     * for 20 keys, or -1.
     */
    public int getBuyButtonClicked(int x, int y) {
        float yRev = height - y;

        if ((yRev >= sButtonYPos) && (yRev <= sButtonYPos + sButtonSize)) {
            if ((x >= s1ButtonXPos) && (x <= s1ButtonXPos + sButtonSize)) // 1
                return 0;
            else if ((x >= s2ButtonXPos) && (x <= s2ButtonXPos + sButtonSize)) // 20
                return 2;
        }

        if ((x >= lButtonXPos) && (x <= lButtonXPos + lButtonSize) && (yRev >= lButtonYPos) && (yRev <= lButtonYPos + lButtonSize)) { // 5
            return 1;
        }

        return -1;
    }

    /**
     * Hits on the tab return the page to switch to: 0 while the sign list is shown, otherwise 1;
     * -1 outside the tab.
     */
    public int getHelpButtonClicked(int x, int y) {
        float yRev = height - y;

        if ((x >= tabXPos && x <= tabXPos + tabX && yRev >= tabYPos + yPos * ppY && yRev <= tabYPos + tabY + yPos * ppY)) {
            if (helpNr == 1)
                return 0;
            else
                return 1;
        }

        return -1;
    }

    /**
     * A request for the current page does nothing; any other value flips the tab, but only 0 and 1
     * move it 34 units left or right.
     */
    public void switchHelp(int helpNr) {
        if (this.helpNr != helpNr) {
            this.helpNr = helpNr;
            tabTexture.flip(true, false);

            if (helpNr == 0) {
                tabXPos -= ppX * 34f;
            } else if (helpNr == 1) {
                tabXPos += ppX * 34f;
            }
        }

    }

    /**
     * Converts to world units relative to the door row; accepts the middle 80 percent of the
     * door's width and the lower 90 percent of its height, y being measured from the top.
     */
    public boolean checkDoorClicked(DrawableDoor d, int x, int y) {
        float x1 = (((float) x / width) * CAMERA_WIDTH) - xPos;
        float y1 = ((float) y / height) * CAMERA_HEIGHT;

        if ((x1 >= d.getxPos() + DrawableDoor.WIDTH * .10f) && (x1 <= d.getxPos() + DrawableDoor.WIDTH * .9f) && (y1 >= CAMERA_HEIGHT - DrawableDoor.HEIGHT * .9f))
            return true;

        return false;
    }

    /**
     * Accepts a 16 by 12 unit box around the numeral, with y flipped to count from the bottom.
     */
    public boolean checkDoorMarked(DrawableDoor d, int x, int y) {
        float x1 = (((float) x / width) * CAMERA_WIDTH) - xPos;
        float y1 = CAMERA_HEIGHT - ((float) y / height) * CAMERA_HEIGHT;

        if ((x1 >= d.getNumXPos() - 8f) && (x1 <= d.getNumXPos() + 8f) && (y1 >= d.getNumYPos()) && (y1 <= d.getNumYPos() + 12f)) {
            return true;
        }

        return false;
    }

    public float getxPos() {
        return xPos;
    }

    public void setxPos(float xPos) {
        this.xPos = xPos;
    }

    public OrthographicCamera getCam() {
        return cam;
    }

    public void setCam(OrthographicCamera cam) {
        this.cam = cam;
    }

    public float getyPos() {
        return yPos;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public float getPpX() {
        return ppX;
    }

    public void setPpX(float ppX) {
        this.ppX = ppX;
    }

    public float getPpY() {
        return ppY;
    }

    public void setPpY(float ppY) {
        this.ppY = ppY;
    }

    public int getNumberOfKeys() {
        return numberOfKeys;
    }

    public void setNumberOfKeys(int numberOfKeys) {
        this.numberOfKeys = numberOfKeys;
    }

    /**
     * Called per tick: the hand steps 0.12 units right and 0.0432 down until it passes 2.2, about
     * 19 steps, then turns on the next call and walks back to 0; once the view scrolls, the hand
     * stays hidden until the next initialize.
     */
    public void moveHand() {
        if (showHand && xPos != 0)
            showHand = false;

        if (moveForward) {
            if (handXPos < handXPosMax) {
                handXPos += 0.12f;
                handYPos -= 0.0432f;
            } else {
                moveForward = false;
            }
        } else {
            if (handXPos > 0) {
                handXPos -= 0.12f;
                handYPos += 0.0432f;
            } else {
                moveForward = true;
            }
        }

        arrowXPos = handXPos / 8.0f;
    }

    public int getLvlNr() {
        return lvlNr;
    }

    public void setLvlNr(int lvlNr) {
        this.lvlNr = lvlNr;
    }
}
