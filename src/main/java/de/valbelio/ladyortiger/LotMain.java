package de.valbelio.ladyortiger;

import algorithm.Door;
import algorithm.LadyOrTiger;
import algorithm.Level;
import algorithm.Sign;
import algorithm.SignBuilder;
import algorithm.SignTFR;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import de.valbelio.ladyortiger.DataBase.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Mainclass
 *
 */
public class LotMain extends Game {

    /**
     * enable debug mode
     */
    public final static boolean DEBUG = false;

    /**
     * enable debug intro
     */
    public final static boolean DEBUGINTRO = false;

    /**
     * enable picturemode
     */
    public final static boolean PICTURE_MODE = false;


    /**
     * width of screen
     */
    public static int width;

    /**
     * height of screen
     */
    public static int height;

    /**
     * font
     */
    public static final String font = "font.TTF";

    /**
     * factor for font size
     */
    public static final float fontScaleFactor = 1.0f;

    /**
     * pixel per unit (xside)
     */
    public static float ppuX;

    /**
     * pixel per unit (yside)
     */
    public static float ppuY;

    /**
     * identifier for music state
     */
    private static int MUSICSTATEIDENTIFIER = 0;

    /**
     * identifier for number of keys
     */
    public static int NUMBEROFKEYSIDENTIFIER = 2;

    /**
     * should advertisement be shown
     */
    public static boolean SHOW_ADVERTISEMENT = false;

    /**
     * counter accumulated towards showing the next advertisement
     */
    public static float TIMES_BEFORE_ADVERTISEMENT = 0;

    /**
     * Ivyheight
     */
    public static float IVYHEIGHT = 0;

    /**
     * constantly this many times before an advertisement pops up...
     */
    private static int TOTAL_NUMBERS_BEFORE_ADVERTISEMENT = 10;

    /**
     * random object
     */
    public static Random RAND = new Random();

    /**
     * indicating whether we are on a 16 to 9 device or not
     */
    public static boolean IS16_9 = false;

    /**
     * flag indicating whether fonts and sounds have been loaded
     */
    private boolean isSetUp = false;

    /**
     * music state: 0 = all, 1 = sound only; 2 = mute;
     */
    private int musicState = 0;

    /**
     * DataBase
     */
    DataBase db;

    /**
     * Transactions
     */
    private Transactions transactions;

    /**
     * boolean for playing sounds
     */
    private boolean mute;

    /**
     * background music
     */
    private Music backgroundMusic;

    /**
     * music for menu
     */
    private Music menuMusic;

    /**
     * texture atlas
     */
    private TextureAtlas atlas;

    /**
     * texture atlas for font, etc with size dependence
     */
    private TextureAtlas sizeAtlas;

    /**
     * gameScreen
     */
    private GameScreen gameScreen;
    /**
     * InfoScreen
     */
    private SignScreen signScreen;

    /**
     * LevelScreen
     */
    private LevelScreen levelScreen;
    /**
     * mainScreen
     */
    private MainScreen mainScreen;

    /**
     * startScreen
     */
    private StartScreen startScreen;

    /**
     * map of fonts
     */
    private Map<Integer, BitmapFont> fontMap;

    /**
     * map of sounds
     */
    private Map<String, Sound> soundMap;

    /**
     * advertisements
     */
    private Advertisements ads;

    /**
     * constructor
     *
     * @param db           DataBase
     * @param transactions Transactions
     * @param ads          Advertisements
     */
    public LotMain(DataBase db, Transactions transactions, Advertisements ads) {
        this.db = db;
        this.transactions = transactions;
        this.setAds(ads);
        // Gives transactions a reference back to this game, so transactions must not be null.
        transactions.setGame(this);
    }

    /**
     * checks whether fonts and sounds have been loaded
     *
     * @return flag
     */
    public boolean isSetUp() {
        return isSetUp;
    }

    /**
     * increase probability of advertisement
     *
     * @param factor factor by which the probability is increased
     */
    public static void increaseAdProb(float factor) {
        // Counter with carry-over. With a factor of 3, the fourth call brings it to 12, which
        // leaves 2 and sets the flag. The flag is only set here, never cleared.
        TIMES_BEFORE_ADVERTISEMENT += factor;
        if (TIMES_BEFORE_ADVERTISEMENT >= TOTAL_NUMBERS_BEFORE_ADVERTISEMENT) {
            TIMES_BEFORE_ADVERTISEMENT -= TOTAL_NUMBERS_BEFORE_ADVERTISEMENT;
            SHOW_ADVERTISEMENT = true;
        }
    }

