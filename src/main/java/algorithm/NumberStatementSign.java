package algorithm;

import java.util.Random;

public class NumberStatementSign extends Sign{

	private static Random random = new Random();
	//Wieviele Tueren muss ich maximal durchsuchen bis ich den korrekten Typ gefunden habe?
	private final int NUMBER_OF_STATEMENT_DOORS = 0;
	
	//Wie viele LoT hinter den statement Doors muss es genau geben
	private int lotSize;
	private LadyOrTiger lot;

	/**
	 * Leaves lot null and lotSize 0 until fillRandom or the other constructor sets them; toString
	 * needs lot set.
	 */
	NumberStatementSign(Door sDoor, SignTFR tfr, Level level){
		super(sDoor,tfr,level);
	}
	
	
	public NumberStatementSign(Door sDoor, SignTFR tfr, Level level, LadyOrTiger lot, int lotSize) {
		super(sDoor,tfr,level);

		this.lot = lot;
		this.lotSize = lotSize;

	}

	@Override
	public boolean evaluate() {
		// True only for an exact count of doors with type lot under the current assignment.
		return level.getTypeDoors(lot).size() == lotSize;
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
		lot = LadyOrTiger.randomLoT();
		//erzeuge eine Zahl von 1 bis max(1, Anzahl der Tueren - 2)
		lotSize = random.nextInt(Math.max(1, level.getDoors().size()-2) )+1; 
	}

	@Override
	public int getNumberOfStatementDoors() {
		return NUMBER_OF_STATEMENT_DOORS;
	}

	@Override
	public String toString() {
		// A lotSize of 1 or less uses the singular text key.
		if (lotSize > 1){
			return lang.getString("NUMBER", lotSize, lot.toPluralString());
		}else{
			return lang.getString("NUMBERONE", lot.toOneString());
		}
	}

	@Override
	public int getStatement1() {
		return lotSize;
	}

	@Override
	public int getStatement2() {
		return 0;
	}

	@Override
	public int getSigntype() {
		return Sign.NUMBER_STATEMENT_SIGN;
	}

	@Override
	public LadyOrTiger getStatementlotAsLot() {
		return lot;
	}
	
}
