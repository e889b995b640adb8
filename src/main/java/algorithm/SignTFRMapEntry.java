package algorithm;

/**
 * A pair of counters: how many doors (or signs) of a kind there must be at least (min) and may be
 * at most (max). decrease() counts one use against both bounds.
 */
public class SignTFRMapEntry {
	private int min;
	private int max;

	public SignTFRMapEntry(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public void decrease() {
		min--;
		max--;
	}
}
