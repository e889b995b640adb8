/*
 * Kinds of normal statement a door can carry; the level settings map each kind to allowed counts,
 * and randomNSS draws one of the seven uniformly.
 */
package algorithm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum NormalStatementSigns {
	AND_STATEMENT_SIGN,
	DIFF_AND_STATEMENT_SIGN,
	DIFF_OR_STATEMENT_SIGN,
	SINGLE_STATEMENT_SIGN,
	OR_STATEMENT_SIGN, 
	NUMBER_STATEMENT_SIGN,
	MIN_NUMBER_STATEMENT_SIGN;
	
	private static final List<NormalStatementSigns> VALUES =
			Collections.unmodifiableList(Arrays.asList(values()));
	private static final int SIZE = VALUES.size();
	private static final Random RANDOM = new Random();
	
	public static NormalStatementSigns randomNSS()  {
		return VALUES.get(RANDOM.nextInt(SIZE));
	}
}
