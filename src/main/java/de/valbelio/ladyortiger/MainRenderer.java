/*
 * Draws the game's main menu screen and turns touch positions into menu actions. Two doors stand
 * on a tiled stone wall: door 1 is labelled Play and door 2 Exit, and opening a door shows a lady
 * or a tiger behind it. Over the scene it can draw one panel at a time, chosen in the order
 * settings, intro, rating prompt, achievements. spriteBatch draws in a 100×100 camera space, while
 * textBatch and shapeRenderer draw in pixels, scaled through ppX and ppY. setSize must run before
 * the first render, because it sets those scales, the derived texture sizes and the fonts.
 */
package de.valbelio.ladyortiger;

import algorithm.SignTFR;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Door and sign positions are kept in the 100×100 camera units; the check methods convert touch
 * pixels back into those units.
 */
public class MainRenderer extends Renderer {

	BitmapFont font;
	BitmapFont smallFont;
	BitmapFont aFont;
	BitmapFont aSmallFont;
	public static final float CAMERA_WIDTH = 100f;
	public static final float CAMERA_HEIGHT = 100f;
	
	private MainScreen mainScreen;
	
	private OrthographicCamera cam;
	SpriteBatch spriteBatch;
	SpriteBatch textBatch;
	private ShapeRenderer shapeRenderer;
	
	/**
	 * Pairs each door with the sign drawn above it; render and drawDoors iterate over its keys in
	 * HashMap order.
	 */
	private Map<DrawableDoor, DrawableSign> doorsAndSigns;
	/**
	 * Maps each sign value to its texture; drawDoors only ever looks up TRUE (door 1) and FALSE
	 * (door 2).
	 */
	private Map<SignTFR, TextureRegion> signMap;
	/**
	 * Holds regions roman1 to roman9, indexed by door number minus one.
	 */
	private TextureRegion[] romanNumbers;
	private TextureRegion[] buttonSounds;

	public float width;
	public float height;
	TextureRegion checkedTexture;  
	
	private TextureRegion frameTexture; 
	private TextureRegion roomTexture;
	private TextureRegion doorTexture;
	private TextureRegion trueSignTexture;
	private TextureRegion falseSignTexture;
	private TextureRegion allSignTexture;
	private TextureRegion oneSignTexture;
	private TextureRegion tigerSignTexture;
	private TextureRegion ladySignTexture;
	private TextureRegion stoneTexture;
	private TextureRegion ivyTexture;
	private TextureRegion ladyTexture;
	private TextureRegion tigerTexture;
	private TextureRegion doorFrame;
	TextureRegion buttonTime;
	private TextureRegion buttonAchievementTexture;
	private TextureRegion pokalTexture;
	private TextureRegion buttonSettings;
	private TextureRegion buttonAbout;
	private TextureRegion buttonAds;
	private TextureRegion currentNumber;
	/**
	 * Width in camera units that keeps the stone's pixel aspect ratio at a height of 25 units; set
	 * in setSize.
	 */
	private float stoneTextureWidth;
	private Animation openDoorAnimation;
	LanguagesManager lang;
	
	public final int buttonHeight = 12;
	public final int buttonWidth = 20;
	public final int buttonXPadding = 20;
	public final int buttonYPadding = 8;
	public final float signYPadding = 7.5f;
	
	/**
	 * Current intro page, counting from 0 up to INTROSTAGES; it selects the YouveBeenArrested text
	 * keys.
	 */
	private int firstIntroStage = 0;
	private final int INTROSTAGES = 2;
	private boolean showIntro = false;
	
	/**
	 * Pixels per camera unit, so 100 units span the whole screen; both stay 1 until setSize runs.
	 */
	public float ppX = 1;
	public float ppY = 1;
	/**
	 * Horizontal offset in camera units; it is added to text-batch positions and subtracted in hit
	 * tests, but spriteBatch drawing does not use it.
	 */
	private float xPos = 0;
	private boolean showSettings = false;
	public static final float BUTTON_PADDING = 0.8F;
	private float ladyTextureWidth;
	private float ladyTextureHeight;
	private float origLadyTextureWidth;
	private float origLadyTextureHeight;
	private float tigerTextureWidth;
	private float tigerTextureHeight;

