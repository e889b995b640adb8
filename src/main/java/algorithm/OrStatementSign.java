package algorithm;

/** Sign that comprises <i>two {@link Sign}s</i>, referencing
 * that <i>exactly one</i> of the statements is <i>true</i>, i.e.
 * lady or tiger.
 *
 */
public class OrStatementSign extends Sign {

    private final int NUMBER_OF_STATEMENT_DOORS = 2;

    /**
     * The lot. One of lady or tiger.
     */
    private LadyOrTiger lot;
    /**
     * First door the statement refers to.
     */
    private Door statementDoor1;
    /**
     * Second door the statement refers to.
     */
    private Door statementDoor2;
    
    /**
     * Constructor.
     * @param sDoor     door the sign will be behind
     * @param tfr       table of truth
     * @param level     level the sign belongs to
     */
    OrStatementSign(Door sDoor, SignTFR tfr, Level level){
        super(sDoor, tfr, level);
    }
    
    /**
     * Constructor with given statement values.
     * @param sDoor     door the sign will be behind
     * @param tfr       table of truth
     * @param level     level the sign will belong to
     * @param lot		of the statement
     * @param sd1       first statement door
     * @param sd2       second statement door
     */
    public OrStatementSign(Door sDoor, SignTFR tfr, Level level, LadyOrTiger lot, Door sd1, Door sd2) {
        super(sDoor, tfr, level);
        this.lot = lot;
        this.statementDoor1 = sd1;
        this.statementDoor2 = sd2;
    }

    /**
     * Evaluates whether or not the statement on this sign and the door it is referring to is true.
     * @return true	iff the statement is correct
     */
    @Override
    public boolean evaluate() {
    	//xor: true only if exactly one of the two doors holds the lot
		return (statementDoor1.getType()== lot) ^ (statementDoor2.getType() == lot);
    }

    /**
     * If the first door is already set, the second must be set too, or the type comparison below
     * throws a NullPointerException.
     */
    @Override
    public boolean fillWithTrueStatement() {	
    	// if first door is not assigned
        if (statementDoor1 == null) {
            // fill with random
            statementDoor1 = level.getRandomDoor();
            // try to get second door with opposite LoT
            statementDoor2 = level.getTypeDoor(statementDoor1,false);
            // if no second door with opp. LoT exists -> return false
            if (statementDoor2 == null) { return false; }
        }
    	
        // find out LoT of first door
		lot =statementDoor1.getType();
		
		// The lot is the first door's type, so the sign is true exactly when the types differ.
		// Example: LADY and TIGER gives lot LADY and evaluates as true ^ false = true. If preset
		// doors have the same type, this returns false, but the lot has already been overwritten.
		if(statementDoor1.getType()!= statementDoor2.getType())
			return true;
		else
			return false;	    	
    }

    @Override
    public boolean fillWithFalseStatement() {
    	// if first door is not assigned
        if (statementDoor1 == null) {
            // fill with random
            statementDoor1 = level.getRandomDoor();
            // try to get second door with same LoT
            statementDoor2 = level.getTypeDoor(statementDoor1,true);
            // if no second door with same LoT exists -> return false
            if (statementDoor2 == null) { return false; }
        }
    	
        // find out LoT of first door
		lot =statementDoor1.getType();
		
		// Same types make both sides of the XOR equal, so evaluate gives false. Example: TIGER and
		// TIGER gives true ^ true = false. If preset doors differ, this returns false with the lot
		// already changed.
		if(statementDoor1.getType() == statementDoor2.getType())
			return true;
		else
			return false;
    }

    @Override
    public void fillRandom() {
        // Only unset doors are chosen, but the lot is always re-drawn, so the resulting truth
        // value is left to chance.
        if (statementDoor1==null) statementDoor1 = level.getRandomDoor();
        //second statement door is chosen apart from the first statement door
        if (statementDoor2==null) statementDoor2 = level.getRandomDoor(statementDoor1);
        this.lot = LadyOrTiger.randomLoT();
    }

    @Override
    public int getNumberOfStatementDoors() {
        return NUMBER_OF_STATEMENT_DOORS;
    }

    public LadyOrTiger getLot() { return lot; }
    public void setLot(LadyOrTiger lot) { this.lot = lot; }

    public Door getStatementDoor1() { return statementDoor1; }
    public void setStatementDoor1(Door statementDoor1) { this.statementDoor1 = statementDoor1; }
    public Door getStatementDoor2() { return statementDoor2; }
    public void setStatementDoor2(Door statementDoor2) { this.statementDoor2 = statementDoor2; }

    @Override
    public String toString(){
        // Needs the lot and both doors set, or this throws a NullPointerException.
        return lang.getString("OR", lot.toString(), statementDoor1.getRomanNr(), statementDoor2.getRomanNr());
    }

	@Override
	public int getStatement1() {
		return this.statementDoor1.getNr();
	}

	@Override
	public int getStatement2() {
		return this.statementDoor2.getNr();
		
	}

	@Override
	public int getSigntype() {
		return Sign.OR_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return lot;
	}
}
