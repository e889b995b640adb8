/*
 * Android advertisement provider whose setup, resume and ad display hooks do nothing; construction
 * only hands the activity and transactions to the parent.
 */
package de.valbelio.ladyortiger;

public class StartAppAdvertisements extends AndroidAdvertisements {

    public StartAppAdvertisements(MainActivity activity_, AndroidTransactions trans) {

        super(activity_, trans);
    }

    @Override
    public void setUp() {}

    @Override
    public void onResume() {
    }

    @Override
    public void showAd() {
    }
}
