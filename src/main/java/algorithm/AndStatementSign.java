package algorithm;

/**
 * "Ich sage höchstens dann die Wahrheit, wenn sowohl h1 als auch h2 einen
 * LAUWIL enthalten; (ich betone: entweder beide enthalten einen LAUWIL, oder es ist gelogen)"
 * 
 */
public class AndStatementSign extends Sign {
	private final int NUMBER_OF_STATEMENT_DOORS = 2;	// Anzahl Türen auf die das Schild eingeht
	private LadyOrTiger lot;				// Prüfwert
	private Door statementDoor1;				// Doors auf die das Schild eingeht
	private Door statementDoor2;
	
	/**
	 * This constructor leaves lot and both doors null until one of the fill methods runs.
	 */
	AndStatementSign(Door sDoor, SignTFR tfr, Level level){
		super(sDoor, tfr, level);
	}

	public AndStatementSign(Door sDoor, SignTFR tfr, Level level, LadyOrTiger lot, Door sd1, Door sd2) {
		super(sDoor, tfr, level);
		this.lot = lot;
		this.statementDoor1 = sd1;
		this.statementDoor2 = sd2;
	}

	public boolean evaluate() {
		// True only when both doors hold lot.
		return (statementDoor1.getType() == lot && statementDoor2.getType() == lot);

	}

	/**
	 * New doors are picked only when statementDoor1 is null. Doors that are already set are kept,
	 * and the result then depends on their types.
	 */
	public boolean fillWithTrueStatement() {
		boolean result = false; 
		// Ist Schild ungüllig?
		if (statementDoor1 == null) {
			statementDoor1 = level.getRandomDoor();
			// Wird die zweite so gewählt sodass wir eine Wahre Aussage bekommen
			statementDoor2 = level.getTypeDoor(statementDoor1, true);
			// Wenn keine gefunden wurde, dann bestehen zu viele Bedingungen
			if (statementDoor2 == null) {
				// On this path statementDoor1 stays set, statementDoor2 stays null and lot is not
				// assigned.
				return result;
			}
		}
		// Taking lot from the first door makes evaluate true whenever both types match.
		lot = statementDoor1.getType();
		if (statementDoor1.getType() == statementDoor2.getType()) {
			result = true;
		}
		return result;
	}

	public boolean fillWithFalseStatement() {
		boolean result = false; 
		// Ist Schild ungüllig?
		if (statementDoor1 == null) {
			// Wenn doch, suche Türen so aus, dass die zweite Tür einen anderen Typ als die erste hat
			statementDoor1 = level.getRandomDoor();
			statementDoor2 = level.getTypeDoor(statementDoor1, false);
			if (statementDoor2 == null) {
				return result;
			}
		}
		// Here the types differ, so evaluate is false. For example, LADY and TIGER with lot LADY
		// fails on the second door.
		lot = statementDoor1.getType();
		if (statementDoor1.getType() != statementDoor2.getType()) {
			result = true;
		}
		return result;
	}

	public void fillRandom() {
		//Wenn noch keine 2 Türen ausgewählt wurden wähle zwei aus
		if (statementDoor1 == null) {
			statementDoor1 = level.getRandomDoor();
		}
		if (statementDoor2 == null) {
			statementDoor2 = level.getRandomDoor(statementDoor1);
		}
		lot = LadyOrTiger.randomLoT();
	}

	public int getNumberOfStatementDoors() {
		return NUMBER_OF_STATEMENT_DOORS;
	}

	public LadyOrTiger getLot() {
		return lot;
	}

	public void setLot(LadyOrTiger lot) {
		this.lot = lot;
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
		return lang.getString("AND", lot.toString(), statementDoor1.getRomanNr(), statementDoor2.getRomanNr());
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
		return Sign.AND_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return lot;
	}
	
}
