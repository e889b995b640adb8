package de.valbelio.ladyortiger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DataBase over Android's SQLite. LotMain only updates settings and levels, so their rows are
 * made when the database is created.
 */
public class DatabaseAndroid implements DataBase {

	private static final String NAME = "ladyortiger.db";
	private static final int VERSION = 1;

	/**
	 * Setting keys: 0 music state, 1 intro shown, 2 keys, 3 rating prompt countdown, and from
	 * Achievement.FIRST_SETTING on two per achievement.
	 */
	private static final int SETTINGS = Achievement.FIRST_SETTING + 2 * Achievement.COUNT;
	private static final int STARTING_KEYS = 3;
	private static final int RATING_COUNTDOWN = 3;
	private static final int FIRST_LEVEL = -4;
	private static final int LAST_LEVEL = 9;

	private final SQLiteDatabase db;

	public DatabaseAndroid(Context context) {
		db = new SQLiteOpenHelper(context, NAME, null, VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE doors (level INTEGER, nr INTEGER, tfr INTEGER, signtype INTEGER, lot INTEGER, "
						+ "statement1 INTEGER, statement2 INTEGER, statement_lot INTEGER, opened TEXT, marked TEXT, markType INTEGER)");
				db.execSQL("CREATE TABLE settings (key INTEGER PRIMARY KEY, value INTEGER)");
				db.execSQL("CREATE TABLE levels (level INTEGER PRIMARY KEY, wins INTEGER, losses INTEGER, "
						+ "currentstreak INTEGER, longeststreak INTEGER, remainingTime REAL)");
				for (int key = 0; key < SETTINGS; key++) {
					int value = key == LotMain.NUMBEROFKEYSIDENTIFIER ? STARTING_KEYS : key == 3 ? RATING_COUNTDOWN : 0;
					db.execSQL("INSERT INTO settings (key, value) VALUES (?, ?)", new Object[] { key, value });
				}
				for (int level = FIRST_LEVEL; level <= LAST_LEVEL; level++) {
					db.execSQL("INSERT INTO levels VALUES (?, 0, 0, 0, 0, 0)", new Object[] { level });
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	@Override
	public void execute(String sql) {
		db.execSQL(sql);
	}

	/**
	 * Reads all rows at once and closes the cursor, so no query keeps one open.
	 */
	@Override
	public Result query(String sql, String... args) {
		final List<String[]> rows = new ArrayList<String[]>();
		Cursor cursor = db.rawQuery(sql, args);
		final String[] columns = cursor.getColumnNames();
		while (cursor.moveToNext()) {
			String[] row = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				row[i] = cursor.getString(i);
			}
			rows.add(row);
		}
		cursor.close();
		return new Result() {
			private int position = -1;

			@Override
			public boolean isEmpty() {
				return rows.isEmpty();
			}

			@Override
			public boolean moveToNext() {
				position++;
				return position < rows.size();
			}

			@Override
			public int getColumnIndex(String name) {
				return Arrays.asList(columns).indexOf(name);
			}

			@Override
			public int getInt(int columnIndex) {
				String value = rows.get(position)[columnIndex];
				return value == null ? 0 : (int) Double.parseDouble(value);
			}

			@Override
			public float getFloat(int columnIndex) {
				String value = rows.get(position)[columnIndex];
				return value == null ? 0 : Float.parseFloat(value);
			}

			@Override
			public boolean getBool(int columnIndex) {
				return "true".equals(rows.get(position)[columnIndex]);
			}
		};
	}

	public void close() {
		db.close();
	}
}