	public MainRenderer(MainScreen mainScreen) {
		this.mainScreen = mainScreen;
		
		// The camera views 0..100 on both axes, whatever the screen's pixel size.
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		cam.position.set(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2, 0);
		cam.update();

		spriteBatch = new SpriteBatch();
		textBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		doorsAndSigns = new HashMap<DrawableDoor, DrawableSign>();
		lang = LanguagesManager.getInstance();

		// loadTextures must come before the signMap entries, or the map would be filled with null
		// regions.
		loadTextures();
		signMap = new HashMap<>();
		signMap.put(SignTFR.TRUE, trueSignTexture);
		signMap.put(SignTFR.FALSE, falseSignTexture);
		signMap.put(SignTFR.ALL_OR_NONE, allSignTexture);
		signMap.put(SignTFR.ONLY_ONE, oneSignTexture);
		signMap.put(SignTFR.TRUE_IF_LADY, ladySignTexture);
		signMap.put(SignTFR.TRUE_IF_TIGER, tigerSignTexture);
		
		// initialize runs while ppY is still 1, so the sign y it computes is in camera units,
		// which is what spriteBatch uses.
		initialize();
	}

	@Override
	public void setSize(int w, int h) {
		Controller.setXDIFF(w);
		Controller.setYDIFF(h);
		width = w;
		height = h;
		
		// For example, on an 800×600 screen ppX is 8 and ppY is 6.
		ppX = width / 100F;
		ppY = height / 100F;
		
		// The region's aspect ratio times 25 units of height, corrected by ppY/ppX so the tile is
		// not stretched on a non-square screen. For example, a 200×100 region at 800×600 gives
		// 2·25·6/8 = 37.5 units.
		stoneTextureWidth = (float) stoneTexture.getRegionWidth() / stoneTexture.getRegionHeight() * 25f * ppY / ppX;
		
		origLadyTextureWidth = ladyTexture.getRegionWidth();
		origLadyTextureHeight = ladyTexture.getRegionHeight();
		ladyTextureWidth = DrawableDoor.WIDTH * 0.6545F * ppX; 
		// Height is the aspect-correct height for the first width, clamped between 65% of the door
		// height and the door height minus 15 units.
		ladyTextureHeight = Math.max(DrawableDoor.HEIGHT * 0.65F * ppY, Math.min((DrawableDoor.HEIGHT - 15) * ppY, ladyTextureWidth * origLadyTextureHeight / origLadyTextureWidth));
		float ladyTextureCorrectWidth = ladyTextureHeight * origLadyTextureWidth / origLadyTextureHeight;
		// Averages the first width with the width the clamped height implies. When no clamping
		// happened, both are equal and the width stays the same.
		ladyTextureWidth = (ladyTextureWidth + ladyTextureCorrectWidth)/2;
		
		// The tiger gets the lady's width and its own aspect-correct height.
		tigerTextureWidth = ladyTextureWidth * 1f; 
		tigerTextureHeight = tigerTextureWidth * tigerTexture.getRegionHeight() / tigerTexture.getRegionWidth();
		
		// Fonts are fetched by size on each resize; render uses them, so they are null until this
		// method has run.
		font = mainScreen.getGame().getFont(12);
		aFont = mainScreen.getGame().getFont(20);
		aSmallFont = mainScreen.getGame().getFont(24);
		smallFont = mainScreen.getGame().getFont(15);
		
		// set colors
		font.setColor(Color.BLACK);
		smallFont.setColor(Color.BLACK);
		aFont.setColor(Color.BLACK);
		aSmallFont.setColor(Color.BLACK);
	}
	
