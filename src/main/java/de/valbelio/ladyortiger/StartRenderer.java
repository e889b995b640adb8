/*
 * Draws the start splash in three passes. Stone tiles and a frame go into a 100 by 100 camera, ivy
 * and a logo are drawn in pixel coordinates, and a black overlay then fades the scene out. The
 * logo's drop and the fade follow the StartScreen's timeShown clock, so the renderer keeps no
 * timing of its own. setSize must run before render, since it derives the pixels-per-unit ratios
 * and the stone and logo sizes used in drawing.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public class StartRenderer extends Renderer {

	public static final float CAMERA_WIDTH = 100;
	public static final float CAMERA_HEIGHT = 100;

	private float maxLogoWidth;
	private float minLogoWidth;
	private float origLogoWidth;
	private float origLogoHeight;


	/**
	 * The camera is centered at 50,50, so its visible world spans 0 to 100 on both axes.
	 */
	private OrthographicCamera cam;		//Camera
	private SpriteBatch spriteBatch;	//SpriteBatch
	/**
	 * Keeps libGDX's default screen-pixel projection, which is why ivy sizes are multiplied by
	 * ppY.
	 */
	private SpriteBatch textBatch;		//SpriteBatch for text
	private ShapeRenderer shapeRenderer;

	private StartScreen startScreen;

	

	//Textures
	private TextureRegion stoneTexture;
	private TextureRegion titleOffsetTexture;
	private TextureRegion frameTexture;
	private TextureRegion ivyTexture;

	private float xPos = 0f;

	public float width;
	private float height;

	private float ppX = 1f;		//PixelPerUnitX
	private float ppY = 1f;		//PixelPerUnitY


	//Sizes
	private float stoneTextureWidth;
	private float logoWidth;
	private float logoHeight;


	public StartRenderer(StartScreen screen) 
	{
		this.startScreen = screen;

		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		cam.position.set(CAMERA_WIDTH/2f, CAMERA_HEIGHT/2f, 0);
		cam.update();

		this.spriteBatch = new SpriteBatch();
		this.textBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		//Load the textures
		loadTextures();

		//initialize
		initialize();
	}


	@Override
	public void setSize(int width, int height) 
	{
		this.width = width;
		this.height = height;

		ppX = this.width/CAMERA_WIDTH;
		ppY = this.height/CAMERA_HEIGHT;

		// Stone width in camera units that keeps the texture's pixel aspect at a height of 25
		// units; for example a 64x64 region on 800x480 gives 1 * 25 * 4.8 / 8 = 15.
		stoneTextureWidth = ((float) stoneTexture.getRegionWidth() / stoneTexture.getRegionHeight()) * 25f*ppY/ppX;

		
		// load logo and set sizes
		
		maxLogoWidth = 85 * ppX;
		minLogoWidth = 70 * ppX;
		
		origLogoHeight = titleOffsetTexture.getRegionHeight();
		origLogoWidth = titleOffsetTexture.getRegionWidth();
		
		// Clamps the logo's native width to 70-85% of the screen width; at 800 px wide a 1000 px
		// logo becomes 680 and a 400 px logo 560, with the height scaled to keep the aspect.
		logoWidth = Math.max(Math.min(origLogoWidth, maxLogoWidth), minLogoWidth);
		logoHeight = logoWidth * (origLogoHeight/origLogoWidth);
		
	}

	private void initialize() 
	{	

	}

	private void loadTextures() 
	{
		//Load atlasses
		TextureAtlas atlas = startScreen.getGame().getAtlas();
		TextureAtlas sizeAtlas = startScreen.getGame().getSizeAtlas();

		//get textures from atlas
		stoneTexture = atlas.findRegion("stone-01");
		titleOffsetTexture = sizeAtlas.findRegion("logo");

		frameTexture = atlas.findRegion("frame");
		ivyTexture = atlas.findRegion("ivy");
	}


	// bounce easing
	private double evaluate(float x) {
		// Four parabolic arcs rise from 0 at x = 0 to 1 at x = 1; at x = 1, v = 0.04545 and
		// 0.015625 + 0.984375 = 1.
		double result;
		if (x < (1 / 2.75)) {
			result = x * x * 7.5625;
		} else if (x < (2 / 2.75)) {
			double v = x - (1.5 / 2.75);
			result = v * v * 7.5625 + 0.75;
		} else if (x < (2.5 / 2.75)) {
			double v = x - (2.25 / 2.75);
			result = v * v * 7.5625 + 0.9375;
		} else {
			double v = x - (2.625 / 2.75);
			result = v * v * 7.5625 + 0.984375;
		}

		return result;
	}
	
	private float getLogoY(float timeShown) {
		float y;
		
		// Before 4 seconds the logo's bottom sits on the top edge, which keeps the logo above the
		// visible area.
		if (timeShown < 4f) {
			y = height;
		}
		else {
			float animLen = 1.5f;
			float x = (timeShown - 4f)/animLen;
			x = Math.min(x, 1f);
			
			// Over 1.5 s the logo drops by the smaller of its height and 6/7 of the screen; at
			// height 480 and logoHeight 200 it ends at y = 280, with its top flush with the edge.
			y = height - Math.min((6f * height)/7f, logoHeight) * (float) evaluate(x);
		}
		return y;
	}
	
	private float getLogoRotation(float timeShown) {
		return 0f;
	}

	@Override
	public void render(float delta) 
	{
		this.spriteBatch.setProjectionMatrix(cam.combined);
		this.spriteBatch.begin();

		//draw stones
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 16; x++) {
				// Columns overlap by one unit; 4 rows of 25 units fill the camera height.
				this.spriteBatch.draw(stoneTexture, (stoneTextureWidth-1f)*x, y*25,
						(float) stoneTexture.getRegionWidth() / stoneTexture.getRegionHeight()
						* 25f*ppY/ppX, 25f);
			}
		}


		//draw frame

		this.spriteBatch.draw(frameTexture, 0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT);

		//end drawing
		this.spriteBatch.end();


		//Start drawing text
		this.textBatch.begin();
		
		//draw ivy
		for (int x=0; x<4; x++) {
			float ivyWidth = ((float) ivyTexture.getRegionWidth() / ivyTexture.getRegionHeight()) * LotMain.IVYHEIGHT * ppY;

			this.textBatch.draw(ivyTexture, x*ivyWidth, (CAMERA_HEIGHT - LotMain.IVYHEIGHT) * ppY,
					ivyWidth, LotMain.IVYHEIGHT * ppY);
		}

		//draw title offset

		if (titleOffsetTexture != null) {
			// The rotation origin is the logo's top center.
			this.textBatch.draw(titleOffsetTexture, (width - logoWidth * 0.975f)/2f,
					getLogoY(startScreen.getTimeShown()), logoWidth/2f, logoHeight, 
					logoWidth, logoHeight, 1f, 1f, getLogoRotation(startScreen.getTimeShown()));
		}


		//end drawing
		this.textBatch.end();


		//fade out
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.shapeRenderer.setProjectionMatrix(cam.combined);
		this.shapeRenderer.begin(ShapeType.Filled);

		// Overlay alpha is 0 until 6.7 s, then rises 2.5 per second starting from 0.25 and reaches
		// 1 at 7.0 s, before StartScreen switches away at 7.2 s.
		if (startScreen.getTimeShown() < 6.7f) {
			this.shapeRenderer.setColor(0, 0, 0, 0);
		}
		else {
			this.shapeRenderer.setColor(0, 0, 0, (startScreen.getTimeShown() - 6.6f) * 2.5f);
		}

		this.shapeRenderer.rect(0, 0, width, height);
		this.shapeRenderer.end();

		//disable blending
		Gdx.gl.glDisable(GL10.GL_BLEND);

	}



	@Override
	public void dispose() {	
		// Runs twice on leaving, from StartScreen.render and from hide, but frees only once.
		if (spriteBatch != null) {
			spriteBatch.dispose();
			textBatch.dispose();
			shapeRenderer.dispose();
			spriteBatch = null;
		}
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


}
