package de.valbelio.ladyortiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import algorithm.Door;
import algorithm.LadyOrTiger;
import algorithm.Level;

import android.content.Intent;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static {
		// libGDX 0.9.9 has no Arm natives; nothing here draws.
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MainActivity activity;
	private LotMain game;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = (LotMain) activity.getApplicationListener();
	}

	@Test
	public void startsTheGameWithItsServices() {
		assertSame(game, activity.trans.getGame());
		assertTrue(activity.ads instanceof AdMobAdvertisements);
	}

	@Test
	public void aSavedLevelReadsBackEqual() {
		// room VII always has meta signs: 8 doors, at most 7 normal signs
		Level level = Level.createLevel(LevelHelper.getConfig(7, 20));
		Door lady = null;
		Door tiger = null;
		for (Door d : level.getDoors()) {
			if (d.getType() == LadyOrTiger.LADY) {
				lady = d;
			} else {
				tiger = d;
			}
		}
		lady.setOpened(true);
		tiger.setLocked(true);
		level.getDoors().get(0).switchMarked();
		level.getDoors().get(1).switchMarked();
		level.getDoors().get(1).switchMarked();

		game.saveLevelInDB(level);
		assertTrue(game.isLevelInDB(7));
		Level loaded = game.getLevelFromDB(7);

		assertEquals(level, loaded);
		boolean meta = false;
		for (Door d : level.getDoors()) {
			Door l = loaded.getNrDoor(d.getNr());
			assertEquals(d.isLocked(), l.isLocked());
			assertEquals(d.isMarked(), l.isMarked());
			assertEquals(d.getSign().evaluate(), l.getSign().evaluate());
			meta |= l.getSign().getSigntype() >= 7;
		}
		assertTrue(meta);

		game.resetLevelInDb(7);
		for (Door d : game.getLevelFromDB(7).getDoors()) {
			assertFalse(d.isOpened() || d.isLocked() || d.isMarked());
		}
		game.removeLevelInDb(7);
		assertFalse(game.isLevelInDB(7));
	}

	@Test
	public void keepsLevelStatisticsAndSettings() {
		game.increaseColumnValue("wins", 3);
		game.increaseColumnValue("wins", 3);
		game.setColumnIntValue(3, "longeststreak", 7);
		game.setColumnIntValue(-4, "wins", 1);
		game.setRemainingTime(6, 12.7f);
		game.setSetting(1, 1);
		game.setSetting(3, -1);

		assertEquals(2, game.getColumnValue(3, "wins"));
		assertEquals(0, game.getColumnValue(3, "losses"));
		assertEquals(7, game.getColumnValue(3, "longeststreak"));
		assertEquals(1, game.getColumnValue(-4, "wins"));
		assertEquals(12.7f, game.getRemainingTime(6), 0f);
		assertEquals(1, game.getSetting(1));
		assertEquals(-1, game.getSetting(3));
	}

	@Test
	public void unpaidPurchasesChangeNothingAndAPaidOneCounts() {
		AndroidTransactions trans = activity.trans;
		int keys = game.getSetting(LotMain.NUMBEROFKEYSIDENTIFIER);
		Helper.closeTransactionsTab();

		assertFalse(trans.buyKeys(5));
		assertFalse(trans.buyLevel(5));
		assertFalse(trans.removeAds());
		assertEquals(keys, game.getSetting(LotMain.NUMBEROFKEYSIDENTIFIER));
		assertEquals(0, trans.getKeysBought());
		assertFalse(trans.isLevelBought(5) || trans.areAdsRemoved() || Helper.closeTransactionsTab());

		trans.mHelper.answerPaid(true);
		assertTrue(trans.removeAds());
		assertTrue(trans.areAdsRemoved());
		assertTrue(trans.buyLevel(6));
		assertTrue(trans.isLevelBought(5) && !trans.isLevelBought(7));
		assertTrue(Helper.closeTransactionsTab());
	}

	@Test
	public void adsStopOnceRemoved() {
		AdMobAdvertisements ads = (AdMobAdvertisements) activity.ads;
		ads.showAd();
		assertEquals(1, ads.interstitial.getShownCount());

		activity.trans.mHelper.answerPaid(true);
		activity.trans.removeAds();
		ads.showAd();
		assertEquals(1, ads.interstitial.getShownCount());
	}

	@Test
	public void linksOpenTheStoreAndFacebook() {
		activity.trans.openWebPage("market");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());

		activity.trans.openWebPage("fb");
		assertEquals("www.facebook.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
	}
}
