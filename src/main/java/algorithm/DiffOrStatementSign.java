package algorithm;

import java.util.Random;

/**
 * "Ich behaupte entweder in h1 ist ein LAUWIL und h2 ist kein WILLAU, oder
 * h1 ist kein LAUWIL und h2 ist ein WILLAU;"
 * 
 */
public class DiffOrStatementSign extends Sign {
	private final int NUMBER_OF_STATEMENT_DOORS = 2;
	private final Random RANDOM= new Random();
    private LadyOrTiger lot1 = LadyOrTiger.LADY;
    private LadyOrTiger lot2 = LadyOrTiger.TIGER;
	private Door statementDoor1;
	private Door statementDoor2;

	DiffOrStatementSign(Door sDoor, SignTFR tfr, Level level) {
		super(sDoor, tfr, level);
	}

	DiffOrStatementSign(Door sDoor, SignTFR tfr, Level level, Door sd1, Door sd2) {
		super(sDoor, tfr, level);
		this.statementDoor1 = sd1;
		this.statementDoor2 = sd2;
	}

	@Override
	public boolean evaluate() {
		// Exclusive or: true when exactly one part holds. For example, LADY and LADY gives true ^
		// false = true, while LADY and TIGER gives true ^ true = false.
		return (statementDoor1.getType() == lot1  ^ statementDoor2.getType() == lot2);
	}

	@Override
	public boolean fillWithTrueStatement() {
		boolean result = false;
        // Ist Schild ungültig?
        if (statementDoor1 == null) {
            // Two LADY doors make exactly the first part true.
            statementDoor1 = this.level.getTypeDoor(LadyOrTiger.LADY);
            if (statementDoor1 != null) {
                statementDoor2 = this.level.getTypeDoor(statementDoor1, true);
            }
            // Wenn keine gefunden wurde, dann bestehen zu viele Bedingungen
            if (statementDoor2 != null && statementDoor1 != null) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
	}

	@Override
	public boolean fillWithFalseStatement() {
		boolean result = false;
        // nextInt(2) yields only 0 or 1. Case 0 fixes door 2 as a LADY door, and case 1 fixes door
        // 1 as a TIGER door. The other door is then one of the other type, so both parts are false.
        int i = this.RANDOM.nextInt(2);
        switch (i) {
        case 0:
            statementDoor2 = level.getTypeDoor(LadyOrTiger.LADY);
            statementDoor1 = level.getTypeDoor(LadyOrTiger.TIGER);
            if (statementDoor2 != null && statementDoor1 != null) {
                result = true;
            }
            break;
        case 1:
            statementDoor1 = level.getTypeDoor(LadyOrTiger.TIGER);
            statementDoor2 = level.getTypeDoor(LadyOrTiger.LADY);
            if (statementDoor2 != null && statementDoor1 != null) {
                result = true;
            }
            break;
        }
        return result;
	}

	@Override
	public void fillRandom() {
		// Wenn noch keine 2 Türen ausgewählt wurden wähle zwei aus
        if (statementDoor1 == null) {
            statementDoor1 = this.level.getRandomDoor();
        }
        if (statementDoor2 == null) {
            statementDoor2 = this.level.getRandomDoor(statementDoor1);
        }
        // lot1 and lot2 always stay LADY and TIGER.
        lot1 = LadyOrTiger.LADY;
        lot2 = lot1.negate();
	}

	@Override
	public int getNumberOfStatementDoors() {
		return NUMBER_OF_STATEMENT_DOORS;
	}

	public Door getStatementDoor1() {
		return statementDoor1;
	}

	public void setStatementDoor1(Door statementDoor1) {
		this.statementDoor1 = statementDoor1;
	}

	public Door getStatementDoor2() {
		return statementDoor2;
	}

	public void setStatementDoor2(Door statementDoor2) {
		this.statementDoor2 = statementDoor2;
	}
	
	@Override
    public String toString() {
        return lang.getString("DIFFOR", lot1.toString(), statementDoor1.getRomanNr(),
            		lot2.toString(), statementDoor2.getRomanNr());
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
	public int getSigntype(){
		return Sign.DIFF_OR_STATEMENT_SIGN;
	}
	
	@Override
	public LadyOrTiger getStatementlotAsLot() {
		// Returns null because two different values are named.
		return null;
	}

}