	private void initialize(){
		
		// Intro noch nie gezeigt?
		if(mainScreen.getGame().getSetting(1) == 0) {
			// The setting is stored as 1 before the intro is shown, so the intro starts by itself
			// only once.
			mainScreen.getGame().setSetting(1, 1);
			setShowIntro(true);
		}
		
		float yPos;
		float xPos;
		yPos = ppY * (DrawableDoor.HEIGHT - (DrawableSign.HEIGHT + 6f));
		// Centers the two doors and the gap between them inside the 100 units.
		float leftRightPadding = (100 - 2*DrawableDoor.WIDTH - DrawableDoor.DISTANCE) / 2;
		for (int i = 0; i < 2; i++) {
			xPos = leftRightPadding + i * DrawableDoor.WIDTH + i * DrawableDoor.DISTANCE;
			// Centers the sign horizontally over its door.
			float signXPos = xPos + (DrawableDoor.WIDTH - DrawableSign.WIDTH)/2;
			DrawableDoor d = new DrawableDoor(mainScreen.getGame(), xPos, i+1);
			// Only door 2 starts with its sound marked as played.
			if(i==1) d.setSoundPlayed(true);
			doors.add(d);
			doorsAndSigns.put(d, new DrawableSign(signXPos, yPos, null));
		}
	}
	
	@Override
	public void dispose() {
	}

	private void loadTextures() {
		TextureAtlas atlas = mainScreen.getGame().getAtlas();
		TextureAtlas sizeAtlas = mainScreen.getGame().getSizeAtlas();

		// Both arrays are filled below through findRegion.
		romanNumbers = new TextureRegion[9];
		buttonSounds = new TextureRegion[3];
		for (int i = 0; i < 9; i++) {
			romanNumbers[i] = sizeAtlas.findRegion("roman" + (i + 1));
		}
		buttonAchievementTexture = atlas.findRegion("button-achievements");
		pokalTexture = sizeAtlas.findRegion("pokal");
		roomTexture = atlas.findRegion("room");
		doorTexture = atlas.findRegion("door-01");
		trueSignTexture = atlas.findRegion("sign-true");
		falseSignTexture = atlas.findRegion("sign-false");
		stoneTexture = atlas.findRegion("stone-01");
		ivyTexture = atlas.findRegion("ivy");
		frameTexture = atlas.findRegion("frame");
		buttonAbout = sizeAtlas.findRegion("button-signs");
		buttonAds = sizeAtlas.findRegion("button-ads");
		buttonSettings = sizeAtlas.findRegion("button-settings");
		buttonSounds[0] = sizeAtlas.findRegion("button-sound-0");
		buttonSounds[1] = sizeAtlas.findRegion("button-sound-1");
		buttonSounds[2] = sizeAtlas.findRegion("button-sound-2");
		buttonTime = sizeAtlas.findRegion("button-time");
		checkedTexture = sizeAtlas.findRegion("checked");
		ladyTexture = sizeAtlas.findRegion("lady");
		tigerTexture = sizeAtlas.findRegion("tiger");

		TextureRegion[] openDoorFrames = new TextureRegion[4];
		TextureRegion[] closeDoorFrames = new TextureRegion[4];
		// The open frames are door-02 to door-05; door-01 is the closed door.
		for (int i = 0; i < 4; i++) {
			openDoorFrames[i] = atlas.findRegion("door-0" + (i + 2));
			closeDoorFrames[i] = atlas.findRegion("door-0" + (4 - i));
		}
		// Each frame lasts 2 time units and drawDoors asks for it without looping. For example, a
		// state time of 3 picks door-03, and from 6 onward door-05 is held.
		openDoorAnimation = new Animation(2, openDoorFrames);
	}

