package algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.valbelio.ladyortiger.LevelHelper;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LevelTest {

	private static final int[] STREAKS = { 0, 3, 10, 20, 35 };

	@Test
	public void everyRoomAdmitsExactlyOneAssignment() {
		for (int nr = 1; nr <= 9; nr++) {
			for (int streak : STREAKS) {
				LevelConfig config = LevelHelper.getConfig(nr, streak);
				Level level = Level.createLevel(config);
				List<Door> doors = level.getDoors();
				assertEquals(config.getNumberOfDoors(), doors.size());

				int solution = 0;
				for (int i = 0; i < doors.size(); i++) {
					if (doors.get(i).getType() == LadyOrTiger.LADY) {
						solution |= 1 << i;
					}
				}
				int ladies = Integer.bitCount(solution);
				assertTrue("room " + nr, ladies >= config.getMinMaxLadies().getMin() && ladies <= config.getMinMaxLadies().getMax());

				int solutions = 0;
				for (int mask = 0; mask < 1 << doors.size(); mask++) {
					// the last room always hides exactly one lady, so only those assignments count there
					if (nr == 9 && Integer.bitCount(mask) != 1) {
						continue;
					}
					for (int i = 0; i < doors.size(); i++) {
						doors.get(i).setType((mask >> i & 1) == 1 ? LadyOrTiger.LADY : LadyOrTiger.TIGER);
					}
					if (level.evaluateAllDoors(new HashMap<Integer, LadyOrTiger>()) == 1) {
						solutions++;
						assertEquals("room " + nr + " streak " + streak, solution, mask);
					}
				}
				assertEquals("room " + nr + " streak " + streak, 1, solutions);
			}
		}
	}

	@Test
	public void doorsGetEachTfrBetweenItsMinAndMax() {
		for (int nr = 1; nr <= 9; nr++) {
			for (int streak : STREAKS) {
				for (int run = 0; run < 20; run++) {
					int n = LevelHelper.getNumberOfDoors(nr, streak);
					Map<SignTFR, SignTFRMapEntry> tfrs = LevelHelper.getSignMap(nr, streak, n);
					int mins = 0;
					for (SignTFRMapEntry e : tfrs.values()) {
						mins += e.getMin();
					}
					List<Door> doors = new LinkedList<Door>();
					Level.createDoorsAndTFRs(doors, n, tfrs);
					assertEquals(n, doors.size());
					for (SignTFR tfr : tfrs.keySet()) {
						int count = 0;
						for (Door d : doors) {
							count += d.getTfr() == tfr ? 1 : 0;
						}
						assertTrue("room " + nr + " " + tfr, count <= tfrs.get(tfr).getMax());
						// the minimums can only all be met where they fit into the room
						assertTrue("room " + nr + " " + tfr, mins > n || count >= tfrs.get(tfr).getMin());
					}
				}
			}
		}
	}

	@Test
	public void eitherOrSignsAreFilledWithWhatTheyReport() {
		for (int run = 0; run < 50; run++) {
			List<Door> doors = new LinkedList<Door>();
			for (int i = 0; i < 4; i++) {
				doors.add(new Door(i < 2 ? LadyOrTiger.LADY : LadyOrTiger.TIGER, SignTFR.TRUE, i));
			}
			Level level = new Level(doors, 3);
			Sign sign = new DiffOrStatementSign(doors.get(0), SignTFR.TRUE, level);
			assertTrue(sign.fillWithTrueStatement());
			assertTrue(sign.evaluate());
			sign = new DiffOrStatementSign(doors.get(0), SignTFR.FALSE, level);
			assertTrue(sign.fillWithFalseStatement());
			assertFalse(sign.evaluate());
		}
	}
}
