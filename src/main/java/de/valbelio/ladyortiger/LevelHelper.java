/*
 * Builds the per-round puzzle setup for a level and the player's current streak. getConfig first
 * draws a door count, and every other range is derived from that count: allowed statement-sign
 * kinds, how many ladies, the split between normal and meta signs, and per-kind SignTFR ranges.
 * Each range is a SignTFRMapEntry min/max pair built through tup or ran. Many branches draw from
 * the shared static RANDOM, so two calls with the same level and streak can return different
 * configs.
 */
package de.valbelio.ladyortiger;

import algorithm.LevelConfig;
import algorithm.NormalStatementSigns;
import algorithm.SignTFR;
import algorithm.SignTFRMapEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LevelHelper {

	/**
	 * Shared by rand, tof and every coin flip below. It is public and not final, so replacing it
	 * with a seeded Random makes the whole config sequence repeatable.
	 */
	public static Random RANDOM = new Random();

	/**
	 * Order matters: the door count is computed once and passed to every later getter, and the
	 * meta range is derived from the normal range, so minMaxNormal must exist before
	 * getMinMaxMetaSigns runs.
	 */
	public static LevelConfig getConfig(int level, int currentstreak) {
		LevelConfig config = new LevelConfig();
		// Drawn exactly once because getNumberOfDoors can call rand; calling it again for each
		// getter could give them different door counts that no longer agree.
		int numberOfDoors = getNumberOfDoors(level, currentstreak);
		Map<NormalStatementSigns, SignTFRMapEntry> allowedSigns = getAllowedSigns(
				level, currentstreak, numberOfDoors);
		SignTFRMapEntry minMaxLadies = getMinMaxLadies(level, currentstreak,
				numberOfDoors);
		SignTFRMapEntry minMaxNormal = getMinMaxNormalSigns(level,
				currentstreak, numberOfDoors);
		SignTFRMapEntry minMaxMeta = getMinMaxMetaSigns(minMaxNormal,
				numberOfDoors);
		Map<SignTFR, SignTFRMapEntry> tfrMAP = getSignMap(level, currentstreak,
				numberOfDoors);

		config.setNr(level);
		config.setNumberOfDoors(numberOfDoors);
		config.setMinMaxLadies(minMaxLadies);
		config.setSignMap(tfrMAP);
		config.setAllowedSigns(allowedSigns);
		config.setMinMaxNormalSigns(minMaxNormal);
		config.setMinMaxMetaSigns(minMaxMeta);
		return config;

	}

	/**
	 * Not called from getConfig; the time depends only on door count and streak. Example: 3 doors
	 * at streak 0 gives 31; 5 doors at streak 15 gives 51 + 5 + 5 - 5 - 5 = 51; 2 doors at streak
	 * 15 gives 21 - 10 = 11.
	 */
	public static float getRemainingTime(int level, int currentstreak,
			int numberOfDoors) {
		// Integer arithmetic first, then widened to float, so the base is always a whole number of
		// ten per door plus one.
		float rt = numberOfDoors * 10 + 1;
		if (numberOfDoors >= 4) {
			rt += 5;
		}
		if (numberOfDoors >= 5) {
			rt += 5;
		}
		if (currentstreak >= 5) {
			rt -= 5;
		}
		if (currentstreak >= 15) {
			rt -= 5;
		}

		return rt;
	}

	/**
	 * Plain complement against the door count. Example: 5 doors with normal (2,4) gives meta
	 * (1,3). Level 1 normal (n,n) gives meta (0,0). Level 9 normal (2,9) with 9 doors gives (0,7).
	 * The bounds cross over, so the largest normal count pairs with the smallest meta count.
	 */
	public static SignTFRMapEntry getMinMaxMetaSigns(
			SignTFRMapEntry minMaxNormal, int numberOfDoors) {
		int min = numberOfDoors - minMaxNormal.getMax();
		int max = numberOfDoors - minMaxNormal.getMin();
		return new SignTFRMapEntry(min, max);

	}

	/**
	 * The door count only matters for level 1, where every door gets a normal sign, and for the
	 * default case, where the maximum tracks the doors. All other levels use fixed ranges that can
	 * exceed a small door count.
	 */
	public static SignTFRMapEntry getMinMaxNormalSigns(int level,
			int currentstreak, int numberOfDoors) {
		SignTFRMapEntry entry;
		switch (level) {
		case 1:
			entry = tup(numberOfDoors, numberOfDoors);
			break;
		case 2:
			// Streak exactly 3 gives (2,2), which matches getNumberOfDoors returning 2 doors for
			// level 2 at that streak. Both doors then carry normal signs.
			if (currentstreak < 3) {
				entry = tup(2, 3);
			} else if (currentstreak == 3) {
				entry = tup(2, 2);
			} else if (currentstreak < 15) {
				entry = tup(2, 3);
			} else if (currentstreak < 30) {
				entry = tup(2, 4);
			} else {
				entry = tup(3, 5);
			}
			break;
		case 3:
			// The branches for streak below 15 and for streak 15 or more both yield (2,4), so the
			// streak only matters below 3.
			if (currentstreak < 3) {
				entry = tup(2, 3);
			} else if (currentstreak < 15) {
				entry = tup(2, 4);
			} else {
				entry = tup(2, 4);
			}

			break;
		case 4:
			if (currentstreak < 3) {
				entry = tup(2, 3);
			} else if (currentstreak < 15) {
				entry = tup(2, 5);
			} else {
				entry = tup(2, 5);
			}
			break;
		case 5:
			if (currentstreak < 3) {
				entry = tup(2, 3);
			} else if (currentstreak < 6) {
				entry = tup(2, 4);
			} else if (currentstreak < 15) {
				entry = tup(2, 6);
			} else {
				entry = tup(3, 6);
			}
			break;
		case 6:
			entry = tup(3, 6);
			break;
		case 7:
			entry = tup(3, 7);
			break;
		case 8:
			entry = tup(3, 8);
			break;
		case 9:
			entry = tup(2, 9);
			break;
		default:
			entry = tup(2, numberOfDoors);
			break;
		}

		return entry;
	}

	/**
	 * Level and streak select either a fixed count or a rand range, which is inclusive at both
	 * ends. Levels 7 to 9 are fixed at 8, 9 and 9 doors. Any level outside 1 to 9 draws from 2 to
	 * 6.
	 */
	public static int getNumberOfDoors(int level, int currentstreak) {
		int i;
		switch (level) {
		case 1:
			if (currentstreak < 2) {
				i = 3;
			} else if (currentstreak == 3) {
				i = 4;
			} else if (currentstreak < 8) {
				// Streak 2 also lands here, because it is not below 2 and not equal to 3. So
				// streaks 2 and 4 to 7 all draw 3 or 4 doors.
				i = rand(3, 4);
			} else if (currentstreak < 10) {
				i = rand(2, 3);
			} else if (currentstreak < 11) {
				i = rand(3, 4);
			} else if (currentstreak < 25) {
				i = rand(3, 5);
			} else {
				i = rand(3, 6);
			}
			break;
		case 2:
			if (currentstreak < 3) {
				i = 3;
			} else if (currentstreak == 3) {
				// Streaks 3 and 6 are single two-door rounds inside an otherwise three-door run.
				// getMinMaxNormalSigns and getSignMap special-case streak 3 to match.
				i = 2;
			} else if (currentstreak < 6) {
				i = 3;
			} else if (currentstreak == 6) {
				i = 2;
			} else if (currentstreak < 9) {
				i = 3;
			} else if (currentstreak == 9) {
				i = rand(2, 3);
			} else if (currentstreak < 15) {
				i = 3;
			} else if (currentstreak < 30) {
				i = rand(2, 4);
			} else {
				i = rand(3, 5);
			}
			break;
		case 3:
			if (currentstreak < 3) {
				i = 3;
			} else if (currentstreak < 15) {
				i = rand(3, 4);
			} else {
				i = rand(3, 5);
			}
			break;
		case 4:
			if (currentstreak < 3) {
				i = 3;
			} else if (currentstreak < 15) {
				i = rand(2, 5);
			} else {
				i = rand(5, 6);
			}
			break;
		case 5:
			if (currentstreak < 3) {
				i = 3;
			} else if (currentstreak < 6) {
				i = rand(3, 4);
			} else if (currentstreak < 15) {
				i = rand(4, 6);
			} else {
				i = rand(5, 6);
			}
			break;
		case 6:
			if (currentstreak < 5) {
				i = rand(2, 3);
			} else if (currentstreak < 10) {
				i = rand(3, 4);
			} else {
				i = rand(3, 6);
			}
			break;
		case 7:
			i = 8;
			break;
		case 8:
			i = 9;
			break;
		case 9:
			i = 9;
			break;
		default:
			i = rand(2, 6);
			break;
		}
		return i;
	}

	/**
	 * By default there is at least one lady and at least one other door. Example: 4 doors gives
	 * (1,3). Levels 7 and 8 use (1,6) whatever their 8 or 9 doors, and level 9 pins exactly one
	 * lady.
	 */
	public static SignTFRMapEntry getMinMaxLadies(int level,
			int currentstreak, int numberOfDoors) {
		SignTFRMapEntry entry;
		switch (level) {
		case 7:
			entry = new SignTFRMapEntry(1, 6);
			break;
		case 8:
			entry = new SignTFRMapEntry(1, 6);
			break;
		case 9:
			entry = new SignTFRMapEntry(1, 1);
			break;

		default:
			entry = new SignTFRMapEntry(1, numberOfDoors - 1);
			break;
		}
		return entry;
	}

	/**
	 * allSignsRandom holds all seven kinds put here, each at 0 to doors. It is the fallback for
	 * high streaks in levels 1 to 3 and for every level other than 1, 2, 3 and 9. Earlier streaks
	 * get narrower maps in which missing kinds are simply absent, and a minimum of 1 on a kind
	 * forces at least one sign of it.
	 */
	public static Map<NormalStatementSigns, SignTFRMapEntry> getAllowedSigns(
			int level, int currentstreak, int numberOfDoors) {

		Map<NormalStatementSigns, SignTFRMapEntry> allowedSigns = new HashMap<NormalStatementSigns, SignTFRMapEntry>();
		Map<NormalStatementSigns, SignTFRMapEntry> allSignsRandom = new HashMap<NormalStatementSigns, SignTFRMapEntry>();
		allSignsRandom.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.AND_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.OR_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.DIFF_AND_STATEMENT_SIGN,
				tup(0, numberOfDoors));
		allSignsRandom.put(NormalStatementSigns.DIFF_OR_STATEMENT_SIGN,
				tup(0, numberOfDoors));

		if (level == 1) {
			// With 2 doors and a streak below 12, five kinds are open at 0 to 2. Other door counts
			// fall to the streak checks below, which require at least one single statement and cap
			// the other kinds at one.
			if (numberOfDoors == 2 && currentstreak < 12) { // 2 Tueren
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
						tup(0, numberOfDoors));
			} else if (currentstreak < 8) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(1, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, 1));

			} else if (currentstreak < 12) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(1, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
						tup(0, 1));

			} else {
				allowedSigns.putAll(allSignsRandom);
			}
		} else if (level == 2) {
			if (currentstreak < 7) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, 2));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, 2));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, 1));
			} else if (currentstreak < 11) {
				// A coin flip picks one of two sets. The first forces exactly one OR sign and at
				// least one single statement, and leaves out the min-number kind.
				if (RANDOM.nextBoolean()) {
					allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
							tup(1, numberOfDoors));
					allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
							tup(0, 1));
					allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
							tup(0, 2));
					allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
							tup(1, 1));
				} else {
					allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
							tup(0, numberOfDoors));
					allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
							tup(0, 2));
					allowedSigns.put(
							NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
							tup(0, 2));
					allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
							tup(0, 2));
				}

			} else if (currentstreak < 15) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				// nextInt(3) returns 0, 1 or 2, so exactly one of the three harder kinds is added,
				// each with probability one third, capped at one sign.
				int signChooser = RANDOM.nextInt(3);
				if (signChooser == 0) {
					allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
							tup(0, 1));
				} else if (signChooser == 1) {
					allowedSigns.put(
							NormalStatementSigns.DIFF_AND_STATEMENT_SIGN,
							tup(0, 1));
				} else {
					allowedSigns.put(
							NormalStatementSigns.DIFF_OR_STATEMENT_SIGN,
							tup(0, 1));
				}

			} else {
				allowedSigns.putAll(allSignsRandom);
			}
		} else if (level == 3) {
			if (currentstreak < 7) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(1, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, 2));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, 2));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, 2));
				allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
						tup(0, 1));
			} else if (currentstreak < 12) {
				allowedSigns.put(NormalStatementSigns.SINGLE_STATEMENT_SIGN,
						tup(1, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(
						NormalStatementSigns.MIN_NUMBER_STATEMENT_SIGN,
						tup(0, numberOfDoors));
				allowedSigns.put(NormalStatementSigns.AND_STATEMENT_SIGN,
						tup(0, 1));
				allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
						tup(0, 1));

				// Two independent flips, so neither, either, or both diff kinds are added, each
				// capped at one.
				if (RANDOM.nextBoolean()) {
					allowedSigns.put(
							NormalStatementSigns.DIFF_AND_STATEMENT_SIGN,
							tup(0, 1));
				}
				if (RANDOM.nextBoolean()) {
					allowedSigns.put(
							NormalStatementSigns.DIFF_OR_STATEMENT_SIGN,
							tup(0, 1));
				}
			} else {
				allowedSigns.putAll(allSignsRandom);
			}
		} else if (level == 9) {
			// Level 9 allows only the two OR kinds, each up to the door count.
			allowedSigns.put(NormalStatementSigns.OR_STATEMENT_SIGN,
					tup(0, numberOfDoors));
			allowedSigns.put(NormalStatementSigns.DIFF_OR_STATEMENT_SIGN,
					tup(0, numberOfDoors));
		} else {
			allowedSigns.putAll(allSignsRandom);
		}
		return allowedSigns;

	}

	/**
	 * Maps SignTFR kinds to count ranges for the round. Where a branch flips between TRUE and
	 * FALSE, only one of them appears as a key. Early-streak branches use fixed totals that match
	 * the door count chosen for the same streak.
	 */
	public static Map<SignTFR, SignTFRMapEntry> getSignMap(int level,
			int currentstreak, int numberOfDoors) {
		Map<SignTFR, SignTFRMapEntry> signMap = new HashMap<SignTFR, SignTFRMapEntry>();

		int n = numberOfDoors;

		switch (level) {
		case 1: // Easy Logic
		{
			// Level 1 allows both TRUE and FALSE anywhere from 0 to all doors.
			signMap.put(SignTFR.TRUE, ran(n));
			signMap.put(SignTFR.FALSE, ran(n));
			break;
		}

		case 2: // easy signs
		{
			if (currentstreak < 3) {
				// Streak below 3 gives exactly one TRUE or FALSE plus exactly two ONLY_ONE. That
				// totals 3, the fixed door count for level 2 at these streaks.
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(1, 1));
				} else {
					signMap.put(SignTFR.FALSE, tup(1, 1));
				}
				signMap.put(SignTFR.ONLY_ONE, tup(2, 2));

			} else if (currentstreak == 3) {
				// At streak 3 there are 2 doors, so both carry ONLY_ONE and no TRUE or FALSE key
				// is present.
				signMap.put(SignTFR.ONLY_ONE, tup(2, 2));
			} else if (currentstreak < 30) {
				{
					signMap.put(SignTFR.TRUE, tup(0, 1));
					signMap.put(SignTFR.FALSE, tup(0, 1));
					// The flip decides whether ONLY_ONE may be absent (min 0) or must appear at
					// least twice (min 2). With 2 doors the second option becomes (2,2).
					if (RANDOM.nextBoolean()) {
						signMap.put(SignTFR.ONLY_ONE, tup(0, n));
					} else {
						signMap.put(SignTFR.ONLY_ONE, tup(2, n));
					}

				}
			} else { // current streak >= 30
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}
				signMap.put(SignTFR.ONLY_ONE, tup(2, n));

			}

			break;
		}

		case 3: // harder signs
		{
			if (currentstreak < 3) {
				// Same one-plus-two pattern as level 2, using ALL_OR_NONE, for the 3 doors
				// getNumberOfDoors gives level 3 below streak 3.
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(1, 1));
				} else {
					signMap.put(SignTFR.FALSE, tup(1, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, tup(2, 2));

			} else if (currentstreak < 8) {
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, tup(0, 2));

			} else if (currentstreak < 14) {
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, ran(n));

			} else {

				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, ran(n));

			}

			break;

		}
		case 4: // Mr. Lady
		{

			if (currentstreak < 3) {
				// One TRUE or FALSE plus two TRUE_IF_LADY, matching the 3 doors of level 4 below
				// streak 3.
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(1, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(1, 1));
				}

				signMap.put(SignTFR.TRUE_IF_LADY, tup(2, 2));
			} else if (currentstreak < 6) {
				{
					// Only TRUE appears here, never FALSE, and at least one TRUE_IF_LADY is
					// required.
					signMap.put(SignTFR.TRUE, tup(0, 1));
					signMap.put(SignTFR.TRUE_IF_LADY, tup(1, 4));
					signMap.put(SignTFR.ALL_OR_NONE, tup(0, 2));
				}
			} else if (currentstreak < 20) {
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, ran(n));
				signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			} else {
				// Nested flips: with probability one half neither TRUE nor FALSE is added;
				// otherwise each is added with probability one quarter.
				if (RANDOM.nextBoolean()) {
					if (RANDOM.nextBoolean()) {
						signMap.put(SignTFR.TRUE, tup(0, 1));

					} else {
						signMap.put(SignTFR.FALSE, tup(0, 1));
					}

				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, ran(n));
				signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			}
			break;
		}
		case 5: // Mr. TIGER
		{

			if (currentstreak < 3) {
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(1, 1));
				} else {
					signMap.put(SignTFR.FALSE, tup(1, 1));
				}
				signMap.put(SignTFR.TRUE_IF_TIGER, tup(2, 2));
			} else if (currentstreak < 6) {

				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));
				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}
				signMap.put(SignTFR.TRUE_IF_TIGER, tup(1, 4));
				signMap.put(SignTFR.TRUE_IF_LADY, tup(1, 4));
				// ONLY_ONE is included on only half the draws, and then with at least two of them.
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.ONLY_ONE, tup(2, 3));
				}
				signMap.put(SignTFR.ALL_OR_NONE, tup(0, 2));

			} else if (currentstreak < 14) {
				if (RANDOM.nextBoolean()) {
					signMap.put(SignTFR.TRUE, tup(0, 1));

				} else {
					signMap.put(SignTFR.FALSE, tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				signMap.put(SignTFR.ONLY_ONE, ran(n));
				signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
				signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			} else {
				// tof picks the key, so this adds TRUE or FALSE with probability one quarter each,
				// and neither half the time.
				if (RANDOM.nextBoolean()) {
					signMap.put(tof(), tup(0, 1));
				}

				signMap.put(SignTFR.ALL_OR_NONE, ran(n));

				if (RANDOM.nextBoolean()) {
					// Capped at one fewer than the doors, and present only on half the draws.
					signMap.put(SignTFR.ONLY_ONE, tup(2, numberOfDoors - 1));
				}
				signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
				signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			}

			break;
		}
		case 6: // Mr. T min
		{

			signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			signMap.put(SignTFR.ONLY_ONE, ran(n));
			signMap.put(SignTFR.ALL_OR_NONE, ran(n));
			// Exactly one of TRUE or FALSE is added, at 0 or 1.
			signMap.put(tof(), tup(0, 1));

			break;
		}
		case 7: // Mr. Crazy
		{

			signMap.put(SignTFR.ALL_OR_NONE, ran(n));
			signMap.put(SignTFR.ONLY_ONE, ran(n));

			signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			signMap.put(tof(), tup(0, 1));

			break;
		}
		case 8: // Mr. Crazy 8
		{

			signMap.put(SignTFR.ALL_OR_NONE, ran(n));
			signMap.put(SignTFR.ONLY_ONE, ran(n));

			signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			// Level 8 drops TRUE and FALSE entirely from streak 15 on.
			if (currentstreak < 15) {
				signMap.put(tof(), tup(0, 1));
			}

			break;
		}
		case 9:
		{

			// Level 9 requires at least two ONLY_ONE signs and has no TRUE or FALSE key.
			signMap.put(SignTFR.ONLY_ONE, tup(2, numberOfDoors));
			signMap.put(SignTFR.ALL_OR_NONE, ran(n));
			signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
			signMap.put(SignTFR.TRUE_IF_LADY, ran(n));

			break;
		}
		default:
		// if nothing matches
		{
			// Levels outside 1 to 9 allow all six kinds, each from 0 to all doors.
			signMap.put(SignTFR.TRUE, ran(n));
			signMap.put(SignTFR.FALSE, ran(n));
			signMap.put(SignTFR.ALL_OR_NONE, ran(n));
			signMap.put(SignTFR.ONLY_ONE, ran(n));
			signMap.put(SignTFR.TRUE_IF_LADY, ran(n));
			signMap.put(SignTFR.TRUE_IF_TIGER, ran(n));
		}
		}
		return signMap;

	}

	/**
	 * Inclusive at both ends. Example: rand(3,5) is nextInt(3) + 3, so 3, 4 or 5. It needs max at
	 * least min, because Random.nextInt throws IllegalArgumentException for a bound of 0 or less.
	 */
	public static int rand(int min, int max) {
		return RANDOM.nextInt((max - min) + 1) + min;
	}

	/**
	 * A range from none up to every door.
	 */
	public static SignTFRMapEntry ran(int numberOfDoors) {
		return new SignTFRMapEntry(0, numberOfDoors);
	}

	public static SignTFRMapEntry tup(int min, int max) {
		return new SignTFRMapEntry(min, max);
	}

	/*
	 * Randomly TRUE or FALSE
	 */
	public static SignTFR tof() {
		return RANDOM.nextBoolean() ? SignTFR.TRUE : SignTFR.FALSE;
	}

}
