package algorithm;

import de.valbelio.ladyortiger.Helper;
import de.valbelio.ladyortiger.LanguagesManager;

/** Superclass to represent all kinds of signs in a level of Lady or Tiger.
 * <br/>
 * Provides more or less general functionality for signs.
 *
 */
public abstract class Sign {
	
	//representation of signtypes as nr
	public static final int AND_STATEMENT_SIGN = 0;
	/**
	 * These numbers are the encoding that SignBuilder switches on and that each subclass returns
	 * from getSigntype. They must stay unique, and they must stay unchanged wherever they are
	 * stored.
	 */
	public static final int DIFF_AND_STATEMENT_SIGN = 1;
	public static final int DIFF_OR_STATEMENT_SIGN = 2;
	public static final int SINGLE_STATEMENT_SIGN = 3;
	public static final int OR_STATEMENT_SIGN = 4;
	public static final int NUMBER_STATEMENT_SIGN = 5;
	public static final int MIN_NUMBER_STATEMENT_SIGN = 6;
	public static final int SINGLE_META_STATEMENT_SIGN = 7;
	public static final int AND_META_STATEMENT_SIGN = 8;
	public static final int OR_META_STATEMENT_SIGN = 9;
	
	
	
    /**
     * used to get translation
     */
    protected LanguagesManager lang = LanguagesManager.getInstance();

    /**
     * Meta subclasses overwrite this with META in their constructors. All other signs keep NORMAL.
     */
    protected SignType type = SignType.NORMAL;
    /**
     * The door this sign is/will be behind
     */
    protected Door sDoor;

    /**
     * The table of truth
     */
    protected SignTFR tfr;
    /**
     * The level this sign belongs/will belong to
     */
    protected Level level;
    
    protected int signtype;


    Sign(Door sDoor, SignTFR tfr, Level level) {
        this.sDoor = sDoor;
        this.tfr = tfr;
        this.level = level;
    }

    public SignType getType(){ return type; }
    public void setType(SignType type){ this.type = type; }
    public SignTFR getTfr() {return tfr;}
    public void setTfr(SignTFR s) {tfr = s;}
    public Door getsDoor(){return sDoor;}
    public void setsDoor(Door d){sDoor = d;}
    public Level getLevel(){return level;}
    public void setLevel(Level l){level = l;}

    /**
     * Evaluate whether this sign "is true" according to the door its behind.
     * @return      true or false, according to the evaluation
     */
    public abstract boolean evaluate();

    /**
     * Number of doors quoted by this sign; meta signs return 0.
     * @return number of quoted doors
     */
    public abstract int getNumberOfStatementDoors();

	/**
	 * 
	 * @return id of the first door the sign quotes or 0 if none exists
	 */
	public abstract int getStatement1();

	/**
	 * 
	 * @return id of the second door the sign quotes or 0 if none exists
	 */
	public abstract int getStatement2();

	/**
	 * 
	 * @return Integer representation of the statementlot
	 */
	
	public int getStatementlot() {
		// Meta signs return a null lot here, so Helper.lotToInt receives null for them.
		return Helper.lotToInt(this.getStatementlotAsLot());
	}
	
	/**
	 * 
	 * @return lot that is pretended by statement as something out of {@link LadyOrTiger}
	 */
	
	public abstract LadyOrTiger getStatementlotAsLot();
	
	/**
	 * 
	 * @return signtype as integer, representation can be found in this class
	 */
	public abstract int getSigntype();

	/**
     * Fill this statement-sign in such a way that it is <b>true</b>.
     * @return      true, if successful, false if some fields of the sign are already set and fit isn't possible (that may depend on implementation)
     */
    public abstract boolean fillWithTrueStatement();

    /**
     * Fill this statement-sign in such a way that it is <b>false</b>.
     * @return      true, if successful, false if some fields of the sign are already set and fit isn't possible (that may depend on implementation)
     */
    public abstract boolean fillWithFalseStatement();

    /**
     * Set the quoted signs to randomly chosen signs.
     */
    public abstract void fillRandom();

    @Override
    public boolean equals(Object o){
    	// The cast throws ClassCastException for a non-Sign argument, and the calls below throw
    	// NullPointerException for null. Equality ignores sDoor, tfr and level, so two signs
    	// behind different doors that quote the same thing compare equal. Lots are enum constants,
    	// so == compares them exactly.
    	Sign s =(Sign) o;
    	return (s.getStatement1() == this.getStatement1() && s.getStatement2() == this.getStatement2() && s.getSigntype() == this.getSigntype()
    		&& s.getStatementlotAsLot() == this.getStatementlotAsLot());
    } 
}
