/*
 * Platform contract for buying levels and keys, removing ads, looking up prices, opening web pages
 * and linking the game.
 */
package de.valbelio.ladyortiger;

public interface Transactions {

	void openWebPage(String url);

	int getKeysBought();

	boolean buyLevel(int level);

	boolean isLevelBought(int num);

	boolean buyKeys(int numKeys);

	String getPrice(String string);

	boolean removeAds();

	boolean areAdsRemoved();

	LotMain getGame();

	void setGame(LotMain game_);
	
}
