/*
 * Splash screen that renders the StartRenderer each frame. It advances its clock only once the
 * game reports it is set up, so the logo, sound and fade timings all count from setup. At 7.2
 * seconds it frees the renderer and moves to the main screen.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;

public class StartScreen extends LotScreen implements Screen, InputProcessor {

	private float timeShown = 0f;

	private boolean everythingLoaded = false;
	private boolean playSound = false;

	public StartScreen(LotMain game) 
	{
		super(game);
	}

	@Override
	public void show()
	{
		numberOfDoors = 9;

		if (!isInitialized) {
			renderer = new StartRenderer(this);

			this.isInitialized = true;
		}
	}

	@Override
	public void render(float delta) 
	{	
		//Clear screen
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		//Render
		renderer.render(delta);

		// After setEverythingLoaded, setUp is called on every frame.
		if (everythingLoaded) {
			getGame().setUp();
		}

		if (getGame().isSetUp()) {
			setTimeShown(getTimeShown() + delta);
		}

		// The bridge sound plays once, as the logo starts dropping at 4 s.
		if (timeShown > 4f && !playSound) {
			getGame().playSound("bridge");
			playSound = true;
		}

		if (timeShown > 7.2f) {
			renderer.dispose();
			getGame().changeScreen(ScreenType.MAIN, 0);
		}
	}

	public float getTimeShown() {
		return timeShown;
	}

	public void setTimeShown(float timeShown) {
		this.timeShown = timeShown;
	}

	public void setEverythingLoaded() {
		everythingLoaded  = true;
	}
}
