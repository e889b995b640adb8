/*
 * Holds one door's hidden LADY or TIGER value, its number and sign, and its UI state (opened,
 * marked, mark type, locked), and builds the door's sign. createSign picks a normal or meta sign
 * type, constructs it with this door and its level, then calls fillRandom so the sign chooses its
 * referenced doors; setLevel must therefore be called first. Normal sign kinds are drawn from a
 * caller-supplied map of per-kind quotas that createNormalSign consumes and prunes across calls.
 */
package algorithm;

import de.valbelio.ladyortiger.DrawableDoor;
import de.valbelio.ladyortiger.Helper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 
 * Tür, welche Level-Variablen, Sign-Variablen und DrawableDoor enthält
 *
 */
public class Door {
	private static Random rand = new Random();
	private DrawableDoor drawableDoor;
	private boolean isTrue;
	private Level level;
	private int nr;
	private Sign sign;
	private SignBuilder signBuilder;
	private boolean opened=false;
	private boolean marked=false;
	private int markType = 0;
	private boolean locked = false;
	private LadyOrTiger type;
	private int id;
	private SignTFR tfr;

	/**
	 * Konstruktor der Tür-Klasse
	 * @param type Wert den die Tür hat (Lady/Tiger)
	 * @param tfr Wird Schild erstellt, das die Wahrheit sagt?
	 */
	public Door(LadyOrTiger type, SignTFR tfr, int id) {
		this.type = type;
		this.id = id;
		// The display number is the id plus one, so id 0 gives number 1.
		this.setNr(id+1);
		this.tfr = tfr;
	}

	/**
	 * Erstellt das Schild der Tür und füllt es zufällig
	 */
	public void createSign(SignType st, Map<NormalStatementSigns, SignTFRMapEntry> allowedSigns, boolean trueOrFalse) {
		if (st == SignType.NORMAL) {
			this.sign = this.createNormalSign(allowedSigns);
		} else {
			this.sign = this.createMetaSign();
		}
		this.sign.fillRandom();
	}

	/**
	 * Erstellt Sign, welches ein Meta Typ ist und gibt dieses zurück
	 */
	public Sign createMetaSign() {
		MetaStatementSigns mss = MetaStatementSigns.randomMSS();
		Sign s;
		switch (mss) {
		case SINGLE_META_STATEMENT_SIGN:
			s = new SingleMetaStatementSign(this, null, this.level);
			break;
		case AND_META_STATEMENT_SIGN:
			s = new AndMetaStatementSign(this, null, this.level);
			break;
		case OR_META_STATEMENT_SIGN:
			s = new OrMetaStatementSign(this, null, this.level);
			break;
		default:
			s = new SingleMetaStatementSign(this, null, this.level);
		}
		return s;
	}

	/**
	 * Erstellt Sign, welches ein normaler Typ ist und gibt dieses zurück
	 */
	public Sign createNormalSign(Map<NormalStatementSigns, SignTFRMapEntry> allowedSigns) {
        NormalStatementSigns nss = null;
        List<NormalStatementSigns> keyList = new LinkedList<NormalStatementSigns>();
        keyList.addAll(allowedSigns.keySet());
        // On levels above 1, a door whose tfr is TRUE cannot get an AND sign. Only the local key
        // list loses that kind, so the map entry stays available for other doors.
        if (this.level.getNr() > 1 && this.tfr == SignTFR.TRUE) {
            keyList.remove(NormalStatementSigns.AND_STATEMENT_SIGN);
        }
        boolean minFound = false;
        // Suche min werte
        for (NormalStatementSigns n : keyList) {
            if (!minFound) {
                if (allowedSigns.get(n).getMin() > 0) {
                    nss = n;
                    allowedSigns.get(n).decrease();
                    minFound = true;
                }
            }
        }
        // Wenn keine MIn werte gefunden wurden, so wähle zufällig
        while (!minFound) {
            NormalStatementSigns n = keyList.get(rand.nextInt(keyList.size()));
            if (allowedSigns.get(n).getMax() > 0) {
                nss = n;
                allowedSigns.get(n).decrease();
                minFound = true;
            } else {
                allowedSigns.remove(n);
                keyList.remove(n);
            }
        }
        Sign s;
        // nss is always set here, since both loops end only after assigning it or by throwing.
        switch (nss) {
        case AND_STATEMENT_SIGN:
            s = new AndStatementSign(this, null, this.level);
            break;
        case DIFF_AND_STATEMENT_SIGN:
            s = new DiffAndStatementSign(this, null, this.level);
            break;
        case DIFF_OR_STATEMENT_SIGN:
            s = new DiffOrStatementSign(this, null, this.level);
            break;
        case SINGLE_STATEMENT_SIGN:
            s = new SingleStatementSign(this, null, this.level);
            break;
        case OR_STATEMENT_SIGN:
            s = new OrStatementSign(this, null, this.level);
            break;
        case NUMBER_STATEMENT_SIGN:
            s = new NumberStatementSign(this, null, this.level);
            break;
        case MIN_NUMBER_STATEMENT_SIGN:
            s = new MinNumberStatementSign(this, null, this.level);
            break;
        default:
            s = new SingleStatementSign(this, null, this.level);
            break;
        }
        return s;
    }

	public void setLevel(Level level) {
		this.level = level;
	}

	public LadyOrTiger getType() {
		return type;
	}

	public void setType(LadyOrTiger type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String toString() {
		// Uses the enum constant name rather than the translated LadyOrTiger.toString.
		return "Door " + nr + "(" + id + "): " + type.name();
	}

	public void setSign(Sign sign) {
		this.sign = sign;
	}

	public Sign getSign() {
		return sign;
	}

	public SignTFR getTfr() {
		return tfr;
	}

	public void setTfr(SignTFR tfr) {
		this.tfr = tfr;
	}

	public boolean isTrue() {
		return isTrue;
	}

	public void setTrue(boolean isTrue) {
		this.isTrue = isTrue;
	}

	public DrawableDoor getDrawableDoor() {
		return drawableDoor;
	}

	public void setDrawableDoor(DrawableDoor drawableDoor) {
		this.drawableDoor = drawableDoor;
	}

	public int getNr() {
		return nr;
	}

	public void setNr(int nr) {
		this.nr = nr;
	}

	public String getRomanNr() {
		return Helper.intToRoman(nr);
	}
	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public SignBuilder getSignBuilder() {
		return signBuilder;
	}

	public void setSignBuilder(SignBuilder signBuilder) {
		this.signBuilder = signBuilder;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public void switchMarked() {
		marked = !marked;
		// markType cycles 0, 1, 2, 0 while marked flips, so the two drift apart: starting from
		// false and 0, the calls give true and 1, then false and 2, then true and 0.
		this.markType = (this.markType+1)%3;
	}

	@Override
	public boolean equals(Object o){
		// The argument is cast without a type check, so a non-Door throws ClassCastException and
		// null throws NullPointerException. id, marked and locked play no part in the comparison.
		Door d = (Door) o;
		if(d.getNr() == this.nr
			&& d.getType() == this.type
			&& d.getTfr() == this.tfr
			&& d.isOpened() == this.opened
			&& d.getMarkType() == this.markType
			&& d.getSign().equals(this.sign)){
			return true;
		}
		return false;
	}
	
	public int getMarkType(){
		return markType;
	}

	public void setMarkType(int markType) {
		this.markType = markType;
	}
}
