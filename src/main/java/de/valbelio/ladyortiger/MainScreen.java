/*
 * Main menu screen built on LotScreen. show creates the drawables, close buttons, optional rating
 * prompt, renderer and controller once. touchUp first runs LotScreen's tap and drag handling. It
 * then lazily creates the achievements and their scroll extent and applies a pending special
 * achievement. Last, it follows one branch of a chain: the social logo, the achievements toggle,
 * closing the achievements panel, or the rating prompt buttons. yPos is the achievements scroll
 * offset in ppuY units, and setyPos keeps the close button in step with it.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;

import de.valbelio.ladyortiger.controller.MainController;

public class MainScreen extends LotScreen implements Screen, InputProcessor {

	private LanguagesManager lang;

	/**
	 * Static so that other code can request a re-check; touchUp uses it once and clears it.
	 */
	static boolean updateAchievements = false;

	MyDrawable fbLogo;
	MyDrawable achievements;

	MyButton closeAchievementsButton;


	MyButton openRatingsButton;
	MyButton closeRatingsButton;
	
	public boolean showAppStoreLink = false;

	public boolean showAchievements = false;
	/**
	 * Total scrollable height of the achievements list, computed on a touchUp while it is below
	 * 10.
	 */
	public float scrollHeight;
	
	private float closeAchievementsOriginalY;
	private float yPos;

	public MainScreen(LotMain game) {
		super(game);
	}

	/**
	 * Seconds since the last show; the social logo ignores taps until this reaches 1.
	 */
	private float timeShown = 0f;

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		super.touchUp(x, y, pointer, button);

		if (!Achievement.created) {
			Achievement.createAchievements(getGame(),
					(MainRenderer) renderer);
		}

		// Example: a height of 800 with the first achievement at yPos 700 starts at 100. Three
		// achievements 50 high with ppuX 10 add 70 each, giving 310.
		if(scrollHeight < 10){
			scrollHeight = LotMain.height - (Achievement.all().get(0).yPos);

			for(int i = 0; i< Achievement.all().size(); i++){
				scrollHeight += Achievement.all().get(i).height + 2* LotMain.ppuX;

				if(i==Achievement.all().size()-1){
					// The close button sits below the last achievement by that achievement's
					// height plus 6 ppuY, and this becomes the base that setyPos offsets.
					closeAchievementsOriginalY = Achievement.all().get(i).yPos- Achievement.all().get(i).height - 6* LotMain.ppuY;
					closeAchievementsButton.getBoundingBox().y = closeAchievementsOriginalY;
				}
			}
		}
		

		if(updateAchievements){
			// blockRendering is raised only around the increment and lowered again before the flag
			// is cleared.
			Achievement.blockRendering = true;
			if(getGame().getColumnValue(-4, "wins") == 1){
				Achievement.getByType(
						Achievements.SPECIAL_ALLSIGNS).get(0).increaseCurrentValue();
			}
			
			Achievement.blockRendering = false;
			updateAchievements = false;
		}

		// The else-if chain lets only one action handle a tap, and the logo and the achievements
		// icon are checked before any open panel.
		if(fbLogo.isClicked(x, y) && timeShown >=1f) {
			getGame().playSound("button2");
			getGame().getTransactions().openWebPage("fb");

			Achievement.getByType(
					Achievements.SPECIAL_FB).get(0).increaseCurrentValue();
		}
		else if(achievements.isClicked(x, y)){
			getGame().playSound("button2");
			showAchievements = !showAchievements;
			// Toggling the panel resets the scroll and hides the rating prompt, the intro and the
			// settings, so only one overlay shows.
			setyPos(0);
			showAppStoreLink = false;
			((MainRenderer) renderer).setShowIntro(false);
			((MainRenderer) renderer).setShowSettings(false);
		}
		else if(showAchievements){
			if(closeAchievementsButton.isClicked(x, y)){

				getGame().playSound("button2");
				showAchievements = false;
				setyPos(0);
			}
		}
		else if(showAppStoreLink){
			if(openRatingsButton.isClicked(x, y)){
				getGame().playSound("button2");
				getGame().getTransactions().openWebPage("market");
				// Setting 3 becomes -1 once the store is opened, and show then never prompts
				// again.
				getGame().setSetting(3,-1);
				showAppStoreLink = false;
			}
			else if(closeRatingsButton.isClicked(x, y)){
				getGame().playSound("button2");
				showAppStoreLink = false;

			}
		}
		return false;
	}

	@Override
	public void render(float delta) {
		super.render(delta);


		timeShown += delta;
	}


	@Override
	public void show() {
		timeShown = 0f;
		// 9 is above LotScreen's threshold of 3, so horizontal dragging is enabled here.
		numberOfDoors = 9;

		// Everything inside runs once per instance; later shows only reset the timer and set the
		// input processor again.
		if (!isInitialized) {

			if(Helper.isLevelConditionAchieved(getGame(), 4)){
				// Setting 3 counts down showings: from 2 it goes to 1, then to 0. At 0 the prompt
				// shows and the counter restarts at 3.
				int appStoreCounter = getGame().getSetting(3);

				if(appStoreCounter == 0){
					showAppStoreLink = true;
					getGame().setSetting(3,3);
				}
				else if(appStoreCounter != -1){
					getGame().setSetting(3,appStoreCounter-1);
				}

			}


			fbLogo = new MyDrawable();
			fbLogo.initialize(this, 
					new Rectangle(0.8f * LotMain.ppuY, LotMain.height - 0.8f * LotMain.ppuY - 6.7f * LotMain.ppuX, 
							6.7f  * LotMain.ppuX, 6.7f * LotMain.ppuX),
							getGame().getSizeAtlas().findRegion("button-fb"));


			achievements = new MyDrawable();
			achievements.initialize(this, 
					new Rectangle(LotMain.width - 6.7f * LotMain.ppuX - 0.8f * LotMain.ppuY, 0.8f * LotMain.ppuY, 
							6.7f  * LotMain.ppuX, 6.7f * LotMain.ppuX),
							getGame().getSizeAtlas().findRegion("button-achievements"));
			
			lang = LanguagesManager.getInstance();
			
			// Held only in the button list, so LotScreen's touch handling still updates its
			// pressed state.
			MyButton closeSettingsButton = new MyButton(getGame(), "CLOSE_SETTINGS", lang.getString("Close"), LotMain.width / 2, (LotMain.height - 86f * LotMain.ppuY)/ 2f + 7.5f * LotMain.ppuY, true);
			addButton(closeSettingsButton);
			
			closeAchievementsButton = new MyButton(getGame(), "CLOSE_ACHIEVEMENTS", lang.getString("Close"), LotMain.width / 2, (LotMain.height - 86f * LotMain.ppuY)/ 2f + 7.5f * LotMain.ppuY, true);
			addButton(closeAchievementsButton);
			
			
			// openRatingsButton and closeRatingsButton exist only if the prompt was raised just
			// above. Only then can touchUp reach them.
			if(showAppStoreLink){
				
				openRatingsButton = new MyButton(getGame(), "OPEN_RATINGS", lang.getString("Ok"), LotMain.width / 2 - 13f * LotMain.ppuX, (LotMain.height - 86f * LotMain.ppuY)/ 2f + 7.5f * LotMain.ppuY, true);
				closeRatingsButton = new MyButton(getGame(), "CLOSE_RATINGS", lang.getString("Not now"), LotMain.width / 2 + 13f * LotMain.ppuX, (LotMain.height - 86f * LotMain.ppuY)/ 2f + 7.5f * LotMain.ppuY, true);
				
				addButton(openRatingsButton);
				addButton(closeRatingsButton);
				
			}
			
			renderer = new MainRenderer(this);
			controller = new MainController(renderer, this);

			setRendering(true);
			isInitialized = true;



		}

		// Set again on every show because LotScreen.hide removes the input processor.
		Gdx.input.setInputProcessor(this);

	}

	public float getyPos() {
		return yPos;
	}

	public void setyPos(float yPos) {
		this.yPos = yPos;
		// closeAchievementsButton moves with the scroll. yPos 5 with ppuY 10 lifts it 50 px.
		// Callable only after show has created closeAchievementsButton.
		closeAchievementsButton.getBoundingBox().y = closeAchievementsOriginalY + LotMain.ppuY * yPos;
	}


}
