package de.valbelio.ladyortiger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Achievement.blockRendering = false;
		AchievementRenderer.show = false;
		MainScreen.updateAchievements = false;
		Achievement.createAchievements((LotMain) activity.getApplicationListener(), null);
	}

	private static Achievement first(Achievements type) {
		return Achievement.getByType(type).get(0);
	}

	@Test
	public void reachingTheGoalUnlocksOnceWithThePopup() {
		assertTrue(Achievement.created && MainScreen.updateAchievements);
		Achievement streak = first(Achievements.CHAMBERS_STREAK);
		for (int i = 1; i < 5; i++) {
			streak.increaseCurrentValue();
		}
		assertFalse(AchievementRenderer.show);
		streak.increaseCurrentValue();
		assertTrue(AchievementRenderer.show);

		AchievementRenderer.show = false;
		streak.increaseCurrentValue();
		assertFalse(AchievementRenderer.show);
	}

	@Test
	public void progressAndUnlockingSurviveARestart() {
		for (int i = 1; i < 5; i++) {
			first(Achievements.TIGERS_TOTAL).increaseCurrentValue();
		}
		Achievement.createAchievements(new LotMain(activity.db, activity.trans, activity.ads), null);
		first(Achievements.TIGERS_TOTAL).increaseCurrentValue();
		assertTrue(AchievementRenderer.show);

		AchievementRenderer.show = false;
		Achievement.createAchievements(new LotMain(activity.db, activity.trans, activity.ads), null);
		first(Achievements.TIGERS_TOTAL).increaseCurrentValue();
		assertFalse(AchievementRenderer.show);
	}

	@Test
	public void aLossResetsAStreak() {
		Achievement ladies = first(Achievements.LADIES_STREAK);
		for (int i = 1; i < 10; i++) {
			ladies.increaseCurrentValue();
		}
		ladies.resetCurrentValue();
		ladies.increaseCurrentValue();
		assertFalse(AchievementRenderer.show);
	}

	@Test
	public void blockedRenderingUnlocksWithoutThePopup() {
		Achievement.blockRendering = true;
		first(Achievements.SPECIAL_ALLSIGNS).increaseCurrentValue();
		Achievement.blockRendering = false;
		assertFalse(AchievementRenderer.show);
		first(Achievements.SPECIAL_ALLSIGNS).increaseCurrentValue();
		assertFalse(AchievementRenderer.show);
	}

	@Test
	public void everyAchievementHasItsTexts() {
		assertTrue(Achievement.all().size() == Achievement.COUNT);
		for (Achievement a : Achievement.all()) {
			assertFalse(a.text("Name").startsWith("Achievement_"));
			assertFalse(a.text("Description").startsWith("Achievement_"));
		}
	}
}
