package algorithm;

import java.util.Random;

/** Sign that comprises <i>two {@link Sign}s</i>, referencing
 * that the first must not be <i>true</i> iff the second is <i>true</i>.
 *
 */
public class OrMetaStatementSign extends Sign {

    /**
     * Door whose sign is referenced first.
     */
    private Door statementDoor1;
    /**
     * Door whose sign is referenced second.
     */
    private Door statementDoor2;

    /**
     * Meta signs quote signs, so this count is reported through getNumberOfStatementSigns, while
     * getNumberOfStatementDoors returns 0.
     */
    private final int NUMBER_OF_STATEMENT_SIGNS = 2;

    /**
     * Constructor.
     * @param sDoor     door the statement will be behind
     * @param tfr       table of truth for the meta sign
     * @param level     level the sign belongs to
     */
    OrMetaStatementSign(Door sDoor, SignTFR tfr, Level level){
        super(sDoor, tfr, level);
        this.type = SignType.META;
    }

    /**
     * Constructor with given statement doors.
     * @param sDoor     door the statement will be behind
     * @param tfr       table of truth for the meta sign
     * @param level     level the sign belongs to
     * @param sd1       first statement sign
     * @param sd2       second statement sign
     */
    OrMetaStatementSign(Door sDoor, SignTFR tfr, Level level, Door sd1, Door sd2) {
        super(sDoor, tfr, level);
        this.statementDoor1 = sd1;
        this.statementDoor2 = sd2;
        this.type = SignType.META;
    }

    /**
     * Evaluates whether or not this statement is true
     */
    @Override
    public boolean evaluate() {
    		 
    	// True when exactly one of the two referenced signs evaluates true. Both doors must be set
    	// and must carry a sign, or this throws a NullPointerException.
    	return  (statementDoor1.getSign().evaluate()) ^ (statementDoor2.getSign().evaluate());
                
    }

    @Override
    public boolean fillWithTrueStatement() {
    	return true;        
    }

    @Override
    public boolean fillWithFalseStatement() {
    	return true;
    }

    private static Random random = new Random();
    @Override
    public void fillRandom() {
        // Random.nextInt throws IllegalArgumentException when the level has no normal-sign doors.
        // Any doors already set are overwritten.
        this.statementDoor1 = level.getNormalSignDoors().get(random.nextInt(level.getNormalSignDoors().size()));
        // The second door comes from the overload that is given the first door.
        this.statementDoor2 = level.getNormalSignDoors(statementDoor1).get(random.nextInt(level.getNormalSignDoors(statementDoor1).size()));
    }

    @Override
    public int getNumberOfStatementDoors() {
        return 0;
    }

    public int getNumberOfStatementSigns() {
        return NUMBER_OF_STATEMENT_SIGNS;
    }

    @Override
    public String toString() {
        return lang.getString("ORMETA", statementDoor1.getRomanNr(), statementDoor2.getRomanNr(), lang.getString("true"));
    }

	@Override
	public int getStatement1() {		
		// Door numbers from getStatement1 and getStatement2, together with getSigntype, are what
		// SignBuilder reads to rebuild this sign and what Sign.equals compares.
		return this.statementDoor1.getNr();
		
	}

	@Override
	public int getStatement2() {
		return this.statementDoor2.getNr();
	}

	@Override
	public int getSigntype() {
		return Sign.OR_META_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return null;
	}
}
