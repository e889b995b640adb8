package de.valbelio.ladyortiger;

/**
 * The game's storage: SQL statements and queries over the tables doors, settings and levels.
 */
public interface DataBase {

	void execute(String sql);

	/**
	 * args fill the statement's ? placeholders in order.
	 */
	Result query(String sql, String... args);

	/**
	 * Rows of a query, read one after the other. Booleans are stored as the text 'true' or
	 * 'false'.
	 */
	interface Result {

		boolean isEmpty();

		boolean moveToNext();

		int getColumnIndex(String name);

		int getInt(int columnIndex);

		float getFloat(int columnIndex);

		boolean getBool(int columnIndex);
	}
}
