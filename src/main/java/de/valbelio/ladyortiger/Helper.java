package de.valbelio.ladyortiger;

import algorithm.LadyOrTiger;
import algorithm.SignTFR;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** This class provides some helper methods like drawScroll() for
 * drawing a scroll with Top, Middle and Bottom for different sizes,
 * and general conversion-methods like tfrToString(...) for SignTFR to
 * String-representation. <br>
 * It also keeps track of which levels are unlocked and which level
 * preconditions are met; while a precondition is not met, the level
 * shows its precondition text instead of its condition text. */
public class Helper
{
	private static Map<Integer, Boolean> levelUnlockedMap = new HashMap<Integer, Boolean>();
	private static Map<Integer, Boolean> levelFirstConditionMap = new HashMap<Integer, Boolean>();
	private static LanguagesManager lang = LanguagesManager.getInstance();
	private static boolean unlockMapFirstFilled = false;
	private static boolean closeTransactionsTab = false;
	
	// translated descriptions of all SignTFR-values, loaded once
	private static Map<SignTFR, String> tfrToStringMap;
	
	/**
	 * This block must stay below the lang field, because static initializers run in textual order
	 * and lang would otherwise still be null here.
	 */
	static
	{
		Map<SignTFR, String> descriptions = new HashMap<SignTFR, String>();
		// put in all SignTFR-Values
		for (SignTFR tfr : SignTFR.getAll())
		{
			// Keys are the enum name plus a suffix, for example TRUE becomes "TRUE_DESCRIPTION".
			descriptions.put(tfr, lang.getString(tfr + "_DESCRIPTION"));
		}
		tfrToStringMap = Collections.unmodifiableMap(descriptions);
	}
	
	public static float getScrollTopHeight(LotMain game, float ppX)
	{
		TextureRegion scrollTop = game.getSizeAtlas().findRegion("scroll-top");
		// The width is fixed at 70 * ppX and the height keeps the region's aspect ratio. For
		// example, a 200x100 region with ppX 2 gives 140 wide and 70 high.
		return 70f * ppX * scrollTop.getRegionHeight() / scrollTop.getRegionWidth();
	}
	
	/* draws a scroll built from the top, middle and bottom regions of the
	 * size atlas, stretched to the given height */
	public static void drawScroll(LotMain game, SpriteBatch batch, float ppX, float ppY, float yPadding, float height)
	{
		TextureRegion scrollTop = game.getSizeAtlas().findRegion("scroll-top");
		TextureRegion scrollBottom = game.getSizeAtlas().findRegion("scroll-bottom");
		TextureRegion scrollMiddle = game.getSizeAtlas().findRegion("scroll-middle");
		float scrollTopHeight = 70f * ppX * scrollTop.getRegionHeight() / scrollTop.getRegionWidth();
		float scrollBottomHeight = 70f * ppX * scrollBottom.getRegionHeight() / scrollBottom.getRegionWidth();
		float scrollMiddleHeight = 70f * ppX * scrollMiddle.getRegionHeight() / scrollMiddle.getRegionWidth();
		/* start right above the bottom part and fill up to the top part;
		 * the middle parts overlap by 1 pixel so no gaps show up */
		for (float i = yPadding + scrollBottomHeight; i <= height + yPadding - scrollTopHeight; i += scrollMiddleHeight - 1f)
		{
			// If height is smaller than the bottom and top together, no middle part is drawn.
			batch.draw(scrollMiddle, 15f * ppX, i, 70f * ppX, scrollMiddleHeight);
		}
		// last but not least draw the top and the bottom
		batch.draw(scrollTop, 15f * ppX, height + yPadding - scrollTopHeight, 70f * ppX, scrollTopHeight);
		batch.draw(scrollBottom, 15f * ppX, yPadding, 70f * ppX, scrollBottomHeight);
		
	}

