package algorithm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Ein Level besteht aus einer Liste von Türen und einem Int für die Levelnummer
 *
 */
public class Level {
	/**
	 * Levels are compared by nr and door set in equals; solutionMap is not part of that.
	 */
	private int nr;
	private List<Door> doors;
	/**
	 * Keys are door ids, which run 0..numberOfDoors-1 in creation order; display numbers are set
	 * separately.
	 */
	private Map<Integer, LadyOrTiger> solutionMap;//Mappt die ID der Tür (getId) auf den Typ
	private static final int MAXTRIES = 1000;
	private static final Random RANDOM = new Random();


	/**Erzeuge die Türen eines Levels
	 * @param doors Liste, in welche die erzeugten Türen (Typ Tiger, mit TFR) eingefügt werden
	 * @param numberOfDoors Anzahl der zu erzeugenden Türen
	 * @param tfrParamMAP eine Map, die über das SignTFR, die maximale/minimale Anzahl mittels SignMapEntry. Dies ist eine Art Konfiguration für die zu erzeugenden Türen
	 */
	public static void createDoorsAndTFRs(List<Door> doors, int numberOfDoors, Map<SignTFR, SignTFRMapEntry> tfrParamMAP){
		//In dieser map wird die Anzahl der SignTFR verzeichnet
		Map<SignTFR, SignTFRMapEntry> tfrMAP = new HashMap<>();
		//Kopiere die Parametrisierte Map in eine reale Anzahl
		for (SignTFR tfr : tfrParamMAP.keySet() ){
			// Copy each entry, because decrease() below must not drain the caller's config, which
			// is reused on every retry.
			SignTFRMapEntry me = new SignTFRMapEntry(tfrParamMAP.get(tfr).getMin(),  tfrParamMAP.get(tfr).getMax());
			tfrMAP.put(tfr, me );
		}

		int createdDoors = 0;
		List<SignTFR> keyList = new LinkedList<>();
		keyList.addAll(tfrMAP.keySet());

		//Die vorgegebenen minimalen Anzahl einhalten
		nextTfr:
			for (SignTFR tfr : keyList ){
			
				// First phase: every TFR gets its minimum count of doors, in map iteration order,
				// until numberOfDoors is reached.
				while (tfrMAP.get(tfr).getMin() > 0){
					
					doors.add( new Door( LadyOrTiger.TIGER, tfr, createdDoors) );
					createdDoors ++;
					if (createdDoors == numberOfDoors){
						// Leaves both loops at once; if the minimums sum to more than
						// numberOfDoors, later TFRs get fewer than their minimum.
						break nextTfr;
					}
					tfrMAP.get(tfr).decrease();
				}
			}
			
		//erstmal versuchen, die maximale Anzahl von Türen pro Tfr einzuhalten
		
		while (createdDoors < numberOfDoors){
			//generiere zufällig ein TFR aus der Liste
			SignTFR nTfr = keyList.get(RANDOM.nextInt(keyList.size()));

			//Es sind schon weniger als die maximal erlaubte Anzahl solcher Türen vorhanden
			if (tfrMAP.get(nTfr).getMax() > 0){
				// Second phase: draw a random TFR that still has room; exhausted TFRs leave
				// keyList, so draws never repeat them.
				doors.add( new Door( LadyOrTiger.TIGER, nTfr, createdDoors) );
				createdDoors ++;
				tfrMAP.get(nTfr).decrease();
			}
			//Die maximale Anzahl von Türen ist erreicht
			else{
				//dieses tfr jetzt nicht mehr versuchen, es wurde schon die max. Anzahl erreicht
				tfrMAP.remove(nTfr);
				// Precondition: the max entries must allow numberOfDoors doors; once keyList is
				// empty, nextInt(0) throws IllegalArgumentException.
				keyList.remove(nTfr);
			}
		}
		return;
	}