    /**
     * save the level in the database
     *
     * @param l Level to save
     */
    public void saveLevelInDB(Level l) {
        // Deletes the old rows first, so saving again replaces the level's doors instead of adding
        // duplicates.
        removeLevelInDb(l.getNr());
        for (Door d : l.getDoors()) {
            saveRoomInDB(d, l.getNr());
        }
    }

    /**
     * save a single door(signs, etc..)
     * in the database
     *
     * @param d       Door
     * @param levelNr level number
     */
    public void saveRoomInDB(Door d, int levelNr) {
        int nr = d.getNr();
        int tfr = Helper.tfrToInt(d.getTfr());
        int lot = Helper.lotToInt(d.getType());

        Sign sign = d.getSign();

        int signtype = sign.getSigntype();
        int statement1 = sign.getStatement1();
        int statement2 = sign.getStatement2();
        int statement_lot = sign.getStatementlot();

        // A locked tiger door is stored as opened. getLevelFromDB reads this column back as
        // "locked" for every door that is not a lady.
        boolean opened = d.isOpened() || d.isLocked() && d.getType() == LadyOrTiger.TIGER;
        boolean marked = d.isMarked();
        int markType = d.getMarkType();

        // Booleans are written as the text 'true' or 'false', which getBool reads back.
        db.execute("INSERT INTO 'doors' (level,nr,tfr,signtype,lot,statement1,statement2,statement_lot,opened,marked,markType)"
                + " values (" + levelNr + "," + nr + "," + tfr + "," + signtype + "," + lot + "," + statement1 + "," + statement2 + "," + statement_lot + ","
                + "'" + opened + "','" + marked + "'," + markType + ")");
    }

    /**
     * changes that a door has been opened in the database
     *
     * @param levelNR level number
     * @param doorNR  door number
     */
    public void setDoorOpenedInDB(int levelNR, int doorNR) {

        // Uses the same 'true' text form that saveRoomInDB writes.
        db.execute("UPDATE 'doors' SET opened = 'true' WHERE level =" + levelNR + " AND nr=" + doorNR);
    }

    /**
     * changes whether a door has been marked in the database
     *
     * @param levelNR  level to change
     * @param doorNR   door to change
     * @param marked   true=marked
     * @param markType mark id
     */
    public void setDoorMarkedInDB(int levelNR, int doorNR, boolean marked, int markType) {

        db.execute("UPDATE 'doors' SET marked = '" + marked + "', markType=" + markType + " WHERE level =" + levelNR + " AND nr=" + doorNR);
    }

    /**
     * get a setting
     *
     * @param key id of the setting
     * @return value
     */
    public int getSetting(int key) {
        Result result = db.query("SELECT * FROM 'settings' WHERE key=" + key);
        // A missing key yields 0. For the music state that means "all", which is the default mode.
        if (!result.isEmpty()) {
            result.moveToNext();
            return result.getInt(result.getColumnIndex("value"));
        }
        return 0;
    }

    /**
     * change a setting in the database
     *
     * @param key   id to set
     * @param value to set id to
     */
    public void setSetting(int key, int value) {
        db.execute("UPDATE 'settings' SET value = " + value + " WHERE key=" + key);

        // Keeps the live game renderer's key count in step with the stored value. The renderer may
        // still be null before the game screen has been set up.
        if (key == NUMBEROFKEYSIDENTIFIER) {
            GameRenderer gr = (GameRenderer) gameScreen.renderer;
            if (gr != null) {
                gr.setNumberOfKeys(value);
            }
        }
    }