	public static String intToRoman(int value)
	{
		int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
		String[] numerals = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			for (; value >= values[i]; value -= values[i])
			{
				roman.append(numerals[i]);
			}
		}
		return roman.toString();
	}

	public static String tfrToString(SignTFR tfr)
	{
		// Returns null for any value that getAll() did not supply.
		return tfrToStringMap.get(tfr);
	}

	/**
	 * Checks if the condition of the given level is met, that means the
	 * level is unlocked and can be started
	 * @param gameInstance The current lotMain-Instance
	 * @param level The level that should be checked
	 * @return returns true if the condition is met else false
	 */
	public static boolean isLevelConditionAchieved(LotMain gameInstance, int level)
	{
		boolean result = false;
		if (!unlockMapFirstFilled)
		{
			createLevelConditionMap(gameInstance, true);
		}
		if (levelUnlockedMap.containsKey(level))
		{
			// Levels without an entry count as locked.
			result = levelUnlockedMap.get(level);
		}
		return result;
	}
	
	/**
	 * Checks if the precondition of the given level is met. Levels
	 * without a precondition always count as met.
	 * @param gameInstance The current LotMain-Instance
	 * @param level The level that should be checked
	 * @return return true, if the precondition is met, else false
	 */
	public static boolean isPreConditionAchieved(LotMain gameInstance, int level)
	{
		boolean result = true;
		if (!unlockMapFirstFilled)
		{
			createLevelConditionMap(gameInstance, true);
		}
		if (levelFirstConditionMap.containsKey(level))
		{
			// Levels without an entry count as having their precondition met.
			result = levelFirstConditionMap.get(level);
		}
		return result;
	}
	
	/**
	 * @param gameInstance The current LotMain-instance
	 * @return The number-of-keys setting parameter
	 */
	public static int getNumberOfKeys(LotMain gameInstance)
	{
		return gameInstance.getSetting(LotMain.NUMBEROFKEYSIDENTIFIER);
	}
	
	public static Map<Integer, Boolean> getLevelUnlockedMap()
	{
		// The internal map itself is returned, so changes by callers affect all lookups.
		return levelUnlockedMap;
	}
	
	public static void setCloseTransactionsTab(boolean close)
	{
		closeTransactionsTab = close;
	}
	
	/**
	 * This is a one-shot flag: it reports true once, then resets until set again.
	 */
	public static boolean closeTransactionsTab()
	{
		boolean result = false;
		if (closeTransactionsTab)
		{
			closeTransactionsTab = false;
			result = true;
		}
		return result;
	}
		
	public static void createLevelConditionMap(LotMain gameInstance, boolean updateBackupMap)
	{
		/* close the transaction tab every time the map is rebuilt; also
		 * reset the alpha in the level screen at the end */
		closeTransactionsTab = true;
		// remember whether levels 5 and 7 were already unlocked to play the unlock sound only once
		boolean l56alreadyActivated = true;
		// Both flags start true, so the very first build never plays the unlock sound.
		boolean l78alreadyActivated = true;
		if (unlockMapFirstFilled)
		{
			// Unboxing is safe only after a first fill, since keys 5 and 7 exist from then on.
			l56alreadyActivated = levelUnlockedMap.get(5);
			l78alreadyActivated = levelUnlockedMap.get(7);
		}
		
		// Negative keys use the streak of levels 1 to 4 against the conditions of 2 to 5. For
		// example, key -2 needs a longest streak of at least 5 in level 1.
		levelUnlockedMap.put(-2, gameInstance.getColumnValue(1, "longeststreak") >= getLevelConditionInt(2));
		levelUnlockedMap.put(-3, gameInstance.getColumnValue(2, "longeststreak") >= getLevelConditionInt(3));
		levelUnlockedMap.put(-4, gameInstance.getColumnValue(3, "longeststreak") >= getLevelConditionInt(4));
		levelUnlockedMap.put(-5, gameInstance.getColumnValue(4, "longeststreak") >= getLevelConditionInt(5));
		
		// level 0 is always unlocked
		levelUnlockedMap.put(0, true);
		
		// levels 1 to 5 need a win in the previous entry
		levelUnlockedMap.put(1, gameInstance.getColumnValue(0, "wins") == 1);
		levelUnlockedMap.put(2, gameInstance.getColumnValue(-1, "wins") == 1);
		levelUnlockedMap.put(3, gameInstance.getColumnValue(-2, "wins") == 1);
		levelUnlockedMap.put(4, gameInstance.getColumnValue(-3, "wins") == 1);
		boolean achieved = gameInstance.getColumnValue(-4, "wins") == 1;
		levelUnlockedMap.put(5, achieved);
		// Only levels 5 to 8 get an entry here, so every other level counts as having its
		// precondition met.
		levelFirstConditionMap.put(5, achieved);
		// levels 6 to 8 need a long enough streak in the previous level
		achieved = gameInstance.getColumnValue(5, "longeststreak") >= getLevelConditionInt(6);
		levelUnlockedMap.put(6, achieved);
		levelFirstConditionMap.put(6, achieved);
		achieved = gameInstance.getColumnValue(6, "longeststreak") >= getLevelConditionInt(7);
		levelUnlockedMap.put(7, achieved);
		levelFirstConditionMap.put(7, achieved);
		achieved = gameInstance.getColumnValue(7, "longeststreak") >= getLevelConditionInt(8);
		levelUnlockedMap.put(8, achieved);
		levelFirstConditionMap.put(8, achieved);
		// and finally level 9
		boolean isLastRoomUnlocked = true;
		// Level 0 is skipped, and after the first level below the threshold of 20 the result stays
		// false.
		for (int i=0; i<9; i++)
		{
			// levels 1 to 8 all need a streak of at least the level 9 condition
			if (isLastRoomUnlocked && i > 0)
			{
				if (gameInstance.getColumnValue(i, "longeststreak") >= getLevelConditionInt(9))
				{
					isLastRoomUnlocked = true;
				}
				else
				{
					isLastRoomUnlocked = false;
				}
			}
		}
		levelUnlockedMap.put(9, isLastRoomUnlocked);
		// The sound plays only when level 5 or 7 changes from locked to unlocked during this
		// rebuild.
		if ((!l56alreadyActivated && levelUnlockedMap.get(5)) || (!l78alreadyActivated && levelUnlockedMap.get(7)))
		{
			gameInstance.playSound("unlocked");
		}
		gameInstance.getLevelScreen().resetAlpha();
		// Set last, so the lazy first build in the query methods runs only once; later rebuilds
		// must be triggered explicitly.
		unlockMapFirstFilled = true;
	}
	
	/**
	 * This mapping is the inverse of intToTfr; unknown values give -1.
	 */
	public static int tfrToInt(SignTFR tfr)
	{
		int result;
		
		switch (tfr)
		{
			case ALL_OR_NONE:
				result = 0;
				break;
			case FALSE:
				result = 1;
				break;
			case ONLY_ONE:
				result = 2;
				break;
			case TRUE:
				result = 3;
				break;
			case TRUE_IF_LADY:
				result = 4;
				break;
			case TRUE_IF_TIGER:
				result = 5;
				break;
			default:
				result = -1;
				break;
		}
		return result;
	}
	
	public static SignTFR intToTfr(int tfr)
	{
		SignTFR result;
		switch (tfr)
		{
			case 3 :
				result = SignTFR.TRUE;
				break;
			case 2 : 
				result = SignTFR.ONLY_ONE;
				break;
			case 1 :
				result = SignTFR.FALSE;
				break;
			case 0 : 
				result = SignTFR.ALL_OR_NONE;
				break;
			case 4 : 
				result = SignTFR.TRUE_IF_LADY;
				break;
			case 5 :
				result = SignTFR.TRUE_IF_TIGER;
				break;
			default :
				// Numbers outside 0 to 5 give null.
				result = null;
				break;
		}
		return result;
	}
	
	public static int lotToInt(LadyOrTiger lot)
	{
		// Everything that is not LADY, including null, maps to 1.
		return lot == LadyOrTiger.LADY ? 0 : 1; 
	}
	
	public static LadyOrTiger intToLot(int lot)
	{
		// Any number other than 0 gives TIGER.
		return lot == 0 ? LadyOrTiger.LADY : LadyOrTiger.TIGER;
	}
	
	public static String getLevelCondition(int level)
	{
		
		// while a known precondition is not met, show the precondition text instead
		
		return levelFirstConditionMap.containsKey(level) && !levelFirstConditionMap.get(level) ? lang.getString("Level" + level + "PreCondition") : lang.getString("Level" + level + "Condition");
	}
	
	public static int getLevelConditionInt(int i)
	{
		int conditionInt = 0;
		switch (i) 
		{
			case 2 :
				conditionInt = 5;
				break;
			case 3 :
				conditionInt = 10;
				break;
			case 9 :
				conditionInt = 20;
				break;
			case 4 :
			case 5 : 
			case 6 : 
			case 7 : 
			case 8 : 
				conditionInt = 15;
				break;
			// Other levels need 0, so any streak satisfies them.
			default :
				break;
		}
		return conditionInt;
	}
}
