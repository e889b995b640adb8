/*
 * Draws the level-selection screen and answers hit tests on it: a stone wall, a frame, fourteen
 * doors with signs, labels and roman numerals, ivy, scroll arrows and an optional unlock overlay.
 * Two batches share each frame: spriteBatch draws through the 100×100 camera in world units, while
 * textBatch draws in screen pixels, so its coordinates are scaled by ppX/ppY and shifted by the
 * scroll offset xPos. setSize must run before render, because it sets ppX/ppY, the fonts and the
 * lady size. drawDoors is called with spriteBatch open and swaps batches around pixel-space draws.
 * A snapshot of the unlock map lets freshly unlocked signs fade in through increaseSignAlpha.
 */
package de.valbelio.ladyortiger;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * World coordinates are percentages of the screen: one unit is ppX pixels horizontally and ppY
 * pixels vertically.
 */
public class LevelRenderer extends Renderer {

	/**
	 * Distance of the back button and the arrows from the screen edge, in percent units.
	 */
	public static final float BUTTON_PADDING = 0.8f;

	private LevelScreen levelScreen;
	private OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private SpriteBatch textBatch;
	private ShapeRenderer shapeRenderer;
	private TextureRegion roomTexture;
	private TextureRegion doorTexture;
	private TextureRegion[] romanNumbers;

	/**
	 * Each door paired with its sign; the doors are iterated in hash order, so drawing does not
	 * depend on index order.
	 */
	private Map<DrawableDoor, DrawableSign> doorsAndSigns;
	private TextureRegion trueSignTexture;
	private TextureRegion falseSignTexture;
	private TextureRegion allSignTexture;
	private TextureRegion oneSignTexture;
	private TextureRegion ladySignTexture;
	private TextureRegion tigerSignTexture;
	private TextureRegion buttonTexture;
	private TextureRegion buttonAchievementTexture;
	private TextureRegion pokalTexture;

	private BitmapFont font;
	private BitmapFont smallFont;
	private BitmapFont bigFont;

	private TextureRegion stoneTexture;
	private float stoneTextureWidth;

	public float width;
	public float height;
	public final int buttonHeight = 10;
	public final int buttonWidth = 20;
	public final int buttonXPadding = 20;
	public final int buttonYPadding = 8;
	public final float signYPadding = 7.5f;

	private float signAlpha = 1f;
	private boolean stopIncreasingSignAlpha = false;
	/**
	 * Snapshot of the level-unlocked map; a level that is achieved now but false here counts as
	 * freshly unlocked and gets the fading sign.
	 */
	private Map<Integer, Boolean> levelConditionAchievedBackupMap;
	private Animation openDoorAnimation;

	private TextureRegion frameTexture;
	public static final float CAMERA_WIDTH = 100f;
	public static final float CAMERA_HEIGHT = 100f;

	private TextureRegion doorFrame;

	private TextureRegion ladyTexture;
	private float origLadyTextureWidth;
	private float origLadyTextureHeight;
	private float ladyTextureWidth;
	private float ladyTextureHeight;

	public float ppX = 1f;
	public float ppY = 1f;

	private float xPos = 0;

	private TextureRegion buttonBack;

	/**
	 * Field initializers run while ppX is still 1, so these hold 6.7 until setSize rescales them.
	 */
	private float arrowWidth = this.ppX * 6.7f;
	private float arrowHeight = this.ppX * 6.7f;
	private float minXPos;
	private float maxXPos;
	private TextureRegion arrowLeftTexture;
	private TextureRegion arrowRightTexture;
	private float arrowXPos = 0;

	private boolean showUnlockMessage = false;
	private String unlockMessage;
	private int unlockMessageDoorNr;
	
	private float handXPos = 0;
	private Animation closeDoorAnimation;
	private boolean moveForward = true;
	/**
	 * handXPos swings between 0 and about this value; arrowXPos is derived from it to nudge the
	 * arrows.
	 */
	private final float handXPosMax = 2.2f;
	private String conditionString;