    /**
     * get saved level from database
     *
     * @param level level to get
     * @return saved Level
     */
    public Level getLevelFromDB(int level) {
        Level l = new Level(level);

        // With no matching rows, the level is returned with no doors.
        Result result = db.query("SELECT * FROM 'doors' WHERE level=" + level);
        while (result.moveToNext()) {
            LadyOrTiger lot = Helper.intToLot(result.getInt(result.getColumnIndex("lot")));
            SignTFR tfr = Helper.intToTfr(result.getInt(result.getColumnIndex("tfr")));
            int id = result.getInt(result.getColumnIndex("nr"));

            boolean locked = false;
            boolean opened = false;
            // The "opened" column holds "opened" for lady doors and "locked" for all others (see
            // saveRoomInDB).
            if (lot == LadyOrTiger.LADY) {
                opened = result.getBool(result.getColumnIndex("opened"));
            } else {
                locked = result.getBool(result.getColumnIndex("opened"));
            }
            boolean marked = result.getBool(result.getColumnIndex("marked"));
            int markType = result.getInt(result.getColumnIndex("markType"));

            int signtype = result.getInt(result.getColumnIndex("signtype"));

            int statement1 = result.getInt(result.getColumnIndex("statement1"));
            int statement2 = result.getInt(result.getColumnIndex("statement2"));
            int statement_lot = result.getInt(result.getColumnIndex("statement_lot"));

            Door door = new Door(lot, tfr, id);
            door.setNr(id);
            door.setOpened(opened);
            door.setLocked(locked);

            door.setMarked(marked);
            door.setMarkType(markType);

            // Only the builder is stored here, and it gets the level. Signs are built after every
            // door has been added to the level.
            SignBuilder signBuilder = new SignBuilder(signtype, statement1, statement2, statement_lot, door, tfr, l);

            door.setSignBuilder(signBuilder);
            l.addDoor(door);
        }

        // meta signs are built after all others
        for (Door d : l.getDoors()) {
            int signType = d.getSignBuilder().getSigntype();
            if (signType != Sign.SINGLE_META_STATEMENT_SIGN && signType != Sign.AND_META_STATEMENT_SIGN && signType != Sign.OR_META_STATEMENT_SIGN) {
                Sign sign = SignBuilder.buildSign(d.getSignBuilder());
                d.setSign(sign);
            }
        }

        // Second pass, so meta signs are built once every other door already has its sign.
        for (Door d : l.getDoors()) {
            int signType = d.getSignBuilder().getSigntype();
            if (signType == Sign.SINGLE_META_STATEMENT_SIGN || signType == Sign.AND_META_STATEMENT_SIGN || signType == Sign.OR_META_STATEMENT_SIGN) {
                Sign sign = SignBuilder.buildSign(d.getSignBuilder());
                d.setSign(sign);
            }
        }

        return l;
    }

    /**
     * check whether a level is in the database
     *
     * @param level level to check
     * @return flag
     */
    public boolean isLevelInDB(int level) {
        Result result = db.query("SELECT * FROM 'doors' WHERE level=" + level);
        return !result.isEmpty();
    }

    /**
     * delete a level from the database
     *
     * @param levelNr level to delete
     */
    public void removeLevelInDb(int levelNr) {
        db.execute("DELETE FROM 'doors' WHERE level = " + levelNr);
    }

    /**
     * reset opened and marked values in database
     *
     * @param levelNr level to change
     */
    public void resetLevelInDb(int levelNr) {
        db.execute("UPDATE 'doors' SET opened = 'false', marked= 'false' WHERE level = " + levelNr);
    }

    /**
     * get column int value
     *
     * @param level      level number
     * @param columnname statistical column
     * @return value
     */
    public int getColumnValue(int level, String columnname) {

        Result result = db.query("SELECT * FROM 'levels' WHERE level=" + level);
        // No row for the level yields 0.
        if (!result.isEmpty()) {
            result.moveToNext();
            return result.getInt(result.getColumnIndex(columnname));
        }
        return 0;
    }


    /**
     * get column boolean value
     *
     * @param level      level number
     * @param columnname statistical column
     * @return value
     */
    public boolean getBoolColumnValue(int level, String columnname) {
        Result result = db.query("SELECT * FROM 'levels' WHERE level=" + level);

        // No row for the level yields false.
        if (!result.isEmpty()) {
            result.moveToNext();
            return result.getBool(result.getColumnIndex(columnname));
        }
        return false;
    }

    /**
     * increase column value
     *
     * @param columnname statistical column
     * @param level      level number
     */
    public void increaseColumnValue(String columnname, int level) {
        // Read and write are separate queries. If the level has no row, the read gives 0 and the
        // UPDATE changes nothing.
        int newInt = getColumnValue(level, columnname) + 1;
        setColumnIntValue(level, columnname, newInt);
    }

    /**
     * change column int value
     *
     * @param level      level number
     * @param columnname statistical column to change
     * @param value      to set column to
     */
    public void setColumnIntValue(int level, String columnname, int value) {
        // columnname goes into the statement as a column name, so it has to name a column of
        // 'levels'.
        db.execute("UPDATE 'levels' SET " + columnname + "=" + value + " WHERE level=" + level);
    }