	/**erzeugt mit Hilfe von {@link LevelConfig} ein Level mit genau einer Lösung
	 * @param config Konfiguration des Levels
	 * @return das level wenn es eins gibt.. (null eig. ausgeschlossen)
	 */
	public static Level createLevel(LevelConfig config ){
		Random random = new Random();
		//Das zu erzeugende Level
		Level level = new Level(config.getNr());
		//Die Anzahl der loesungen eig.: 1(gültiges Level)
		int solutions = 0; //dummy-wert
		//Die Anzahlt der zu Lösung gehörigen Damen eig.: in einem zulässigen Bereich
		int numberOfLadies = 0; //dummy-wert

		int numberOfDoors = config.getNumberOfDoors();
		int minNumberOfLadies = config.getMinMaxLadies().getMin();
		int maxNumberOfLadies = config.getMinMaxLadies().getMax();

		//bereite vor
		int i;


		// Outer loop draws a new set of doors until the signs admit exactly one assignment whose
		// lady count is within [min, max].
		while ((solutions != 1) || ( numberOfLadies < minNumberOfLadies) || (numberOfLadies > maxNumberOfLadies) ){


			//TFR - Labels initia. erzeugen
			List<Door> doors = new LinkedList<Door>();
			// A fresh list each round, so doors from a failed round never carry over.
			createDoorsAndTFRs(doors, numberOfDoors, config.getSignMap() );
			//SetDoors setzt bei allen Türen das Level
			level.setDoors(doors);

			//Gebe einem level so lange aussagen bis (nicht mehr als) eine Loesung gefunden wurde ...
			
			//Bereite vor..
			solutions = 0;
			numberOfLadies = 0;
			//Bei einer Anwendung dieser überladenen Methode kann vorkommen, dass zu einem Level keine Loesung gefunden wird 
			int numberOfTries = 0;
			// Each door set gets at most 100 sign assignments before the outer loop replaces the
			// doors.
			while ( ( (solutions != 1) || ( numberOfLadies < minNumberOfLadies) || (numberOfLadies > maxNumberOfLadies) ) && numberOfTries < 100){
				//balance die Menge der Aussagen noch einmal fuer jeden Versuch aus
				config.recreate();
				numberOfTries++;
				solutions = 0;
				numberOfLadies = 0;
				
				// setze wieder moegliche Aussagen
				Map<NormalStatementSigns, SignTFRMapEntry> allowedSignsMAP = new HashMap<>();
				// Rebuilt each try so the entries passed to createSign start from the configured
				// min/max again.
				Map<NormalStatementSigns, SignTFRMapEntry> allowedSignsParamMAP = config.getAllowedSigns();
				for (NormalStatementSigns nss : allowedSignsParamMAP.keySet()){
					SignTFRMapEntry me = new SignTFRMapEntry(allowedSignsParamMAP.get(nss).getMin(),allowedSignsParamMAP.get(nss).getMax());
					allowedSignsMAP.put(nss, me);
				}
				
				//Gebe allen Türen Aussagen zu randomisiert (und den parametereinstellungen)
				for (Door d : level.getDoors()){
					// Order of choice: normal minimum, then meta minimum, then a coin flip while
					// both have max left, then meta only, else normal.
					if (config.getMinMaxNormalSigns().getMin() > 0){
						d.createSign(SignType.NORMAL, allowedSignsMAP, true);
						config.getMinMaxNormalSigns().decrease();
					}
					else if (config.getMinMaxMetaSigns().getMin() > 0){
						d.createSign(SignType.META, allowedSignsMAP, true);
						config.getMinMaxMetaSigns().decrease();
					}else if (config.getMinMaxMetaSigns().getMax() > 0 && config.getMinMaxNormalSigns().getMax() > 0 ){
						//Wenn noch freie Plaetze sind
						if (random.nextBoolean() ){
							d.createSign(SignType.NORMAL, allowedSignsMAP, true);
							config.getMinMaxNormalSigns().decrease();
						}else{
							d.createSign(SignType.META, allowedSignsMAP, true);
							config.getMinMaxMetaSigns().decrease();
						}
						//Wenn noch nur Metaaussagen uebrig sind
					}else if (config.getMinMaxMetaSigns().getMax() > 0 ){
						d.createSign(SignType.META, allowedSignsMAP, true);
						config.getMinMaxMetaSigns().decrease();
						//Wenn nur noch Normale aussagen
					}else {
						d.createSign(SignType.NORMAL, allowedSignsMAP, true);
						config.getMinMaxNormalSigns().decrease();
					}

				}

				//Probiere die Belegungen der Türen durch
				int n = doors.size(); 
				// Level 9 only tests assignments with exactly one lady: n candidates instead of
				// 2^n.
				if ( config.getNr() == 9){
					//Fallunterscheidung fuer Level 9: genau eine Dame
					for ( int i1 =0 ; i1 < n; i1++ ){
						// setze alle Türen auf Tiger
						for (Door d : doors){
							d.setType(LadyOrTiger.TIGER);
						}
						//setze 1 Tuer (Schleifenvariable) auf Dame
						doors.get(i1).setType(LadyOrTiger.LADY);
						//Evaluiere, erhoehe solutions bei einer gueltigen Loesung
						solutions += level.evaluateAllDoors(level.solutionMap);
						// A second valid assignment already rules out uniqueness, so further
						// checks are skipped.
						if (solutions > 1){
							break;
						}
					}
				}else {
				
					// All 2^n lady/tiger assignments, e.g. 5 doors give 32; n must stay below 31
					// for the int.
					int rows = (int) Math.pow(2, n);


					for (i = 0; i < rows; i++) {
						for (int j = (n - 1); j >= 0; j--) {
							// Bit j of i sets door n-1-j, so the highest bit is the first door.
							// Example n=3, i=5 (binary 101): doors 0 and 2 lady, door 1 tiger.
							Door d = doors.get(n-1-j);
							//Wenn dieses bitset an der j-sten stelle eine 1 hat
							if ( (i / (int) Math.pow(2, j) % 2) == 1){
								d.setType(LadyOrTiger.LADY);
								//andernfalls Tiger
							}else{
								d.setType(LadyOrTiger.TIGER);
							}
						}
						solutions += level.evaluateAllDoors(level.solutionMap);
						if (solutions > 1){
							break;
						}
					}
				}
				//Berechne die Anzahl der zur Loesung gehoerigen Damen zurück
				for (LadyOrTiger lot: level.solutionMap.values()){
					if (lot == LadyOrTiger.LADY){
						numberOfLadies++;
					}
				}
			}
			//repeat ich suche nach einem neuen Level

		}


		//Tueren auf die Loesung setzen und zufaellig nummerieren
		List<Integer> doorNumbers = new LinkedList<Integer>();
		// Display numbers 1..numberOfDoors are handed out as a random permutation; door ids stay
		// unchanged.
		for (i = 0; i < numberOfDoors;i++){
			doorNumbers.add(i+1);
		}
		for (Door d : level.getDoors()){
			//Stelle die Tueren auf den Typ der richtigen Loesung
			d.setType(level.solutionMap.get(d.getId()));
			//nimm zufaellig eine nicht verwendete zahl 1..anzahl und setze die Tuernummer entsprechend
			//entferne die gefundene zufaellige zahl aus den moeglichkeiten
			int doorNumberEntry = random.nextInt(doorNumbers.size());
			d.setNr( doorNumbers.get(doorNumberEntry));
			// Removes by index (int overload), so each number is used once.
			doorNumbers.remove(doorNumberEntry);
		}
		return level;

	}