	private TextureRegion ivyTexture;
	private String priceString;
	
	/**
	 * Per door index statistics, filled in initialize from the game's stored columns.
	 */
	private int[] longeststreak = new int[14];
	private int[] wins = new int[14];
	private int[] losses = new int[14];
	private Map<SignTFR, TextureRegion> signMap;

	private LanguagesManager lang;
	private TextureRegion currentNumber;

	public LevelRenderer(LevelScreen levelScreen) {
		super();
		this.levelScreen = levelScreen;
		// The camera spans 0..100 on both axes with its centre at (50, 50), so world units equal
		// screen percentages.
		this.cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		this.cam.position.set(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, 0);
		this.cam.update();
		this.spriteBatch = new SpriteBatch();
		this.textBatch = new SpriteBatch();
		this.shapeRenderer = new ShapeRenderer();
		this.doorsAndSigns = new HashMap<DrawableDoor, DrawableSign>();
		lang = LanguagesManager.getInstance();
		// Textures must be loaded before signMap is built, otherwise the map would hold null
		// regions.
		loadTextures();
		signMap = new HashMap<SignTFR, TextureRegion>();
		signMap.put(SignTFR.TRUE, trueSignTexture);
		signMap.put(SignTFR.FALSE, falseSignTexture);
		signMap.put(SignTFR.ALL_OR_NONE, allSignTexture);
		signMap.put(SignTFR.ONLY_ONE, oneSignTexture);
		signMap.put(SignTFR.TRUE_IF_LADY, ladySignTexture);
		signMap.put(SignTFR.TRUE_IF_TIGER, tigerSignTexture);
		// initialize runs before any setSize call, so ppX and ppY are still 1 and door and sign
		// positions come out in world units.
		initialize();
	}

	@Override
	public void setSize(int w, int h) {
		Controller.setXDIFF(w);
		Controller.setYDIFF(h);
		this.width = w;
		this.height = h;
		this.ppX = width / 100f;
		this.ppY = height / 100f;
		// Width in world units of a stone tile 25 units tall, keeping the region's aspect ratio in
		// pixels. For example, a 2:1 region on a 1000×500 screen gives 2 × 25 × 5 / 10 = 25 units.
		this.stoneTextureWidth = (((float) stoneTexture.getRegionWidth() / (float) stoneTexture
				.getRegionHeight()) * 25 * ppY) / ppX;
		this.origLadyTextureWidth = ladyTexture.getRegionWidth();
		this.origLadyTextureHeight = ladyTexture.getRegionHeight();
		// Lady size in pixels: start at 65.45% of the door width, then clamp the height derived
		// from the aspect ratio to between 65% of the door height and the door height minus 15.
		this.ladyTextureWidth = 0.6545f * DrawableDoor.WIDTH * ppX;
		this.ladyTextureHeight = Math.max(DrawableDoor.HEIGHT * (0.65f) * ppY,
				Math.min((DrawableDoor.HEIGHT - 15) * ppY, (ladyTextureWidth * origLadyTextureHeight / origLadyTextureWidth)));
		float ladyTextureCorrectWidth = (ladyTextureHeight * origLadyTextureWidth / origLadyTextureHeight);
		// Averaging with the width that matches the clamped height limits the distortion the clamp
		// introduces.
		this.ladyTextureWidth = (ladyTextureWidth + ladyTextureCorrectWidth) / 2;
		this.font = levelScreen.getGame().getFont(12);
		this.smallFont = levelScreen.getGame().getFont(15);
		this.bigFont = levelScreen.getGame().getFont(5);
		font.setColor( Color.BLACK );
		smallFont.setColor( Color.BLACK );
		bigFont.setColor( Color.BLACK );
		signAlpha = 1f;
		stopIncreasingSignAlpha = false;
		// Counts achieved level conditions over keys -5..9, the range of door number minus one
		// produced in initialize.
		int levelsUnlocked = 0;
		for(int i = -5; i < 10; i++) {
			if(Helper.isLevelConditionAchieved(levelScreen.getGame(), i)) {
				levelsUnlocked++;
			}
		}
		
		this.arrowWidth = this.ppX * 6.7f;
		this.arrowHeight = this.ppX * 6.7f;
		
		// Bounds for the camera x position; render shows the left arrow above minXPos and the
		// right arrow below maxXPos.
		this.maxXPos = levelsUnlocked * (DrawableDoor.WIDTH + DrawableDoor.DISTANCE) - DrawableDoor.WIDTH/2 - 50;
		this.minXPos = levelsUnlocked * (DrawableDoor.WIDTH + DrawableDoor.DISTANCE) - DrawableDoor.WIDTH/2 + 50;
	}