    /**
     * change column boolean status
     *
     * @param level      level number
     * @param columnname statistical column to change
     * @param value      to set column to
     */
    public void setColumnBoolValue(int level, String columnname, boolean value) {
        db.execute("UPDATE 'levels' SET " + columnname + "='" + value + "' WHERE level=" + level);
    }

    /**
     * create app
     */
    @Override
    public void create() {
        // Read before any audio is created, so the stored mode decides what starts playing below.
        musicState = getSetting(MUSICSTATEIDENTIFIER);
        mute = musicState == 2;

        //ist das Seitenverhältnis 16:9 ?
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        // The screen is split into 100 units each way. At 1280x720, ppuX is 12.8 and ppuY is 7.2.
        ppuX = width / 100f;
        ppuY = height / 100f;
        // Picks the layout whose ratio is closer. At 800x480 (1.667), the distance to 16:9 is
        // 0.111 and to 3:2 is 0.167, so the 16:9 layout is used. A 4:3 screen gets the 3:2 layout.
        float quotient = (float) width / height;
        float diff16_9 = Math.abs(quotient - 16f / 9f);
        float diff3_2 = Math.abs(quotient - 3f / 2f);
        if (diff16_9 < diff3_2) {
            DrawableDoor.HEIGHT = 76f;
            DrawableDoor.WIDTH = 30f;
            DrawableDoor.DISTANCE = 2.5f;
            IVYHEIGHT = 24f;
            IS16_9 = true;
        } else {
            DrawableDoor.HEIGHT = 75f;
            DrawableDoor.WIDTH = 31.333f;
            DrawableDoor.DISTANCE = 1.5f;
            IVYHEIGHT = 27f;
        }
        atlas = new TextureAtlas(Gdx.files.internal("images/textures-default.pack"));
        // Caps the ivy height at the pixel height of the "ivy" region.
        IVYHEIGHT = Math.min(IVYHEIGHT, atlas.findRegion("ivy").getRegionHeight());

        int atlasWidth;
        // Chooses the packed atlas by screen width. A width of 900 uses the 800 pack, and 1152 or
        // more uses the 1280 pack.
        if (width < 640) {
            atlasWidth = 480;
        } else if (width < 912) {
            atlasWidth = 800;
        } else if (width < 1152) {
            atlasWidth = 1024;
        } else {
            atlasWidth = 1280;
        }
        sizeAtlas = new TextureAtlas(Gdx.files.internal("images/textures-" + atlasWidth + ".pack"));

        gameScreen = new GameScreen(this);
        levelScreen = new LevelScreen(this);
        signScreen = new SignScreen(this);
        mainScreen = new MainScreen(this);
        startScreen = new StartScreen(this);

        fontMap = new HashMap<Integer, BitmapFont>();
        soundMap = new HashMap<String, Sound>();

        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.ogg"));
        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/background_menu.mp3"));
        backgroundMusic.setLooping(true);
        // The menu music plays only once, while the background music loops.
        menuMusic.setLooping(false);

        // Menu music is silent only when muted (2). Background music plays only in state 0.
        if (musicState != 2) {
            menuMusic.play();
        }
        if (musicState == 0) {
            backgroundMusic.play();
        }

        setScreen(startScreen);
        // Called after the start screen is set as the current screen.
        startScreen.setEverythingLoaded();

    }

