/*
 * STAND-IN for the ad network's full-screen (interstitial) ad, which cannot be had here. It
 * reaches no ad server: a loaded ad is a blank one, and showing it only counts the showing.
 */
package ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded = false;
	private int shown = 0;

	public InterstitialAd(Context context) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			shown++;
			loaded = false;
		}
	}

	public int getShownCount() {
		return shown;
	}
}
