/*
 * Android entry activity. It builds the transaction, database and advertisement helpers, hands all
 * three to LotMain and starts the libGDX application. It then forwards lifecycle events: resume
 * goes to the ads, purchase results go to the transaction helper, and destroy closes the database
 * and disposes the transactions.
 */
package de.valbelio.ladyortiger;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {
	
	AndroidAdvertisements ads;
	DatabaseAndroid db;
	AndroidTransactions trans;	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		
		trans = new AndroidTransactions(this);
		db = new DatabaseAndroid(this.getBaseContext());
		
		// Devices below API level 9 get one advertisement class and newer ones the other; both
		// receive the transaction helper.
		if( Build.VERSION.SDK_INT < 9) {
			ads = new StartAppAdvertisements(this, trans);
		}
		else{
			ads = new AdMobAdvertisements(this, trans);
		}
		ads.setUp();
		
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = false;
        // Keeps the display awake while the game runs.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initialize(new LotMain(db, trans,ads), cfg);

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (trans.mHelper != null && !trans.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	ads.onResume();
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	db.close();
        trans.dispose();
   
    }
}