	private void initialize() {
		if (levelConditionAchievedBackupMap == null) {
			// Taken only once, so later calls would keep the existing snapshot; increaseSignAlpha
			// replaces it when a fade ends.
			levelConditionAchievedBackupMap = new HashMap<Integer, Boolean>(Helper.getLevelUnlockedMap());
		}
		signAlpha = 1f;
		stopIncreasingSignAlpha = false;
		DrawableDoor d;
		// Sign bottom edge: the sign height plus 6 units below the top of the door.
		float signYPos = ppY
				* (DrawableDoor.HEIGHT - (DrawableSign.HEIGHT + 6));
		int offset = 0;
		float signXPos;
		// doors at these indices get negative numbers and a special sign
		List<Integer> offsetThresholds = Arrays.asList(2, 4, 6, 8);
		for (int i = 0; i < 14; i++) {
			float doorXPos = ppX
					* (i * DrawableDoor.WIDTH + (i + 1) * DrawableDoor.DISTANCE);
			// Centres the sign horizontally on its door.
			signXPos = doorXPos + ppX
					* (DrawableDoor.WIDTH - DrawableSign.WIDTH) / 2;
			d = new DrawableDoor(levelScreen.getGame(), doorXPos, i + 1
					+ offset);
			doors.add(d);
			DrawableSign s = new DrawableSign(signXPos, signYPos, null);
			doorsAndSigns.put(d, s);
			if (offsetThresholds.contains(i)) {
				offset--;
				d.setNr((i + offset)*-1);
			}
			// The room number stays 1..14 by index and selects the label and the roman numeral,
			// while the door number selects the level condition.
			d.setRoomNr(i + 1);

			switch (i) {
			case 2:
				s.setTfr(SignTFR.ONLY_ONE);
				break;
			case 4:
				s.setTfr(SignTFR.ALL_OR_NONE);
				break;
			case 6:
				s.setTfr(SignTFR.TRUE_IF_LADY);
				break;
			case 8:
				s.setTfr(SignTFR.TRUE_IF_TIGER);
				break;

			default:
				break;
			}
			
			longeststreak[i] = levelScreen.getGame().getColumnValue(i, "longeststreak");
			wins[i] = levelScreen.getGame().getColumnValue(i, "wins");
			losses[i] = levelScreen.getGame().getColumnValue(i, "losses");
		}
	}

	@Override
	public void dispose() {

	}

