package de.valbelio.ladyortiger;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One goal of the achievements list: a counter that unlocks the achievement once it reaches the
 * goal. Counter and unlocked state are kept in the settings table, two keys per achievement.
 */
public class Achievement {

	/** Settings key of the first achievement's counter; its unlocked flag is the next key. */
	public static final int FIRST_SETTING = 10;

	/** Kind, goal and, for time kinds, the seconds left that a won time trial needs. */
	private static final Object[][] GOALS = {
			{ Achievements.LADIES_TOTAL, 10, 0 }, { Achievements.LADIES_TOTAL, 100, 0 },
			{ Achievements.LADIES_STREAK, 10, 0 }, { Achievements.LADIES_STREAK, 30, 0 },
			{ Achievements.TIGERS_TOTAL, 5, 0 }, { Achievements.TIGERS_TOTAL, 50, 0 },
			{ Achievements.CHAMBERS_STREAK, 5, 0 }, { Achievements.CHAMBERS_STREAK, 20, 0 },
			{ Achievements.CHAMBERS_TOTAL, 25, 0 }, { Achievements.CHAMBERS_TOTAL, 100, 0 },
			{ Achievements.TIME_STREAK, 1, 20 }, { Achievements.TIME_STREAK, 3, 10 },
			{ Achievements.SPECIAL_ALLSIGNS, 1, 0 }, { Achievements.SPECIAL_FB, 1, 0 },
			{ Achievements.SPECIAL_CHRISTMAS, 1, 0 } };

	public static final int COUNT = GOALS.length;

	/** Rows of the list, in units of the screen height: where the first starts and each's height. */
	private static final float FIRST_ROW = 35f;
	private static final float ROW_HEIGHT = 16f;

	public static boolean created = false;

	/** While set, reaching a goal unlocks without the popup. */
	public static boolean blockRendering = false;

	private static List<Achievement> achievements = new ArrayList<Achievement>();

	private final LotMain game;
	private final Achievements type;
	private final int goal;
	private final int threshold;
	private final int setting;
	private int currentValue;
	private boolean unlocked;

	/** Top of this achievement's row in the list, in pixels from the bottom, and its height. */
	public float yPos;
	public float height;

	private Achievement(LotMain game, Achievements type, int goal, int threshold, int setting) {
		this.game = game;
		this.type = type;
		this.goal = goal;
		this.threshold = threshold;
		this.setting = setting;
		currentValue = game.getSetting(setting);
		unlocked = game.getSetting(setting + 1) == 1;
	}

	/**
	 * Builds the list from what is stored and lays out its rows, one below the other.
	 */
	public static void createAchievements(LotMain game, MainRenderer renderer) {
		achievements = new ArrayList<Achievement>();
		float y = LotMain.height - FIRST_ROW * LotMain.ppuY;
		for (int i = 0; i < COUNT; i++) {
			Achievement a = new Achievement(game, (Achievements) GOALS[i][0], (Integer) GOALS[i][1], (Integer) GOALS[i][2],
					FIRST_SETTING + 2 * i);
			a.yPos = y;
			a.height = ROW_HEIGHT * LotMain.ppuY;
			y -= a.height + 2 * LotMain.ppuX;
			achievements.add(a);
		}
		created = true;
		// lets the main screen count what was reached before the list existed
		MainScreen.updateAchievements = true;
	}

	public static List<Achievement> all() {
		return achievements;
	}

	public static List<Achievement> getByType(Achievements type) {
		return getByType(Collections.singletonList(type));
	}

	public static List<Achievement> getByType(List<Achievements> types) {
		List<Achievement> result = new ArrayList<Achievement>();
		for (Achievement a : achievements) {
			if (types.contains(a.type)) {
				result.add(a);
			}
		}
		return result;
	}

	public void increaseCurrentValue() {
		if (currentValue < goal) {
			currentValue++;
			game.setSetting(setting, currentValue);
		}
		if (currentValue >= goal && !unlocked) {
			unlocked = true;
			game.setSetting(setting + 1, 1);
			if (!blockRendering) {
				AchievementRenderer.popUp(this);
			}
		}
	}

	public void resetCurrentValue() {
		currentValue = 0;
		game.setSetting(setting, 0);
	}

	public int getThreshold() {
		return threshold;
	}

	public String getName() {
		return text("Name");
	}

	/**
	 * The achievement's text of the given part ("Name" or "Description").
	 */
	String text(String part) {
		return LanguagesManager.getInstance().getString("Achievement_" + type + "_" + goal + "_" + part);
	}

	/**
	 * Draws this row of the achievements overlay: name, description with progress, a tick once
	 * unlocked, and for time kinds a clock with the seconds needed.
	 */
	public void draw(MainRenderer r, float yOffset) {
		float icon = 6.7f * r.ppX;
		float x = 21f * r.ppX;
		float width = r.width - 42f * r.ppX - 2f * icon;
		float top = yPos + yOffset;
		r.aFont.drawWrapped(r.textBatch, getName(), x, top, width, BitmapFont.HAlignment.LEFT);
		r.aSmallFont.drawWrapped(r.textBatch, text("Description") + " (" + currentValue + "/" + goal + ")", x,
				top - r.aFont.getLineHeight(), width, BitmapFont.HAlignment.LEFT);
		if (threshold > 0) {
			r.textBatch.draw(r.buttonTime, x + width, top - icon, icon, icon);
			r.aSmallFont.drawWrapped(r.textBatch, "" + threshold, x + width, top - (icon - r.aSmallFont.getCapHeight()) / 2f, icon,
					BitmapFont.HAlignment.CENTER);
		}
		if (unlocked) {
			r.textBatch.draw(r.checkedTexture, x + width + icon, top - icon, icon, icon);
		}
	}
}