    /**
     * called from startscreen to load everything
     */
    public void setUp() {
        if (!isSetUp) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadFontsAndSounds();
                }
            }).run();
        }
    }

    /**
     * load fonts and sounds
     */
    public void loadFontsAndSounds() {
        // Guards against building fonts and sounds twice. The flag is set either way.
        if (!isSetUp) {

            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + font));
            int height = Gdx.graphics.getHeight();
            // Each key is the divisor of the screen height. At a height of 720, key 12 gives 60
            // px, key 15 gives 48 px and key 27 gives 26 px (26.67 truncated).
            fontMap.put(12, generator
                    .generateFont((int) (height * fontScaleFactor / 12.0f)));
            BitmapFont f = generator.generateFont((int) (height * fontScaleFactor / 15.0f));
            // Digits get equal widths, so changing numbers keep the same width.
            f.setFixedWidthGlyphs("0123456789");
            fontMap.put(15, f);
            fontMap.put(27,
                    generator.generateFont((int) (height * fontScaleFactor / 27.0f), "0123456789", false));
            // Key 5 actually uses the divisor 6.5 and holds only "?". At 720 it is 110 px.
            fontMap.put(5,
                    generator.generateFont((int) (height * fontScaleFactor / 6.5f), "?", false));
            // Only the generator is released here. The fonts it produced stay valid until
            // dispose().
            generator.dispose();

            soundMap.put("door-open", Gdx.audio.newSound(Gdx.files.internal("sounds/door-open.ogg")));
            soundMap.put("door-close", Gdx.audio.newSound(Gdx.files.internal("sounds/door-close.ogg")));
            soundMap.put("lady", Gdx.audio.newSound(Gdx.files.internal("sounds/lady.ogg")));
            soundMap.put("tiger", Gdx.audio.newSound(Gdx.files.internal("sounds/tiger.ogg")));
            soundMap.put("button", Gdx.audio.newSound(Gdx.files.internal("sounds/scroll.ogg")));
            soundMap.put("button2", Gdx.audio.newSound(Gdx.files.internal("sounds/button.ogg")));
            soundMap.put("activate", Gdx.audio.newSound(Gdx.files.internal("sounds/activate.ogg")));
            soundMap.put("locked", Gdx.audio.newSound(Gdx.files.internal("sounds/locked.ogg")));
            // "success" reuses the menu music file as a sound.
            soundMap.put("success", Gdx.audio.newSound(Gdx.files.internal("sounds/background_menu.mp3")));
            soundMap.put("unlocked", Gdx.audio.newSound(Gdx.files.internal("sounds/unlocked.mp3")));
            soundMap.put("bridge", Gdx.audio.newSound(Gdx.files.internal("sounds/bridge.ogg")));
            soundMap.put("tick", Gdx.audio.newSound(Gdx.files.internal("sounds/tick.ogg")));
        }
        isSetUp = true;
    }

    /**
     * get Font
     *
     * @param size height of font
     * @return font
     */
    public BitmapFont getFont(int size) {
        BitmapFont f;
        // Sizes not preloaded are generated on first request and cached. getFont(20) at a height
        // of 720 gives 36 px.
        if (fontMap.containsKey(size)) {
            f = fontMap.get(size);
        } else {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + font));
            int height = Gdx.graphics.getHeight();
            fontMap.put(size, generator.generateFont((int) (height * fontScaleFactor / size)));
            generator.dispose();
            f = fontMap.get(size);
        }
        return f;
    }

    /**
     * play sound
     *
     * @param sound sound to play
     */
    public void playSound(String sound) {
        Sound soundToPlay = soundMap.get(sound);

        // Unknown names, and any name before loadFontsAndSounds has run, play nothing.
        if (soundToPlay != null && !mute) {
            soundToPlay.play();
        }


    }

    /**
     * change Screen
     *
     * @param screen ScreenType to change to
     * @param nr     if ScreenType is Play: level number
     */
    public void changeScreen(ScreenType screen, int nr) {
        switch (screen) {
            case MAIN:
                this.setScreen(mainScreen);
                // The start screen is dropped once the main menu is reached.
                startScreen = null;
                break;
            case PLAY:
                gameScreen.initialize(nr);
                this.setScreen(gameScreen);

                break;
            case LEVEL:
                // Rebuilds the level condition map each time before the level screen is shown.
                Helper.createLevelConditionMap(this, true);
                this.setScreen(levelScreen);

                break;
            default:
                break;
        }

    }

    /**
     * set music mode (play sound only)
     */
    public void soundOnly() {
        // Only the background music is paused. Menu music is left as it is.
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
        mute = false;
        musicState = 1;
        // Stores the new mode, so create() restores it on the next start.
        setSetting(MUSICSTATEIDENTIFIER, 1);
    }

    /**
     * set music mode (mute)
     */
    public void mute() {
        // Menu music is silent when muted, as create() leaves it in state 2.
        if (backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
        }
        if (menuMusic.isPlaying()) {
            menuMusic.pause();
        }
        mute = true;
        musicState = 2;
        setSetting(MUSICSTATEIDENTIFIER, 2);
    }

    /**
     * set music mode (play everything)
     */
    public void soundAndMusic() {
        // Background music resumes only if it is not already playing.
        if (!backgroundMusic.isPlaying()) {
            backgroundMusic.play();
        }
        mute = false;
        musicState = 0;
        setSetting(MUSICSTATEIDENTIFIER, 0);
    }

    /**
     * change screen to game screen
     *
     * @param nr               of level to set screen to
     * @param keepCurrentLevel if you want to keep the current level
     */
    public void setLevelScreen(int nr, boolean keepCurrentLevel) {
        if (!keepCurrentLevel) {
            gameScreen.initialize(nr);
        }
        this.setScreen(gameScreen);
    }

    /**
     * change screen to infoscreen
     *
     * @param type             of screen
     * @param level            where to return afterwards
     * @param keepCurrentLevel if you want to keep the current level after this
     * @param newLevel         if you want to generate a new level after this
     * @param isTutorial       is this a tutorial screen
     */
    public void setInfoScreen(int type, int level, boolean keepCurrentLevel, boolean newLevel, boolean isTutorial) {
        signScreen.initialize(type, level, keepCurrentLevel, newLevel, isTutorial);
        this.setScreen(signScreen);
    }

    /**
     * change screen to gameScreen or infoscreen with tutorial initialisation
     *
     * @param introStage    intro stage
     * @param tutorialStage tutorial stage
     * @param isInfoScreen  is this an infoscreen (if not we will go to gamescreen)
     * @param pageNr        number of page (only if it is an info screen)
     */
    public void setTutorialScreen(int introStage, int tutorialStage, boolean isInfoScreen, int pageNr) {
        if (isInfoScreen) {
            signScreen.initializeIntro(introStage, tutorialStage, pageNr);
            this.setScreen(signScreen);
        } else {
            gameScreen.initialize(true, introStage, tutorialStage);
            this.setScreen(gameScreen);
        }

    }

    /**
     * get texture atlas
     *
     * @return texture atlas
     */
    public TextureAtlas getAtlas() {
        return atlas;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.badlogic.gdx.ApplicationListener#dispose()
     */
    @Override
    public void dispose() {
        if (soundMap != null) {
            for (String s : soundMap.keySet()) {
                // Every loaded sound, font, atlas and music is released, and the fields are set
                // to null.
                soundMap.get(s).dispose();
            }
            soundMap = null;
        }
        if (fontMap != null) {
            for (Integer i : fontMap.keySet()) {
                fontMap.get(i).dispose();
            }
            fontMap = null;
        }
        if (sizeAtlas != null) {
            sizeAtlas.dispose();
            sizeAtlas = null;
        }
        if (atlas != null) {
            atlas.dispose();
            atlas = null;
        }
        if (backgroundMusic != null) {
            backgroundMusic.dispose();
            backgroundMusic = null;
        }
        if (menuMusic != null) {
            menuMusic.dispose();
            menuMusic = null;
        }

        // The flag is cleared, so a later loadFontsAndSounds call no longer skips loading.
        isSetUp = false;
    }

    /**
     * get Transactions
     *
     * @return transactions
     */
    public Transactions getTransactions() {
        return transactions;
    }

    /**
     * set Transactions
     *
     * @param transactions Transactions
     */
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    /**
     * get mode of music
     *
     * @return musicState
     */
    public int getMusicState() {
        return musicState;
    }

    /**
     * set mode of music
     *
     * @param musicState musicState
     */
    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    /**
     * get size dependant texture atlas
     *
     * @return size dependant texture atlas
     */
    public TextureAtlas getSizeAtlas() {
        return sizeAtlas;
    }

    /**
     * get LevelScreen
     *
     * @return LevelScreen
     */
    public LevelScreen getLevelScreen() {
        return levelScreen;
    }

    /**
     * get screen width
     *
     * @return width
     */
    public int getWidth() {
        return width;
    }

    /**
     * get screen height
     *
     * @return height
     */
    public int getHeight() {
        return height;
    }

    /**
     * get Advertisements
     *
     * @return Advertisements
     */
    public Advertisements getAds() {
        return ads;
    }

    /**
     * set Advertisements
     *
     * @param ads Advertisements
     */
    public void setAds(Advertisements ads) {
        this.ads = ads;
    }

    /**
     * get remainingTime of level
     *
     * @param nr level nr
     * @return remaining time
     */
    public float getRemainingTime(int nr) {
        Result result = db.query("SELECT remainingTime FROM 'levels' WHERE level=?", String.valueOf(nr));
        // No row for the level yields 0.
        if (!result.isEmpty()) {
            result.moveToNext();
            return result.getFloat(result.getColumnIndex("remainingTime"));
        }
        return 0;
    }

    /**
     * set remainingTime of level
     *
     * @param nr            level nr
     * @param remainingTime remaining time
     */
    public void setRemainingTime(int nr, float remainingTime) {
        db.execute("UPDATE 'levels' SET remainingTime = " + remainingTime + " WHERE level =" + nr);
    }
}
