package algorithm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Ways how signs can be filled with statements.
 *
 */
public enum SignTFR {
    /**
     * Statement is supposed to be true.
     */
    TRUE,
    /**
     * Statement is supposed to be false.
     */
    FALSE,
    ONLY_ONE,
    ALL_OR_NONE,
    TRUE_IF_LADY,
    TRUE_IF_TIGER;

    /**
     * Holds the constants in declaration order. Because the list is unmodifiable, callers of
     * getAll cannot alter it.
     */
    private static final List<SignTFR> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    /**
     * to be used during the automatic generation of levels
     * @return      random truth table
     */
    public static SignTFR randomTFR()  {
    	
        return VALUES.get(RANDOM.nextInt(SIZE));

    }

    /**
     * to be used during the automatic generation of levels excluding TRUE and FALSE
     * @return      difficult truth table
     */
    public static SignTFR difficultTFR(){
    	// This is rejection sampling. Four of the six values are accepted, so each draw succeeds
    	// with probability 2/3, about 1.5 draws on average. The loop needs at least one constant
    	// other than TRUE and FALSE, or it never ends.
    	SignTFR retVal = VALUES.get(RANDOM.nextInt(SIZE));
    	while(retVal == TRUE || retVal == FALSE){
    		retVal = VALUES.get(RANDOM.nextInt(SIZE));
    	}
		return retVal;
    }
    
    /**
     * to be used when a filter needs to access all {@link SignTFR}. 
     * @return      List containing all {@link SignTFR}.
     */
    public static List<SignTFR> getAll(){
    	return VALUES;
    }
}