	@Override
	public void render(float delta) {
		// Only spriteBatch gets the camera matrix; textBatch keeps its default, so its coordinates
		// are pixels.
		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();
		
		/*
		 * Draw Background First
		*/
		for(int j = 0; j < 4; j++) {
			// Tiles are placed one unit closer than their width, so neighbours overlap and no seam
			// shows. Four rows of 25 units fill the height.
			for (int i = 0; i < 16; i++) {
				float stoneWidth = (stoneTextureWidth - 1) * (i);
				spriteBatch.draw(stoneTexture, stoneWidth, j * 25, (float) stoneTexture.getRegionWidth() / stoneTexture.getRegionHeight() * 25f * ppY / ppX, 25f);
			}
		}
		spriteBatch.draw(frameTexture, 0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		drawDoors();
		
		spriteBatch.end();
		textBatch.begin();
		
		/*
		 * Draw Text
		*/
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			DrawableSign sign = doorsAndSigns.get(d);
			
			// Play Button
			String text;
			if(d.getNr() == 1){
				text = lang.getString("Play");
			}else{
				text = lang.getString("Exit");
			}

			// Height of the wrapped label in pixels; the side margins of 3.25 units match the x
			// offset below.
			float fontHeight = font.getWrappedBounds(
					text, (DrawableSign.WIDTH - 6.5f) * ppX).height;
			// Labels are hidden while a door is moving or open, because the room behind it is
			// shown then.
			if(!(d.getStatus() == DoorStatus.OPENING || d.getStatus() == DoorStatus.CLOSING || d.getStatus() == DoorStatus.OPENED)){
				
			// drawMultiLine places the top of the text at y, so sign bottom + (sign height + text
			// height)/2 centers the block vertically on the sign.
			font.drawMultiLine(textBatch, 
					text,
					ppX* (this.xPos + sign.getxPos() + 3.25f),
					ppY * (sign.getyPos() + (DrawableSign.HEIGHT + fontHeight / ppY) / 2),			
					(DrawableSign.WIDTH - 6.5f) * ppX,
						HAlignment.CENTER
						);
			}
		}
		
		// Four ivy tiles along the top edge, each sized from the region's aspect ratio at a height
		// of LotMain.IVYHEIGHT.
		for (int i = 0; i < 4; i++) {
			float ivyTextureWidth = (float) ivyTexture.getRegionWidth()
					/ ivyTexture.getRegionHeight() * LotMain.IVYHEIGHT * ppY;
			textBatch.draw(ivyTexture,
					(i * ivyTextureWidth), // x
					(CAMERA_HEIGHT - LotMain.IVYHEIGHT) * ppY, // y
					ivyTextureWidth, LotMain.IVYHEIGHT * ppY); // width,
																// height
		}
		
		if(showSettings){
			// A batch cannot be open while shapeRenderer draws, so textBatch is ended, the
			// half-transparent black dimming rectangle is drawn with blending, and then the batch
			// is begun again. Each panel branch below repeats this.
			textBatch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, width, height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			textBatch.begin();
			Helper.drawScroll(mainScreen.getGame(), textBatch, ppX, ppY, 5 * ppY, 90 * ppY);
			font.drawWrapped(textBatch, lang.getString("Settings"), 15 * ppX, (height-65*ppY)/2 + 75 * ppY - font.getLineHeight(), 70 * ppX, HAlignment.CENTER);
			// The music state indexes buttonSounds, so it must be 0, 1 or 2. The icons are squares
			// with side 6.7·ppX, and rows are spaced as getSetting expects.
			textBatch.draw(buttonSounds[mainScreen.getGame().getMusicState()], 25 * ppX, (71) * ppY - 6.7f * ppX, 6.7f * ppX, 6.7f * ppX);
			smallFont.draw(textBatch, lang.getString("ChangeSound"+mainScreen.getGame().getMusicState()), 35 * ppX, (71) * ppY - 6.7f * ppX + smallFont.getLineHeight());
			textBatch.draw(buttonAbout, 25 * ppX, (71) * ppY - 13.4f * ppX - 3.0f * ppY, 6.7f * ppX, 6.7f * ppX);
			smallFont.draw(textBatch, lang.getString("ShowIntroAgain"), 35 * ppX, (71) * ppY - 13.4f * ppX - 3.0f * ppY + smallFont.getLineHeight());
			textBatch.draw(buttonAds, 25 * ppX, (71) * ppY - 20.099998f * ppX - 6.0f * ppY, 6.7f * ppX, 6.7f * ppX);
			// The label key ends in the ads-removed boolean, so a different text is chosen once
			// ads are removed.
			smallFont.draw(textBatch, lang.getString("RemoveAds"+mainScreen.getGame().getTransactions().areAdsRemoved()), 35 * ppX, (71) * ppY - 20.099998f * ppX - 6.0f * ppY + smallFont.getLineHeight());
			for(MyButton b : mainScreen.getButtons()){
				if(b.getButtonId() == "CLOSE_SETTINGS"){
					b.draw(textBatch, smallFont);
				}
			}
		} else if(showIntro){
			textBatch.end();
			// Intro
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, width, height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			textBatch.begin();
			Helper.drawScroll(mainScreen.getGame(), textBatch, ppX, ppY, 5 * ppY, 90 * ppY);
			font.drawWrapped(textBatch, lang.getString("YouveBeenArrested"+firstIntroStage), 15 * ppX, (height-65*ppY)/2 + 75 * ppY - font.getLineHeight(), 70 * ppX, HAlignment.CENTER);
			smallFont.drawWrapped(textBatch, lang.getString("YouveBeenArrestedT"+firstIntroStage), 18.5f * ppX, (height + smallFont.getWrappedBounds(lang.getString("YouveBeenArrestedT"+firstIntroStage), 63*ppX).height)/2, 63*ppX, HAlignment.CENTER);
			for(MyButton b : mainScreen.getButtons()){
				if(b.getButtonId() == "CLOSE_SETTINGS"){
					b.draw(textBatch, smallFont);
				}
			}
		}
		// AppStoreLink
		else if(mainScreen.showAppStoreLink){
			textBatch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, width, height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			textBatch.begin();
			Helper.drawScroll(mainScreen.getGame(), textBatch, ppX, ppY, 5 * ppY, 90 * ppY);
			font.drawWrapped(textBatch, lang.getString("RateUsHeadline"), 15 * ppX, (height-65*ppY)/2 + 75 * ppY - font.getLineHeight(), 70 * ppX, HAlignment.CENTER);
			smallFont.drawWrapped(textBatch, lang.getString("RateUs"), 18.5f * ppX, (height + smallFont.getWrappedBounds(lang.getString("RateUs"), 63*ppX).height)/2, 63*ppX, HAlignment.CENTER);
			mainScreen.openRatingsButton.draw(textBatch, smallFont);
			mainScreen.closeRatingsButton.draw(textBatch, smallFont);
		}
		// Achievements
		else if(mainScreen.showAchievements){
			textBatch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, width,height);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			textBatch.begin();
			// The scroll and its header move up with mainScreen.getyPos(), converted to pixels.
			Helper.drawScroll(mainScreen.getGame(), textBatch, ppX, ppY, height - mainScreen.scrollHeight+ mainScreen.getyPos() * ppY - 10 * ppY, mainScreen.scrollHeight + 5 * ppY);
			font.drawWrapped(textBatch, lang.getString("Achievements"), 15 * ppX, (height-65*ppY)/2 + 75 * ppY - font.getLineHeight() + mainScreen.getyPos() * ppY, 70 * ppX, HAlignment.CENTER);
			
			// aFont is shared, so its color is set to black again right after this line.
			aFont.setColor(0.34f, 0.2f, 0.07f, 1);
			aFont.drawWrapped(textBatch, lang.getString("ScrollDownAchievements"), 21f * LotMain.ppuX, height + (-27f+mainScreen.getyPos()) * ppY, width - 42f * LotMain.ppuX, HAlignment.LEFT);
			aFont.setColor(Color.BLACK);
			
			// Each achievement draws itself through this renderer, using the same scroll offset.
			for(Achievement a : Achievement.all()){
				a.draw(this, mainScreen.getyPos() * ppY);
			}
			mainScreen.closeAchievementsButton.draw(textBatch, smallFont);
		}
		// The settings icon sits 0.8 units below the top edge and 7.5 units from the right edge;
		// case 2 of checkButtonClicked tests this same square.
		textBatch.draw(buttonSettings, width - 7.5f * ppX, (100 - 0.8f) * ppY - 6.7f * ppX, 6.7f * ppX,	6.7f * ppX);