	private void loadTextures() {
		// Roman numerals, the lady, the trophy, the back button and the arrows come from the size
		// atlas; everything else comes from the main atlas.
		TextureAtlas atlas = levelScreen.getGame().getAtlas();
		TextureAtlas sizeAtlas = levelScreen.getGame().getSizeAtlas();
		this.romanNumbers = new TextureRegion[14];
		for (int i = 0; i < 14; i++) {
			romanNumbers[i] = sizeAtlas.findRegion("roman" + (i + 1));
		}
		this.roomTexture = atlas.findRegion("room");
		this.doorTexture = atlas.findRegion("door-01");
		this.trueSignTexture = atlas.findRegion("sign-true");
		this.falseSignTexture = atlas.findRegion("sign-false");
		this.allSignTexture = atlas.findRegion("sign-all");
		this.oneSignTexture = atlas.findRegion("sign-one");
		this.ladySignTexture = atlas.findRegion("sign-lady");
		this.tigerSignTexture = atlas.findRegion("sign-tiger");
		this.buttonTexture = atlas.findRegion("button");
		this.buttonAchievementTexture = atlas.findRegion("button-achievements");
		this.pokalTexture = sizeAtlas.findRegion("pokal");
		this.stoneTexture = atlas.findRegion("stone-01");
		this.ivyTexture = atlas.findRegion("ivy");
		this.frameTexture = atlas.findRegion("frame");
		this.ladyTexture = sizeAtlas.findRegion("lady");
		this.buttonBack = sizeAtlas.findRegion("button-pause");
		this.arrowLeftTexture = sizeAtlas.findRegion("arrow-left");
		this.arrowRightTexture = sizeAtlas.findRegion("arrow-right");
		TextureRegion[] openDoorFrames= new TextureRegion[4];
		TextureRegion[] closeDoorFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// The open animation plays door-02..door-05 and the close animation plays door-04 down
			// to door-01.
			openDoorFrames[i] = atlas.findRegion("door-0"+(i+2));
			closeDoorFrames[i] = atlas.findRegion("door-0"+(4-i));
		}
		// The frame duration is 2 in the door's state-time units; key frames are requested
		// non-looping, so a finished animation holds its last frame.
		this.openDoorAnimation = new Animation(2F, openDoorFrames);
		this.closeDoorAnimation = new Animation(2F, closeDoorFrames);
	}

	@Override
	public void render(float delta) {
		this.spriteBatch.setProjectionMatrix(cam.combined);

		this.spriteBatch.begin();

		// Four rows of 25 units fill the 100-unit height; each column steps one unit less than the
		// tile width, so neighbouring tiles overlap by one unit.
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 44; i++) {
				spriteBatch.draw(
						stoneTexture,
						(this.stoneTextureWidth - 1) * i,
						j * 25,
						((float) stoneTexture.getRegionWidth() / (float) stoneTexture
								.getRegionHeight()) * 25 * ppY / ppX, 25);
			}
		}

		this.spriteBatch.end();

		textBatch.begin();
		// The frame is drawn in pixel space over the whole screen, after the wall and before the
		// doors.
		textBatch.draw(frameTexture, 0, 0, CAMERA_WIDTH * this.ppX,
				CAMERA_HEIGHT * this.ppY);
		textBatch.end();

		this.spriteBatch.begin();
		drawDoors();
		this.spriteBatch.end();

		textBatch.begin();
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			DrawableSign sign = doorsAndSigns.get(d);
			String text;
			float fontHeight;
			// Locked doors show "?" in bigFont; unlocked doors show a two-line label chosen by
			// room index.
			boolean isQM = false;
			if (!Helper.isLevelConditionAchieved(levelScreen.getGame(),
					d.getNr() - 1)) {
				text = lang.getString("?");
				isQM = true;
			} else {
				switch (d.getRoomNr()-1) {
				case 0:
					text = lang.getString("Level") + "\nI";
					break;
				case 2:
					text = lang.getString("Grey") + "\n" + lang.getString("SignsLower");
					break;
				case 4:
					text = lang.getString("Blue") + "\n" + lang.getString("SignsLower");
					break;
				case 6:
					text = lang.getString("Purple") + "\n" + lang.getString("SignsLower");
					break;
				case 8:
					text = lang.getString("Yellow") + "\n" + lang.getString("SignsLower");
					break;
				case 10:
					text = lang.getString("Time") + "\n" + lang.getString("Trial");
					break;
				case 13:
					text = lang.getString("Last") + "\n" + lang.getString("Level");
					break;
				default:
					text = lang.getString("Level") + "\n" + Helper.intToRoman(d.getNr());
				}
			}
			if (!isQM) {
				fontHeight = font.getMultiLineBounds(text)
						.height;
			} else {
				fontHeight = bigFont.getMultiLineBounds(text)
						.height;
			}
			// Labels are hidden while a door is opening, open or closing, since the room and lady
			// are visible then.
			if (d.getStatus() == DoorStatus.OPENING
					|| d.getStatus() == DoorStatus.CLOSING
					|| d.getStatus() == DoorStatus.OPENED) {
			} else {
				if (!isQM) {
					font.drawMultiLine(
							textBatch,
							text,
							ppX * (xPos + sign.getxPos() + 3.25f),
							ppY * (sign.getyPos() + (DrawableSign.HEIGHT + fontHeight / ppY) / 2),
							ppX * (DrawableSign.WIDTH - 6.5f),
							BitmapFont.HAlignment.CENTER);
				} else {
					bigFont.drawMultiLine(
							textBatch,
							text,
							ppX * (xPos + sign.getxPos() + 3.25f),
							ppY * (sign.getyPos() + (DrawableSign.HEIGHT + fontHeight / ppY) / 2),
							ppX * (DrawableSign.WIDTH - 6.5f),
							BitmapFont.HAlignment.CENTER);
				}
			}
		}

		for (int i = 0; i < 10; i++) {
			float ivyTextureWidth = (((float) ivyTexture.getRegionWidth() / (float) ivyTexture
					.getRegionHeight()) * LotMain.IVYHEIGHT) * ppY;
			// Ten ivy tiles along the top strip, scrolled with xPos like the other pixel-space
			// content.
			textBatch.draw(ivyTexture, ppX * xPos + (i * ivyTextureWidth), (CAMERA_HEIGHT - LotMain.IVYHEIGHT) * ppY, ivyTextureWidth, LotMain.IVYHEIGHT * ppY);
		}
		if (showUnlockMessage) {
			unlockMessage = lang.getString("Locked");
			// Doors 6 and 7 use the "level56" price; every other door uses "level78". The price
			// replaces %s in that level's condition text.
			if(unlockMessageDoorNr-1 == 5 || unlockMessageDoorNr-1 == 6) {
				priceString = levelScreen.getGame().getTransactions().getPrice("level56");
			} else {
				priceString = levelScreen.getGame().getTransactions().getPrice("level78");
			}
			conditionString = Helper.getLevelCondition(
					unlockMessageDoorNr - 1).replace("%s", priceString);
			// The batch is ended so the ShapeRenderer can draw its half-transparent black dimming
			// over the whole screen with alpha blending.
			textBatch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0f, 0f, 0f, 0.5f);
			shapeRenderer.rect(0, 0, width, height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			textBatch.begin();
			// The scroll is 65% of the screen height, centred vertically; the title sits one line
			// below its top.
			Helper.drawScroll(levelScreen.getGame(), textBatch,
					this.ppX, this.ppY, (height - 65 * ppY) / 2,
					65 * ppY);
			font.drawWrapped(
					textBatch,
					unlockMessage,
					15*ppX,
					(height - 65 * ppY) / 2 + (65 * ppY)
							- font.getLineHeight(), (70 * ppX),
					BitmapFont.HAlignment.CENTER);

			smallFont.drawWrapped(
					textBatch,
					conditionString,
					(16.5f+2)*ppX,
					(height + smallFont.getWrappedBounds(
							conditionString, 63*ppX).height) / 2
							, (63 * ppX),
					BitmapFont.HAlignment.CENTER);
			// Back/Buy buttons, 13% of the width either side of centre, appear only for door 6 and
			// above except door 10, and only when the precondition is met; otherwise the screen's
			// own buttons are drawn.
			if (unlockMessageDoorNr >= 6 && unlockMessageDoorNr != 10 && Helper.isPreConditionAchieved(levelScreen.getGame(), unlockMessageDoorNr-1)) {
				textBatch.draw(buttonTexture, (width - (20 * ppX)) / 2 - (13 * ppX), (height - 65 * ppY) / 2 + 7.5f * ppY, 20*ppX, 10*ppY);				
				textBatch.draw(buttonTexture, (width - (20 * ppX)) / 2 + (13 * ppX), (height - 65 * ppY) / 2 + 7.5f * ppY, 20*ppX, 10*ppY);
				smallFont.drawWrapped(
						textBatch,
						lang.getString("Back"),
						(width - (20 * ppX)) / 2 - (13 * ppX),
						(height - 65 * ppY) / 2 + 7.5f * ppY + 8 * ppY,
						20*ppX, BitmapFont.HAlignment.CENTER);
				smallFont.drawWrapped(
						textBatch,
						lang.getString("Buy"),
						(width - (20 * ppX)) / 2 + (13 * ppX),
						(height - 65 * ppY) / 2 + 7.5f * ppY + 8 * ppY,
						20*ppX, BitmapFont.HAlignment.CENTER);
			} else {
				for (MyButton b : levelScreen.getButtons()) {
					b.draw(textBatch, smallFont);
				}
			}
		}
		// Square back button, 6.7 × ppX pixels on each side, at the top left; checkButtonClicked
		// tests the same region with y measured from the top.
		textBatch.draw(buttonBack, BUTTON_PADDING * ppY, -6.7f * ppX
				+ (CAMERA_HEIGHT - BUTTON_PADDING) * ppY, 6.7f * ppX,
				6.7f * ppX);
		if(cam.position.x > minXPos) {
			// arrowXPos moves the two arrows in opposite directions, so they pulse toward and away
			// from the screen centre.
			textBatch.draw(arrowLeftTexture, BUTTON_PADDING * ppY + arrowXPos*ppX, (height - arrowHeight) / 2, arrowWidth, arrowHeight);
		}
		if(cam.position.x < maxXPos) {
			textBatch.draw(arrowRightTexture, width - arrowWidth - BUTTON_PADDING * ppY - arrowXPos*ppX , (height - arrowHeight) / 2, arrowWidth, arrowHeight);
		}
		if(AchievementRenderer.show) {
			AchievementRenderer.draw(textBatch, buttonAchievementTexture, pokalTexture, smallFont, delta);
		}
		this.textBatch.end();
	}

	private void drawDoors() {
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			// Reset on every door so a closed door falls back to the plain door texture instead of
			// the previous door's animation frame.
			this.doorFrame = this.doorTexture;
			DrawableSign sign = doorsAndSigns.get(d);
			if (d.getStatus() == DoorStatus.OPENING
					|| d.getStatus() == DoorStatus.OPENED  || d.getStatus() == DoorStatus.CLOSING) {

				if(d.getStatus() == DoorStatus.OPENING
						|| d.getStatus() == DoorStatus.OPENED) {
					doorFrame = openDoorAnimation.getKeyFrame(d.getStateTime(),
							false);
				} else {
					doorFrame = closeDoorAnimation.getKeyFrame(d.getCloseStateTime(),
							false);
				}		
				// The room backdrop is inset 1.5 units so the door frame drawn afterwards covers
				// its edges.
				spriteBatch.draw(roomTexture, d.getxPos() + 1.5f, 0,
						DrawableDoor.WIDTH - 3, DrawableDoor.HEIGHT - 1.5f);
				// The lady is drawn in pixel space, so spriteBatch is paused around this textBatch
				// draw and reopened for the door frame, which is drawn over her.
				spriteBatch.end();
				textBatch.begin();
				textBatch.draw(ladyTexture, (d.getxPos() + DrawableDoor.WIDTH / 2f + xPos) * ppX - (ladyTextureWidth / 2),
						4.5f * ppY, ladyTextureWidth, ladyTextureHeight);
				textBatch.end();
				spriteBatch.begin();
			}

			spriteBatch.draw(doorFrame, d.getxPos(), 0,
					DrawableDoor.WIDTH, DrawableDoor.HEIGHT);
			if (d.getStatus() == DoorStatus.CLOSED
					|| d.getStatus() == DoorStatus.RECLOSED) {
				if (Helper.isLevelConditionAchieved(levelScreen.getGame(),
						d.getNr() - 1)) {
					// Crossfade for a freshly unlocked door: the FALSE sign underneath, then the
					// target sign at alpha 1 - signAlpha, then the batch alpha restored to 1 so
					// later draws are opaque.
					if (!levelConditionAchievedBackupMap.get(d.getNr() - 1)) {
						// Negative-numbered doors reveal their own sign type; positive ones reveal
						// TRUE.
						if(d.getNr() < 0) {
							Color c = spriteBatch.getColor();
							spriteBatch.draw(signMap.get(SignTFR.FALSE),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
							spriteBatch.setColor(c.r, c.g, c.b, 1 - signAlpha);
							spriteBatch.draw(signMap.get(sign.getTfr()),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
							spriteBatch.setColor(c.r, c.g, c.b, 1);
						} else {
							Color c = spriteBatch.getColor();

							spriteBatch.draw(signMap.get(SignTFR.FALSE),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
							spriteBatch.setColor(c.r, c.g, c.b, 1 - signAlpha);
							spriteBatch.draw(signMap.get(SignTFR.TRUE),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
							spriteBatch.setColor(c.r, c.g, c.b, 1);
						}
					} else {
						if(d.getNr() < 0) {
							spriteBatch.draw(signMap.get(sign.getTfr()),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
						} else {
							spriteBatch.draw(signMap.get(SignTFR.TRUE),
									sign.getxPos(), sign.getyPos(),
									DrawableSign.WIDTH, DrawableSign.HEIGHT);
						}
					}
				} else {
					spriteBatch.draw(signMap.get(SignTFR.FALSE),
							sign.getxPos(), sign.getyPos(),
							DrawableSign.WIDTH, DrawableSign.HEIGHT);
				}
			}
			// Room numbers outside 1..14 would index past romanNumbers, so they are skipped.
			if (d.getRoomNr() <= romanNumbers.length && d.getRoomNr() > 0) {
				this.spriteBatch.end();
				textBatch.begin();
				currentNumber = romanNumbers[d.getRoomNr() - 1];
				// Half of the drawn numeral width (aspect × 9) in units, subtracted so the numeral
				// is centred on getNumXPos.
				float currentXPosWidth = ((float) currentNumber
						.getRegionWidth() / (float) currentNumber
						.getRegionHeight()) * 4.5f;
				textBatch.draw(currentNumber, xPos * ppX + (d.getNumXPos()  - currentXPosWidth) * ppX, d.getNumYPos()* ppY,
						 (((float) currentNumber.getRegionWidth() / currentNumber
						.getRegionHeight()) * 9*ppX), 9 * ppX);
				textBatch.end();
				this.spriteBatch.begin();
			}
		}
	}

	/**
	 * Accepts a tap only on an opening or open door, and only in the top 20 units of its sign.
	 * Screen y grows downward, so the sign's bounds are flipped with 100 minus the value.
	 */
	public boolean checkPlayClicked(DrawableDoor d, int x, int y) {
		boolean clicked = false;
		if(d.getStatus() == DoorStatus.OPENED || d.getStatus() == DoorStatus.OPENING) {
			DrawableSign sign = doorsAndSigns.get(d);
			// Converts pixels to percent and removes the scroll offset to reach world units.
			float x1 = x / width * 100 - xPos;
			float y1 = y / height * 100;
			float playHeight = 20f;
			if (x1 >= sign.getxPos() && x1 <= sign.getxPos() + DrawableSign.WIDTH && y1 <= 100 - (sign.getyPos()
					+ DrawableSign.HEIGHT - playHeight) && y1 >= 100 - (sign.getyPos() + DrawableSign.HEIGHT)) {
				clicked = true;
			}
		}
		return clicked;
	}

	/**
	 * Only records the door; render builds the overlay text and price on every frame while the
	 * flag is set.
	 */
	public void showUnlockMessage(int doorNr) {
		this.showUnlockMessage = true;
		this.unlockMessageDoorNr = doorNr;
	}

	/**
	 * Closes every door and hides the overlay.
	 */
	public void lockAll() {
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			d.setStatus(DoorStatus.CLOSED);
		}
		showUnlockMessage = false;
	}

	/**
	 * Only buttonId 1, the back button, is tested: x in percent from 0.8 to 7.5, and y in pixels
	 * from the top within the button's height.
	 */
	public boolean checkButtonClicked(int buttonId, int x, int y) {
		boolean clicked = false;
		float x1 = x / width * 100;
		switch (buttonId) {
		case 1:
			if (x1 >= BUTTON_PADDING
					&& x1 <= 7.5f
					&& y > ppY * 0.8f
					&& y <= ppY * 0.8f + 6.7f * this.ppX) {
				
				clicked = true;
			}
			break;
			
		default:
			break;
		}

		return clicked;
		
	}

	public boolean checkDoorClicked(DrawableDoor d, int x, int y) {
		boolean clicked = false;
		float x1 = x / width * 100 - xPos;
		float y1 = y / height * 100;
		// No upper y bound is needed, since screen y grows downward and everything past 100 minus
		// the door height lies on the door.
		if (x1 >= d.getxPos() && x1 <= d.getxPos() + DrawableDoor.WIDTH
				&& y1 >= 100 - (DrawableDoor.HEIGHT)) {
			clicked = true;
		}
		return clicked;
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

	public boolean isShowUnlockMessage() {
		return showUnlockMessage;
	}

	public void setShowUnlockMessage(boolean showUnlockMessage) {
		this.showUnlockMessage = showUnlockMessage;
	}

	public int getUnlockMessageDoorNr() {
		return unlockMessageDoorNr;
	}

	public void setUnlockMessageDoorNr(int unlockMessageDoorNr) {
		this.unlockMessageDoorNr = unlockMessageDoorNr;
	}

	/**
	 * Called once per tick. Despite its name, it lowers signAlpha, which raises the alpha of the
	 * revealed sign. Each call moves handXPos by 0.12; from 0 it takes 19 calls to pass 2.2
	 * (reaching 2.28), and the next call reverses direction.
	 */
	public void increaseSignAlpha() {
		if(moveForward) {
			if(handXPos < handXPosMax) {
				handXPos += 0.12f;
			} else {
				moveForward = false;
			}
		} else {
			if(handXPos > 0){
				handXPos -= 0.12f;
			} else {
				moveForward = true;
			}
		}
		this.arrowXPos = handXPos/8f;
		if (!stopIncreasingSignAlpha) {
			// From 1, falling 0.01 per call, the fade takes about 95 calls, then latches at 0.
			if (signAlpha > 0.05f) {
				signAlpha -= 0.01f;
			} else {
				signAlpha = 0;
				stopIncreasingSignAlpha = true;
				// A new snapshot makes the just-unlocked levels count as old, so later frames draw
				// their signs directly without fading.
				levelConditionAchievedBackupMap = new HashMap<Integer, Boolean>(
						Helper.getLevelUnlockedMap());
			}
		}
	}
	
	/**
	 * Scrolls only leftward or not at all. xPos and the camera move by the same amount in opposite
	 * directions, keeping pixel-space and world-space drawings aligned.
	 */
	public void moveToTarget(float targetXPos) {
		if(!(xPos < targetXPos)) {
			float diff = targetXPos - xPos;
			this.xPos += diff;
			cam.translate(-diff, 0, 0);
			cam.update();
		}
	}

	/**
	 * Restarts the fade and scrolls toward each freshly unlocked door whose number minus one is
	 * below 5. The target places that door's centre W + D units right of the screen centre;
	 * moveToTarget ignores any target to the right of the current position.
	 */
	public void resetAlpha() {
		signAlpha = 1;
		stopIncreasingSignAlpha = false;
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			if (Helper.isLevelConditionAchieved(levelScreen.getGame(),
					d.getNr() - 1)) {
				if (!levelConditionAchievedBackupMap.get(d.getNr() - 1)) {
					if (d.getNr() - 1 < 5) {
						moveToTarget(-(d.getxPos() + DrawableDoor.WIDTH/2 -CAMERA_WIDTH/2 - DrawableDoor.WIDTH - DrawableDoor.DISTANCE));
					}
				}
			}
		}
	}
	

}
