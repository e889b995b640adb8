/*
 * Screen that shows a sign either for a level or for the intro. It holds the state a SignRenderer
 * and SignController read through the getters: type, level, intro and tutorial stages, and page.
 * Callers set that state with initialize or initializeIntro. show then builds the buttons,
 * renderer and controller on first use, or re-initializes the renderer afterwards, passes the
 * new-level flag to it and makes this screen the input processor.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import de.valbelio.ladyortiger.controller.SignController;

public class SignScreen extends LotScreen implements Screen, InputProcessor {

	/**
	 * Sign kind; values 1 and 2 are the ones that raise the ad probability in initialize.
	 */
	private int type = 0;
	private int level = 0;

	private int tutorialStage = 0;
	private int introStage = 0;
	
	private int page = 0;
	
	private LanguagesManager lang;
	private boolean isIntro = false;
	
	public boolean keepCurrentLevel;
	private boolean newLevel = false;
	private boolean pauseIsTutorial = false;
	
	
	public SignScreen(LotMain game) {
		super(game);
	}

	

	@Override
	public void show()	{	
		// The first show builds the three buttons, the renderer and the controller; later shows
		// only reset the renderer, so the same objects are reused.
		if (!isInitialized) {
			lang = LanguagesManager.getInstance();
			// The two-button layout puts Menu and Start 13 units left and right of center; the
			// single Menu button sits at center, all at the same height.
			MyButton menuButton = new MyButton(getGame(), "MENU_2BUTTONS",
					lang.getString("Menu"),
					LotMain.width/2f - 13 * LotMain.ppuX, (LotMain.height - 86 * LotMain.ppuY)/2f + 7.5F * LotMain.ppuY,
					true);
			MyButton startButton = new MyButton(getGame(), "START_2BUTTONS",
					lang.getString("Menu"),
					LotMain.width/2f + 13 * LotMain.ppuX, (LotMain.height - 86 * LotMain.ppuY)/2f + 7.5F * LotMain.ppuY,
					true);
			MyButton menuButton1Buttons = new MyButton(getGame(), "MENU_1BUTTON",
					lang.getString("Menu"),
					LotMain.width/2f, (LotMain.height - 86 * LotMain.ppuY)/2f + 7.5F * LotMain.ppuY,
					true);
			addButton(menuButton);
			addButton(startButton);
			addButton(menuButton1Buttons);

			renderer = new SignRenderer(this);
			controller = new SignController(renderer, this);

			this.isInitialized = true;
		}
		else {
			((SignRenderer) renderer).initialize();
		}
		
		// newLevel is read here, so initialize must run before show for the unlocked flag to reach
		// the renderer.
		if (newLevel) {
			((SignRenderer) renderer).setNewLevelUnlocked(true);
		}
		else {
			((SignRenderer) renderer).setNewLevelUnlocked(false);
		}

		Gdx.input.setInputProcessor(this);		//Input Processor

		// Catching the back key keeps it from going to the system, so keyDown can handle it.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Intro mode resets level to 0 and clears the new-level flag, so the next show renders no
	 * unlock.
	 */
	public void initializeIntro(int introStage, int tutorialStage, int page) {
		this.isIntro = true;
		level = 0;
		this.introStage = introStage;
		this.tutorialStage = tutorialStage;
		this.page = page;
		this.newLevel = false;
	}
	
	public void initialize(int type, int level, boolean keepCurrentLevel,
			boolean newLevUnlocked, boolean isTutorial) {
		this.isIntro = false;
		this.pauseIsTutorial = isTutorial;
		
		this.type = type;
		this.level = level;
		
		this.keepCurrentLevel = keepCurrentLevel;

		this.newLevel = newLevUnlocked;
		
		// increase ad probability
		
		if (type == 1 || type == 2) {
			int currentStreak = getGame().getColumnValue(level, "currentstreak");
			float factor = 0f;

			// The factor grows with level; for example level 4, type 1 and a streak of 12 give 2.2
			// - 0.2 + 1 = 3.0.
			if (level < 3) {
				factor += 1.5f;
			} else if (level < 6) {
				factor += 2.2f;
			} else if (level == 6) {
				factor += 3.1f;
			} else if (level == 7) {
				factor += 4f;
			}else {
				factor += 5f;
			}

			if (type == 1) {
				factor -= 0.2f;
			}

			if (currentStreak > 10) {
				factor += 1f;
			}

			// The factor is passed on with a floor of 0.1.
			LotMain.increaseAdProb(Math.max(0.1f, factor));
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTutorialStage() {
		return tutorialStage;
	}

	public void setTutorialStage(int tutorialStage) {
		this.tutorialStage = tutorialStage;
	}

	public boolean isIntro() {
		return isIntro;
	}

	public void setIntro(boolean isIntro) {
		this.isIntro = isIntro;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back plays the button sound and returns to the level screen for the current level; false
		// is returned in every case, so the key is reported as unhandled.
		if (keycode == Keys.BACK) {
			this.getGame().playSound("button");
			this.getGame().changeScreen(ScreenType.LEVEL, level);

		}
		return false;
	}



	public int getIntroStage() {
		return introStage;
	}



	public void setIntroStage(int introStage) {
		this.introStage = introStage;
	}
	
	public boolean isPauseTutorial() {
		return pauseIsTutorial;
	}

}
