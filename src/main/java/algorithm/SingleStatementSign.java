package algorithm;

/** Contains a statement, whether there is
 * lady or tiger behind a door.
 *
 */
public class SingleStatementSign extends Sign {

    private final int NUMBER_OF_STATEMENT_DOORS = 1;

    /**
     * The lot. One of lady or tiger.
     */
    private LadyOrTiger lot;
    /**
     * Door the statement refers to.
     */
    private Door statementDoor;

    /**
     * Constructor.
     * @param sDoor     door the sign will be behind
     * @param tfr       table of truth
     * @param level     level the sign belongs to
     */
    SingleStatementSign(Door sDoor, SignTFR tfr, Level level) {
        super(sDoor, tfr, level);
    }
    /**
     * Constructor with given statement values.
     * @param sDoor     door the sign will be behind
     * @param tfr       table of truth
     * @param lot       of the statement
     * @param level     level the sign will belong to
     * @param statementDoor the statement door
     */
    public SingleStatementSign(Door sDoor, SignTFR tfr, Level level, LadyOrTiger lot, Door statementDoor) {
        super(sDoor, tfr, level);
        this.lot = lot;
        this.statementDoor = statementDoor;
    }
    

    /**
     * Evaluates whether or not the statement on this sign is true
     */
    @Override
    public boolean evaluate() {
        return (statementDoor.getType() == this.lot) ;
    }

    @Override
    public boolean fillWithTrueStatement() {
        if(statementDoor == null){
        	statementDoor = level.getRandomDoor();
        }
        // Copying the door's own type makes evaluate return true. A door that is already set is
        // kept.
        this.lot = statementDoor.getType();
        return true;
    }

    @Override
    public boolean fillWithFalseStatement() {
    	if(statementDoor == null){
        	statementDoor = level.getRandomDoor();
        }
        // The opposite of the door's type makes evaluate return false. This never fails, so it
        // always returns true.
        this.lot = statementDoor.getType().negate();
        return true;
    }

    @Override
    public void fillRandom() {
        if (statementDoor==null) statementDoor = level.getRandomDoor();
        // The lot is drawn at random, so the resulting truth value is left to chance.
        this.lot = LadyOrTiger.randomLoT();
    }

    @Override
    public int getNumberOfStatementDoors() {
        return this.NUMBER_OF_STATEMENT_DOORS;
    }

    @Override
    public String toString(){
    	// Doors are compared by number. A sign that quotes the door it stands behind uses the
    	// self-referencing text.
    	if (statementDoor.getNr() == sDoor.getNr()) return lang.getString("SINGLE_SELF", lot.toString());
        else return lang.getString("SINGLE", lot.toString(), statementDoor.getRomanNr());
    }
    

	@Override
	public int getStatement1() {
		return this.statementDoor.getNr();
	}

	@Override
	public int getStatement2() {
		// Only one door is quoted, so the second slot is 0.
		return 0;
	}

	@Override
	public int getSigntype() {
		return Sign.SINGLE_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return lot;
	}
}