	/**erzeugt ein Level ohne Türen
	 * @param nr: Levelnummer
	 */
	public Level(int nr){
		this.nr = nr;
		// setDoors also stores this level in every door.
		setDoors(new LinkedList<Door>());
		solutionMap = new HashMap<Integer, LadyOrTiger>();
	}

	/**erzeugt ein Level mit Türen
	 * @param doors: Türenliste
	 * @param nr: Levelnummer
	 */
	public Level(List<Door> doors, int nr){
		this.nr = nr;
		setDoors(doors);
		solutionMap = new HashMap<Integer, LadyOrTiger>();
	}

	/**
	 * Listet alle Türen mit ihrer Aussage, deren Auswertung und ihrem TFR auf
	 * @return lvlString
	 */
	@Override
	public String toString(){

		String lvlString = "";

		for (Door d : doors){
			// Requires every door to have a sign; a door without one throws NullPointerException
			// here.
			lvlString += d + ": " + d.getSign()+ "("+ d.getSign().evaluate()+ " mit " +d.getTfr() +") \n";
		}
		return lvlString;
	}


	public List<Door> getDoors() {
		return doors;
	}
	/**
	 * Keeps the given list itself, not a copy; addDoor does not set the door's level.
	 */
	public void setDoors(List<Door> doors) {
		this.doors = doors;
		for (Door d : doors){
			d.setLevel(this);
		}
	}
	public void addDoor(Door door){
		doors.add(door);
	}

