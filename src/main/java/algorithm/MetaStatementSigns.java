/*
 * Kinds of meta sign, with randomMSS drawing one of the three uniformly at random.
 */
package algorithm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

enum MetaStatementSigns{
	SINGLE_META_STATEMENT_SIGN,
	AND_META_STATEMENT_SIGN,
	OR_META_STATEMENT_SIGN;
	
	/**
	 * Cached once, since values() returns a new array on every call.
	 */
	private static final List<MetaStatementSigns> VALUES =
		    Collections.unmodifiableList(Arrays.asList(values()));
		  private static final int SIZE = VALUES.size();
		  private static final Random RANDOM = new Random();

		  public static MetaStatementSigns randomMSS()  {
		    return VALUES.get(RANDOM.nextInt(SIZE));
		  }
}