		mainScreen.fbLogo.draw(textBatch);
		mainScreen.achievements.draw(textBatch);
		if(AchievementRenderer.show)AchievementRenderer.draw(textBatch, buttonAchievementTexture, pokalTexture, smallFont, delta);
		// Every branch above leaves textBatch begun, so this single end closes it.
		textBatch.end();
	}

	
	
	/**
	 * Must be called with spriteBatch begun and leaves it begun. Parts in pixel space are drawn by
	 * briefly switching to textBatch.
	 */
	private void drawDoors() {
		for (DrawableDoor d : doorsAndSigns.keySet()) {
			// Reset for each door, so a closed door does not keep the previous door's animation
			// frame.
			doorFrame = doorTexture;
			DrawableSign sign = doorsAndSigns.get(d);
			if (d.getStatus() == DoorStatus.OPENING
					|| d.getStatus() == DoorStatus.OPENED) {
				// The room interior is drawn behind the door, inset 1.5 units on each side, before
				// the door frame is drawn over it.
				spriteBatch.draw(roomTexture, d.getxPos() + 1.5f,
						0, DrawableDoor.WIDTH - 3,
						DrawableDoor.HEIGHT - 1.5f);
				
				spriteBatch.end();
				textBatch.begin();

				doorFrame = openDoorAnimation.getKeyFrame(
						d.getStateTime(), false);
				if (d.getNr() == 1) {
					// The figure is centered on the door (xPos included), converted to pixels, and
					// stands 4.5 units above the bottom.
					textBatch.draw(ladyTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 + xPos) * ppX - ladyTextureWidth / 2,
							(4.5f) * ppY, ladyTextureWidth,
							ladyTextureHeight);
				} else {
					textBatch.draw(tigerTexture, (d.getxPos() + DrawableDoor.WIDTH / 2 +xPos) * ppX - tigerTextureWidth / 2,
							(4.5f) * ppY, tigerTextureWidth,
							tigerTextureHeight);
				}
				textBatch.end();
				spriteBatch.begin();
			}
			spriteBatch.draw(doorFrame, d.getxPos(), 0, DrawableDoor.WIDTH,
					DrawableDoor.HEIGHT);
			// Signs are only shown on closed doors, so they vanish as the door opens.
			if (d.getStatus() == DoorStatus.CLOSED
					|| d.getStatus() == DoorStatus.RECLOSED) {
				if (d.getNr() == 1) {
					spriteBatch.draw(signMap.get(SignTFR.TRUE),
							sign.getxPos(), sign.getyPos(),
							DrawableSign.WIDTH, DrawableSign.HEIGHT);
				} else {
					spriteBatch.draw(signMap.get(SignTFR.FALSE),
							sign.getxPos(), sign.getyPos(),
							DrawableSign.WIDTH, DrawableSign.HEIGHT);
				}
			}
			spriteBatch.end();
			textBatch.begin();
			// Door number 1 or 2 selects roman1 or roman2.
			currentNumber = romanNumbers[(d.getNr() - 1)];
			textBatch.draw(currentNumber, 
				(d.getNumXPos() - currentNumber.getRegionWidth() / (float) currentNumber.getRegionHeight() * 4.5f) * ppX,
				d.getNumYPos() * ppY,
				currentNumber.getRegionWidth() / (float) currentNumber.getRegionHeight() * 9f * ppX,
				9f * ppX);
			textBatch.end();
			spriteBatch.begin();
		}
	}

	/**
	 * Reports a hit only while the door is opening or open. The touch is converted to camera units
	 * without flipping y, so the sign's y values are mirrored as 100 − y for the test.
	 */
	public boolean checkPlayClicked(DrawableDoor d, int x, int y) {
		boolean result = false;
		if (d.getStatus() == DoorStatus.OPENED
				|| d.getStatus() == DoorStatus.OPENING) {
			DrawableSign sign = doorsAndSigns.get(d);
			float x1 = (float) x / width * CAMERA_WIDTH - xPos;
			float y1 = (float) y / height * CAMERA_HEIGHT;
			float buttonXPos = sign.getxPos();
			float buttonYPos = CAMERA_HEIGHT
					- (sign.getyPos() + DrawableSign.HEIGHT);
			// The hit band starts at the sign's top edge and reaches 20 units down from it, so it
			// can be taller than the sign itself.
			float playHeight = 20f;
			if (x1 >= buttonXPos
					&& x1 <= buttonXPos + DrawableSign.WIDTH
					&& y1 <= CAMERA_HEIGHT - (sign.getyPos() + DrawableSign.HEIGHT - playHeight)
					&& y1 >= buttonYPos)
				result = true;
		}
		return result;
	}

	/**
	 * Returns the settings row hit (0 sound, 1 intro, 2 ads) or -1. The bounds mirror the drawing
	 * in render. At 800×600, x must lie in 200..600, and yRev must fall in 372.4..426,
	 * 300.8..354.4 or 229.2..282.8; taps in the gaps return -1.
	 */
	public int getSetting(int x, int y) {
		// flip y
		float yRev = height - y;
		if (x >= 25 * ppX && x <= 75 * ppX) {
			if (yRev <= (71) * ppY
					&& yRev >= (71) * ppY - 6.7f * ppX)
				return 0;
			else if (yRev <= (71) * ppY - 6.7f * ppX - 3.0f * ppY
							&& yRev >= (71) * ppY - 13.4f * ppX- 3.0f * ppY)
				return 1;
			else if (yRev <= (71) * ppY - 13.4f * ppX - 6.0f * ppY
							&& yRev >= (71) * ppY - 20.099998f*ppX- 6.0f * ppY)
				return 2;
		} 
		return -1;
	}
	
	/**
	 * Button id 1 tests a square of side 6.7·ppX at the right edge, with y measured 0.8 units from
	 * the top. Id 2 tests the same square with y measured upward, matching the drawn settings
	 * icon. Any other id returns false.
	 */
	public boolean checkButtonClicked(int buttonId, int x, int y) {
		boolean result = true;
		switch (buttonId) {
		case 1:
			if (x >= width - 7.5f * ppX
				&& x <= width - MainRenderer.BUTTON_PADDING * ppX
				&& y >= MainRenderer.BUTTON_PADDING * ppY
				&& y <= MainRenderer.BUTTON_PADDING * ppY + 6.7f * ppX) {
				result = true;
			} else {
				result = false;
			}
			break;
		case 2:
			if (x >= width - 7.5f * ppX
					&& x <= width - MainRenderer.BUTTON_PADDING * ppX
					&& y <= (100-MainRenderer.BUTTON_PADDING) * ppY
					&& y >= (100-MainRenderer.BUTTON_PADDING) * ppY - 6.7f * ppX) {
				result = true;
			} else {
				result = false;
			}
			break;

		default:
			result = false;
			break;
		}
		return result;
	}
	
	/**
	 * Tests only x within the door and y within the door's height from the screen edge it is
	 * compared against; the door's status is not checked.
	 */
	public boolean checkDoorClicked(DrawableDoor d, int x, int y) {
		float x1 = (float) x / width * CAMERA_WIDTH - xPos;
		float y1 = (float) y / height * CAMERA_HEIGHT;
		boolean result = (x1 >= d.getxPos()
				&& x1 <= d.getxPos() + DrawableDoor.WIDTH
				&& y1 >= CAMERA_HEIGHT - DrawableDoor.HEIGHT);

		return result;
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

	public int getFirstIntroStage() {
		return firstIntroStage;
	}
	
	/**
	 * The button label is updated before the range check. When the stage passes INTROSTAGES (after
	 * pages 0, 1 and 2), the intro is hidden and the stage goes back to 0.
	 */
	public void increaseFirstIntroStage() {
		firstIntroStage += 1;
		mainScreen.getButtons().get(0).setButtonText(lang.getString("YouveBeenArrestedB"+firstIntroStage));
		if(firstIntroStage > INTROSTAGES){
			this.setShowIntro(false);
			firstIntroStage = 0;
		}
	}
	
	/**
	 * setShowIntro runs before the stage is reset, so the button label it sets uses the stage
	 * value held at that moment.
	 */
	public void resetIntroStage(){
		this.setShowIntro(true);
		this.firstIntroStage = 0;
	}

	public void setShowIntro(boolean showIntro) {
		this.showIntro = showIntro;
		// Button 0 is the shared panel button; opening the intro gives it the label for the
		// current stage.
		if(showIntro) mainScreen.getButtons().get(0).setButtonText(lang.getString("YouveBeenArrestedB"+firstIntroStage));
	}

	public boolean isShowSettings() {
		return showSettings;
	}
	
	public boolean isShowIntro() {
		return showIntro;
	}
	
	public void setShowSettings(boolean showSettings) {
		this.showSettings = showSettings;
		// The same button 0 shows "Close" while settings are open; hiding settings leaves its
		// label unchanged.
		if(showSettings) mainScreen.getButtons().get(0).setButtonText(lang.getString("Close"));
	}
}