	public int getNr() {
		return nr;
	}

	public List<Sign> getNormalSigns(){
		List<Sign> signs = new LinkedList<Sign>();
		for (Door d : doors){
			if (d.getSign() != null && d.getSign().getType() == SignType.NORMAL){
				signs.add(d.getSign());
			}
		}
		return signs;
	}

	public List<Door> getNormalSignDoors(){
		List<Door> normalDoors = new LinkedList<Door>();
		for (Door d : doors){
			if (d.getSign() != null && d.getSign().getType() == SignType.NORMAL){
				normalDoors.add(d);
			}
		}
		return normalDoors;
	}

	/**
	 * Excludes dx by identity, not by equals.
	 */
	public List<Door> getNormalSignDoors(Door dx){
		List<Door> normalDoors = new LinkedList<Door>();
		for (Door d : doors){
			if (d.getSign() != null && d.getSign().getType() == SignType.NORMAL && d != dx){
				normalDoors.add(d);
			}
		}
		return normalDoors;
	}

	public List<Sign> getNormalSigns(Sign s){
		List<Sign> signs = new LinkedList<Sign>();
		for (Door d : doors){
			if (d.getSign() != null && d.getSign().getType() == SignType.NORMAL && d.getSign() != s){
				signs.add(d.getSign());
			}
		}
		return signs;
	}

	/**
	 * Matches the display number set by setNr, not the id; null if no door has it.
	 */
	public Door getNrDoor(int nr){
		Iterator<Door> iterator = doors.iterator();
		while (iterator.hasNext()){
			Door d = iterator.next();
			if (d.getNr() == nr){
				return d;
			}
		}
		return null;
	}

