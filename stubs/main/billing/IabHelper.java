/*
 * STAND-IN for the phone store's in-app billing helper, which cannot be had here. It reaches no
 * store: every purchase is answered unpaid, and only a test's own call to answerPaid makes it
 * answer paid. It keeps the products it sold as the store would: consumables are used up at once,
 * the others stay owned while the helper lives.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IabHelper {

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	/** The stand-in store's products and their prices. */
	private static final Map<String, String> PRICES = new HashMap<String, String>();
	static {
		PRICES.put("singlekey", "0.99 EUR");
		PRICES.put("5keys", "2.99 EUR");
		PRICES.put("20keys", "7.99 EUR");
		PRICES.put("level56", "1.99 EUR");
		PRICES.put("level78", "1.99 EUR");
		PRICES.put("removeads", "1.49 EUR");
	}

	private final Set<String> owned = new HashSet<String>();
	private boolean answerPaid = false;
	private boolean disposed = false;

	public IabHelper(Context context) {
	}

	/** For tests only: the next purchases are answered paid (true) or unpaid (false). */
	public void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void launchPurchaseFlow(Activity activity, String sku, boolean consumable, OnPurchaseFinishedListener listener) {
		boolean paid = answerPaid && !disposed && PRICES.containsKey(sku);
		if (paid && !consumable) {
			owned.add(sku);
		}
		// The listener is called at once, before this method returns, whereas a real store answers
		// only after its own purchase screen has closed.
		listener.onPurchaseFinished(sku, paid);
	}

	public boolean isOwned(String sku) {
		return owned.contains(sku);
	}

	public String getPrice(String sku) {
		String price = PRICES.get(sku);
		return price == null ? "" : price;
	}

	/** No store activity is ever started here, so there is no result of its own to handle. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}
}
