package algorithm;

import de.valbelio.ladyortiger.LevelHelper;

public class Main {
	public static void main(String[] args) {
		int testsPerLevel=1000;
		
		//iteriere die LEVEL durch
		for (int nr=9; nr<10; nr++){

			System.out.println( "===== LVL 00" + nr + " =====" );
			
			//zeitstempel
			long t = System.currentTimeMillis();
			//Längste Zeit
			long maxtime = 0;
			
			//starte testsPerLevel mal, also mache testsPerLevel x LVL nr
			for (int currentStreak=0;currentStreak<testsPerLevel;currentStreak++){
				long at = System.currentTimeMillis();
				//erzeuge ein Level
				LevelConfig config = LevelHelper.getConfig(nr,currentStreak);
				Level.createLevel(config);
				long dtime = System.currentTimeMillis() - at;
				if (maxtime<dtime){
					maxtime = dtime;
				}

			}
			long dt = System.currentTimeMillis() - t;
			// Integer division truncates, e.g. 2500 ms over 1000 runs gives 2.
			dt = dt/testsPerLevel;
			
			System.out.println("Millisekunden pro Level (Durchschnitt): "+dt);
			
			System.out.println("Millisekunden pro Level (Maximum): "+maxtime);
		}


	}

}
