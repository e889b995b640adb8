/*
 * Holds the settings used to generate one level: its number, door count, min/max doors per TFR
 * label, allowed number of ladies, allowed kinds of normal statements, and min/max counts of
 * normal and meta signs. Level.createLevel decreases the sign count entries for each sign it
 * assigns, so the setters keep a copy and recreate() builds fresh entries from it before each
 * attempt.
 */
package algorithm;

import java.util.Map;

/**
 * Eine Leveldefinition mit welche Level 'erschaffen' werden koennen.
 *
 */
public class LevelConfig {
	//Level (Integer)
	private int nr;
	private int numberOfDoors;
	
	// Parametrisierung für alle Signtfr: Wie viele Türen haben dieses tfrlabel
	//mindestens (min) und hoechstens (max)
	private Map<SignTFR, SignTFRMapEntry> signMap;
	
	//Parametrisierung für Ladyortiger: Wieviele Türen gehoeren zur Loesung
	private SignTFRMapEntry minMaxLadies;

	/**
	 * Live counters that are used up while signs are handed out; they are only valid until the
	 * next recreate().
	 */
	private SignTFRMapEntry minMaxNormalSigns;
	private SignTFRMapEntry minMaxMetaSigns;
	
	/**
	 * Private copies taken in the setters and only read by recreate(), so decreasing the live
	 * entries never changes them.
	 */
	private SignTFRMapEntry minMaxNormalSignsBACKUP;
	private SignTFRMapEntry minMaxMetaSignsBACKUP;
	

	//Liste/Map an erlaubten Aussagen (ohne Meta s)
	private Map<NormalStatementSigns,SignTFRMapEntry> allowedSigns;


	public int getNr() {
		return nr;
	}
	public void setNr(int nr) {
		this.nr = nr;
	}
	public int getNumberOfDoors() {
		return numberOfDoors;
	}
	public void setNumberOfDoors(int numberOfDoors) {
		this.numberOfDoors = numberOfDoors;
	}
	public SignTFRMapEntry getMinMaxLadies() {
		return minMaxLadies;
	}
	public void setMinMaxLadies(SignTFRMapEntry minMaxLadies) {
		this.minMaxLadies = minMaxLadies;
	}
	public SignTFRMapEntry getMinMaxNormalSigns() {
		return minMaxNormalSigns;
	}
	public void setMinMaxNormalSigns(SignTFRMapEntry minMaxNormalSigns) {
		this.minMaxNormalSigns = minMaxNormalSigns;
		// The copy is made here, so recreate() needs both sign setters to have been called first,
		// or the backup is still null.
		this.minMaxNormalSignsBACKUP = new SignTFRMapEntry(minMaxNormalSigns.getMin(), minMaxNormalSigns.getMax()); 
	}
	public SignTFRMapEntry getMinMaxMetaSigns() {
		return minMaxMetaSigns;
	}
	public void setMinMaxMetaSigns(SignTFRMapEntry minMaxMetaSigns) {
		this.minMaxMetaSigns = minMaxMetaSigns;
		this.minMaxMetaSignsBACKUP = new SignTFRMapEntry(minMaxMetaSigns.getMin(), minMaxMetaSigns.getMax());
	}
	public Map<SignTFR, SignTFRMapEntry> getSignMap() {
		return signMap;
	}
	public void setSignMap(Map<SignTFR, SignTFRMapEntry> signMap) {
		this.signMap = signMap;
	}
	
	/**
	 * Replaces the entries rather than resetting them, so any reference fetched earlier keeps its
	 * used-up counts and callers must call the getters again afterwards.
	 */
	public void recreate(){
		minMaxNormalSigns = new SignTFRMapEntry(minMaxNormalSignsBACKUP.getMin(),minMaxNormalSignsBACKUP.getMax() );
		minMaxMetaSigns = new SignTFRMapEntry(minMaxMetaSignsBACKUP.getMin(),minMaxMetaSignsBACKUP.getMax() );

	}
	public Map<NormalStatementSigns,SignTFRMapEntry> getAllowedSigns() {
		return allowedSigns;
	}
	public void setAllowedSigns(
			Map<NormalStatementSigns,SignTFRMapEntry> allowedSigns) {
		this.allowedSigns = allowedSigns;
	}

}
