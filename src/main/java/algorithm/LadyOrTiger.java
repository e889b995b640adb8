package algorithm;

import de.valbelio.ladyortiger.LanguagesManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Enum, welches Wert der Türen beschreibt (Lady/Tiger) bzw. ein Wert für eine
 * Tür-Id in einem Schild
 * 
 */
public enum LadyOrTiger {
	LADY, TIGER;
	private static final List<LadyOrTiger> VALUES = Collections
			.unmodifiableList(Arrays.asList(values()));
	private static final int SIZE = VALUES.size();
	private static final Random RANDOM = new Random();
	/**
	 * Must stay above the string fields, because initializers run in textual order and those
	 * fields read lang.
	 */
	LanguagesManager lang = LanguagesManager.getInstance();
	
	/**
	 * Erstellt einen zufälligen Wert
	 */
	public static LadyOrTiger randomLoT() {
		// Each of the two values is equally likely.
		return VALUES.get(RANDOM.nextInt(SIZE));
	}

	/**
	 * negiert einen Wert
	 */
	public LadyOrTiger negate() {
		return this == LADY ? TIGER : LADY;
	}
	
	/**
	 * Each string is read once, when its constant is created. toString and the other methods never
	 * query lang again.
	 */
	String singleLady = lang.getString("Lady");
	String singleTiger = lang.getString("Tiger");
	String multipleLadies = lang.getString("Ladies");
	String multipleTigers = lang.getString("Tigers");
	String oneLady = lang.getString("OneLady");
	String oneTiger = lang.getString("OneTiger");
	
	
	/**
	 * Gibt den übersetzten Namen des Wertes zurück
	 */
	@Override
	public String toString() {
		return this == LADY ? singleLady : singleTiger;
	}
	
	public String toPluralString() {
		return this == LADY ? multipleLadies : multipleTigers;
	}
	
	public String toOneString() {
		return this == LADY ? oneLady : oneTiger;
	}

}
