package algorithm;

import java.util.Random;

/** Sign that comprises <i>one {@link Sign}</i>, referencing
 *  a signs truth value.
 *
 */
public class SingleMetaStatementSign extends Sign {

    /**
     * Truth value the referenced sign is claimed to have.
     */
    private boolean trueOrFalse;
    private Door statementDoor;

    private final int NUMBER_OF_STATEMENT_SIGNS = 1;


    /**
     * Constructor with given statement values.
     * @param sDoor     door the statement will be behind
     * @param tfr       table of truth for the meta sign
     * @param level     level the sign belongs to
     * @param trueOrFalse indicates the truth value
     * @param statementDoor statement door
     */
    public SingleMetaStatementSign(Door sDoor, SignTFR tfr, Level level, boolean trueOrFalse, Door statementDoor){
        super(sDoor, tfr, level);
        this.trueOrFalse = trueOrFalse;
        this.statementDoor = statementDoor;
        this.type = SignType.META;
    }

    /**
     * Evaluates whether or not this statement is true
     */
    @Override
    public boolean evaluate() {
        // True when the referenced sign's evaluation matches the claim. Example: the claim is
        // false and the referenced sign evaluates false, so this sign is true.
        return statementDoor.getSign().evaluate() == trueOrFalse;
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
        // The claim and the referenced door are both replaced even if already set. Random.nextInt
        // throws IllegalArgumentException when the level has no normal-sign doors.
        this.trueOrFalse = random.nextBoolean();
        this.statementDoor = level.getNormalSignDoors().get(random.nextInt(level.getNormalSignDoors().size()));
    }

    /**
     * Constructor.
     * @param sDoor     door the statement will be behind
     * @param tfr       table of truth for the meta sign
     * @param level     level the sign belongs to
     */
    SingleMetaStatementSign(Door sDoor, SignTFR tfr, Level level) {
        super(sDoor, tfr, level);
        this.type = SignType.META;
    }

    @Override
    public int getNumberOfStatementDoors() {
        // Meta signs quote a sign rather than a door, so the door count is 0.
        return 0;
    }

    public int getNumberOfStatementSigns() {
        return NUMBER_OF_STATEMENT_SIGNS;
    }

    @Override
    public String toString() {
        // The translation key is the text "true" or "false", taken from the boolean.
        return lang.getString("SINGLEMETA", statementDoor.getRomanNr(), lang.getString(""+trueOrFalse));
    }

	@Override
	public int getStatement1() {
		return statementDoor.getNr();
	}

	@Override
	public int getStatement2() {
		// The truth claim is packed into the second statement slot as 1 or 0, which SignBuilder
		// decodes back to a boolean.
		return  trueOrFalse ? 1 : 0 ;
	}

	@Override
	public int getSigntype() {
		return Sign.SINGLE_META_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return null;
	}

}
