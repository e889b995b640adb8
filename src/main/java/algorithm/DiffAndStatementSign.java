/*
 * A sign claiming that the first referenced door hides a LADY and the second a TIGER, and evaluate
 * checks both parts against the doors' actual types. The fill methods choose the two doors through
 * the level so that the claim comes out true, false or random. lot1 and lot2 start as LADY and
 * TIGER, and fillRandom sets them to the same pair. The short constructor leaves both doors null,
 * so a fill method must run before evaluate or toString.
 */
package algorithm;

import java.util.Random;

/**
 * "Ich behaupte nicht, dass in h1 entweder eine Lady oder ein Tiger ist, sondern dass
 * in h1 eine Lady ist und in h2 ein Tiger ist;"
 * 
 */
public class DiffAndStatementSign extends Sign {
    private final int NUMBER_OF_STATEMENT_DOORS = 2;
    private final Random RANDOM = new Random();
    private LadyOrTiger lot1 = LadyOrTiger.LADY;
    private LadyOrTiger lot2 = LadyOrTiger.TIGER;
    private Door statementDoor1;
    private Door statementDoor2;
	
	DiffAndStatementSign(Door sDoor, SignTFR tfr, Level level){
		super(sDoor, tfr, level);
	}
	
	public DiffAndStatementSign(Door sDoor, SignTFR tfr, Level level, Door sd1, Door sd2) {
		super(sDoor, tfr, level);
		this.statementDoor1 = sd1;
		this.statementDoor2 = sd2;
	}

	@Override
	public boolean evaluate() {
		return (statementDoor1.getType() == lot1 && statementDoor2.getType() == lot2);
	}

	@Override
	public boolean fillWithTrueStatement() {
		boolean result = false;
        // Ist Schild ungültig?
        if (statementDoor1 == null) {
            statementDoor1 = this.level.getTypeDoor(LadyOrTiger.LADY);
            statementDoor2 = this.level.getTypeDoor(LadyOrTiger.TIGER);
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
        // nextInt(2) yields only 0 or 1. Case 0 makes door 2 a LADY door, which breaks the second
        // part, and case 1 makes door 1 a TIGER door, which breaks the first, so either way the
        // conjunction is false. Both cases overwrite doors set earlier.
        int i = this.RANDOM.nextInt(2);
        switch (i) {
        case 0:
            statementDoor2 = level.getTypeDoor(LadyOrTiger.LADY);
            statementDoor1 = level.getRandomDoor(statementDoor2);
            if (statementDoor2 != null && statementDoor1 != null) {
                result = true;
            }
            break;
        case 1:
            statementDoor1 = level.getTypeDoor(LadyOrTiger.TIGER);
            statementDoor2 = level.getRandomDoor(statementDoor1);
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
        return lang.getString("DIFFAND", lot1.toString(), statementDoor1.getRomanNr(),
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
		return Sign.DIFF_AND_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		// The sign carries two values, so no single one is returned and callers get null.
		return null;
	}
}
