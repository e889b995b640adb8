package de.valbelio.ladyortiger;

import android.content.Intent;
import android.net.Uri;

import billing.IabHelper;

/**
 * Purchases through the store's in-app billing helper, and links to the store and to facebook.
 * A paid purchase of keys adds them to the keys setting; a paid purchase of keys or of a level
 * closes the buy panel.
 */
public class AndroidTransactions implements Transactions {

	private static final String MARKET_PAGE = "market://details?id=de.valbelio.ladyortiger";
	private static final String FB_PAGE = "https://www.facebook.com/sharer/sharer.php?u="
			+ Uri.encode("https://play.google.com/store/apps/details?id=de.valbelio.ladyortiger");
	private static final String REMOVE_ADS = "removeads";

	IabHelper mHelper;
	private final MainActivity activity;
	private LotMain game;
	private int keysBought = 0;

	public AndroidTransactions(MainActivity activity) {
		this.activity = activity;
		mHelper = new IabHelper(activity);
	}

	@Override
	public void openWebPage(String url) {
		String page = "fb".equals(url) ? FB_PAGE : MARKET_PAGE;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
	}

	@Override
	public int getKeysBought() {
		return keysBought;
	}

	@Override
	public boolean buyLevel(int level) {
		return purchase(levelSku(level), false, new Runnable() {
			@Override
			public void run() {
				Helper.setCloseTransactionsTab(true);
			}
		});
	}

	@Override
	public boolean isLevelBought(int num) {
		return mHelper.isOwned(levelSku(num));
	}

	@Override
	public boolean buyKeys(final int numKeys) {
		String sku = numKeys == 1 ? "singlekey" : numKeys == 5 ? "5keys" : numKeys == 20 ? "20keys" : null;
		if (sku == null) {
			return false;
		}
		return purchase(sku, true, new Runnable() {
			@Override
			public void run() {
				keysBought += numKeys;
				game.setSetting(LotMain.NUMBEROFKEYSIDENTIFIER, game.getSetting(LotMain.NUMBEROFKEYSIDENTIFIER) + numKeys);
				Helper.setCloseTransactionsTab(true);
			}
		});
	}

	@Override
	public String getPrice(String sku) {
		return mHelper.getPrice(sku);
	}

	@Override
	public boolean removeAds() {
		return purchase(REMOVE_ADS, false, new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public boolean areAdsRemoved() {
		return mHelper.isOwned(REMOVE_ADS);
	}

	@Override
	public LotMain getGame() {
		return game;
	}

	@Override
	public void setGame(LotMain game_) {
		game = game_;
	}

	public void dispose() {
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	/**
	 * Rooms V and VI are sold together, and so are VII and VIII.
	 */
	private static String levelSku(int level) {
		return level == 5 || level == 6 ? "level56" : "level78";
	}

	/**
	 * Runs onPaid only for a paid answer and tells whether the purchase was paid.
	 */
	private boolean purchase(String sku, boolean consumable, final Runnable onPaid) {
		final boolean[] bought = { false };
		mHelper.launchPurchaseFlow(activity, sku, consumable, new IabHelper.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(String sku, boolean paid) {
				bought[0] = paid;
				if (paid) {
					onPaid.run();
				}
			}
		});
		return bought[0];
	}
}
