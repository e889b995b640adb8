/*
 * A meta sign that refers to the signs of two other doors and holds only when both of those signs
 * evaluate to the stored truth value. fillRandom picks that value and the two doors from the
 * level's normal-sign doors, and evaluate, toString and the statement getters then read them. The
 * short constructor leaves both doors null, so fillRandom, as Door.createSign calls it, must run
 * first.
 */
package algorithm;

import java.util.Random;

/**
 * Meta-Schild, das sich auf die Schilder zweier anderer Türen bezieht:
 * beide Schilder müssen den Wahrheitswert trueOrFalse haben.
 * 
 */
public class AndMetaStatementSign extends Sign {
	private final int NUMBER_OF_STATEMENT_SIGNS = 2;
	/**
	 * Wahrheitswert, den beide referenzierten Schilder haben müssen
	 */
	private boolean trueOrFalse;
	private Door statementDoor1;
	private Door statementDoor2;
	private static Random r = new Random();
	

	AndMetaStatementSign(Door sDoor, SignTFR tfr, Level level) {
		super(sDoor, tfr, level);
		this.type = SignType.META;
	}
	
	public AndMetaStatementSign(Door sDoor, SignTFR tfr, Level level, boolean trueOrFalse, Door statementDoor1, Door statementDoor2) {
		super(sDoor, tfr, level);
		this.trueOrFalse = trueOrFalse;
		this.statementDoor1 = statementDoor1;
		this.statementDoor2 = statementDoor2;
		this.type = SignType.META;
	}

	@Override
	public boolean evaluate() {
		// Example: with trueOrFalse false, referenced signs evaluating to false and true give
		// false, while both false give true.
		return (statementDoor1.getSign().evaluate() == trueOrFalse && statementDoor2.getSign().evaluate() == trueOrFalse);
	}

	@Override
	public boolean fillWithTrueStatement() {
		return true;
	}

	@Override
	public boolean fillWithFalseStatement() {
		return true;
	}

	@Override
	public void fillRandom() {
		trueOrFalse = r.nextBoolean();
		// Both nextInt calls need a non-empty door list, since nextInt(0) throws
		// IllegalArgumentException.
		statementDoor1 = level.getNormalSignDoors().get(r.nextInt(level.getNormalSignDoors().size())); 
		statementDoor2 = level.getNormalSignDoors(statementDoor1).get(r.nextInt(level.getNormalSignDoors(statementDoor1).size())); 
	}

	public int getNumberOfStatementSigns() {
		return NUMBER_OF_STATEMENT_SIGNS;
	}

	public String toString() {
		return lang.getString("ANDMETASTATEMENT", statementDoor1.getRomanNr(), statementDoor2.getRomanNr(), lang.getString(trueOrFalse+""));
	}

	@Override
	public int getNumberOfStatementDoors() {
		return 0;
	}

	@Override
	public int getStatement1() {
		return statementDoor1.getNr();
	}

	@Override
	public int getStatement2() {
		return statementDoor2.getNr();
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		// Maps true to TIGER and false to LADY.
		return (trueOrFalse) ? LadyOrTiger.TIGER : LadyOrTiger.LADY;
	}
	@Override
	public int getSigntype(){
		return Sign.AND_META_STATEMENT_SIGN;
	}
}
