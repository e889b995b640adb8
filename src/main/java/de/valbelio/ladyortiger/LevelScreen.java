/*
 * Shows the level-selection screen. The first show() builds the OK button, a LevelRenderer and a
 * LevelController once. Every show() then takes over input and keeps the back key. Pressing back
 * locks all doors through the renderer, plays a sound and returns to the main screen.
 */
package de.valbelio.ladyortiger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import de.valbelio.ladyortiger.controller.LevelController;

/**
 * SceneView for selecting levels
 *
 */
public class LevelScreen extends LotScreen implements Screen, InputProcessor {

    /**
     * languagesManager
     */
    private LanguagesManager lang;

    /**
     * constructor
     *
     * @param game Reference to main application
     */
    public LevelScreen(LotMain game) {
        super(game);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.badlogic.gdx.Screen#show()
     */
    @Override
    public void show() {
        numberOfDoors = 9;

        // Later shows reuse the same button, renderer and controller, so none are added twice.
        if (!isInitialized) {
            lang = LanguagesManager.getInstance();

            // With height 800 and ppuY 8, y is (800 - 520) / 2 + 60 = 200.
            MyButton okButton = new MyButton(getGame(), "CLOSE", lang.getString("Ok"), LotMain.width / 2f,
                    (LotMain.height - 65 * LotMain.ppuY) / 2 + 7.5f * LotMain.ppuY, true);
            addButton(okButton);

            renderer = new LevelRenderer(this);
            // The controller takes the renderer, so the renderer has to be built first.
            controller = new LevelController(renderer, this);
            isInitialized = true;
        }

        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

    }

    /*
     * (non-Javadoc)
     *
     * @see com.badlogic.gdx.InputProcessor#keyDown(int)
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {

            ((LevelRenderer) renderer).lockAll();

            getGame().playSound("button");
            getGame().changeScreen(ScreenType.MAIN, 0);
        }

        // Returning false tells libGDX the key was not handled.
        return false;
    }


    /**
     * reset alpha values
     */
    public void resetAlpha() {
        // The renderer stays null until the first show().
        if (renderer != null)
            ((LevelRenderer) renderer).resetAlpha();
    }
}
