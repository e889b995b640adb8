package de.valbelio.ladyortiger;

/**
 * Base of the phone's advertisements: MainActivity sets them up once and resumes them with the
 * activity.
 */
public abstract class AndroidAdvertisements implements Advertisements {

	protected final MainActivity activity;
	protected final AndroidTransactions trans;

	public AndroidAdvertisements(MainActivity activity_, AndroidTransactions trans) {
		this.activity = activity_;
		this.trans = trans;
	}

	public abstract void setUp();

	public abstract void onResume();
}