	/**Evaluiert die ganze Türenliste.. zur Erschaffung der SolutionMap
	 * @param solutionMap: Bescheibt für Tür (getId) die LoT-belegung
	 * @return 0 (Loesungen != 1), 1 (Loesung==1)
	 */
	public int evaluateAllDoors(Map<Integer, LadyOrTiger> solutionMap){
		int i = 0;
			for (SignTFR tfr : SignTFR.getAll()){
				switch (tfr){
				case TRUE:
					for (Door d : getTFRDoors(tfr)){
						if (!d.getSign().evaluate()){
							return i;
						}
					}
					break;
				case FALSE:
					for (Door d : getTFRDoors(tfr)){
						if (d.getSign().evaluate()){
							return i;
						}
					}
					break;
				// With no ONLY_ONE doors there is no constraint; otherwise exactly one of their
				// statements must be true.
				case ONLY_ONE:
					List<Door> td = getTFRDoors(tfr);
					int amountOfTrueStatements = 0;
					if (td.size() > 0){

						for (Door d : td){
							if (d.getSign().evaluate()){
								amountOfTrueStatements ++;
							}
							if (amountOfTrueStatements > 1){
								return i;
							}
						}

						if (amountOfTrueStatements < 1){
							return i;
						}
					}
					break;
				// Satisfied when all these statements agree, including for zero or one door.
				case ALL_OR_NONE:
					boolean type = false;
					boolean firstOne = true;
					for (Door d : getTFRDoors(tfr)){
						if (firstOne){
							type = d.getSign().evaluate();
							firstOne = false;
						}else {
							if (d.getSign().evaluate() != type){
								return i;
							}
						}
					}
					break;
					//die Tür kann eine Dame sein, oder Tigerhinter der Tür sein
				case TRUE_IF_LADY:
					for (Door d : getTFRDoors(tfr)){
						if ((d.getType() == LadyOrTiger.LADY && !d.getSign().evaluate() )|| ( d.getType() == LadyOrTiger.TIGER && d.getSign().evaluate() )){
							return i;
						}
					}
					break;
				case TRUE_IF_TIGER:
					for (Door d : getTFRDoors(tfr)){
						if (( d.getType() == LadyOrTiger.TIGER && !d.getSign().evaluate() ) || ( d.getType() == LadyOrTiger.LADY  && d.getSign().evaluate() )){
							return i;
						}
					}
					break;
				default:
					break;
				}
			}
		for ( Door d: doors){
			solutionMap.put(d.getId(), d.getType() );
		}
		return 1;

	}

	/**liste alle Türen, die dieses SignTFR hat mit getTft
	 * @param tfr
	 * @return Liste der Türen
	 */
	public List<Door> getTFRDoors(SignTFR tfr){
		List<Door> tfrDoors = new LinkedList<Door>();
		for (Door d : doors){
			if (d.getTfr() == tfr){
				tfrDoors.add(d);
			}
		}
		return tfrDoors;
	}

	/**liste alle Türen, die das LadyOrTiger Label haben mit getType
	 * @param t
	 * @return Liste der Türen
	 */
	public List<Door> getTypeDoors(LadyOrTiger t){
		List<Door> typeDoors = new LinkedList<Door>();
		for (Door d : doors){
			if (d.getType() == t){
				typeDoors.add(d);
			}
		}
		return typeDoors;
	}

	/**
	 * Throws on an empty door list.
	 */
	public Door getRandomDoor(){
		return doors.get(RANDOM.nextInt(doors.size()));
	}

	/**
	 * Random tries, up to MAXTRIES, for a door other than d; null if none is hit, always so when d
	 * is the only door.
	 */
	public Door getRandomDoor(Door d){
		Door dx;
		for (int i=0;i<MAXTRIES;i++){
			dx = doors.get(RANDOM.nextInt(doors.size()));
			if (dx != d){
				return dx;
			}
		}
		return null;
	}

	public Door getTypeDoor(LadyOrTiger t){
		Door d;
		for (int i=0;i<MAXTRIES;i++){
			d = doors.get(RANDOM.nextInt(doors.size()));
			if (d.getType() == t){
				return d;
			}
		}
		return null;
	}

	/**
	 * sameType true picks another door of d's type, false one of the other type; null after
	 * MAXTRIES misses.
	 */
	public Door getTypeDoor(Door d, boolean sameType){
		Door dx;
		for (int i=0;i<MAXTRIES;i++){
			dx = doors.get(RANDOM.nextInt(doors.size()));
			if (((dx.getType() == d.getType()) && sameType || ((dx.getType() != d.getType()) && !sameType)) && d != dx){
				return dx;
			}
		}
		return null;
	}

	public Map<Integer, LadyOrTiger> getSolutionMap() {
		return solutionMap;
	}


	public void setSolutionMap(Map<Integer, LadyOrTiger> solutionMap) {
		this.solutionMap = solutionMap;
	}

	@Override
	public boolean equals(Object o) {
		// Throws ClassCastException for a non-Level argument; door order and duplicates are
		// ignored.
		Level l = (Level) o;
		return (nr == l.nr) && doors.containsAll(l.getDoors()) && l.getDoors().containsAll(doors);
	}


}
