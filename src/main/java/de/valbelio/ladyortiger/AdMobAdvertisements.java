package de.valbelio.ladyortiger;

import ads.InterstitialAd;

/**
 * Full-screen ads between rooms: one is loaded in advance and shown when the game asks, on the
 * activity's thread, unless the ads have been removed.
 */
public class AdMobAdvertisements extends AndroidAdvertisements {

	InterstitialAd interstitial;

	public AdMobAdvertisements(MainActivity activity_, AndroidTransactions trans) {
		super(activity_, trans);
	}

	@Override
	public void setUp() {
		interstitial = new InterstitialAd(activity);
		interstitial.loadAd();
	}

	@Override
	public void onResume() {
		if (!interstitial.isLoaded()) {
			interstitial.loadAd();
		}
	}

	@Override
	public void showAd() {
		if (trans.areAdsRemoved()) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				interstitial.loadAd();
			}
		});
	}
}
