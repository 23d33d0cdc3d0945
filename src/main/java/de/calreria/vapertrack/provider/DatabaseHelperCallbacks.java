package de.calreria.vapertrack.provider;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelperCallbacks {

	private static final String TAG = DatabaseHelperCallbacks.class.getSimpleName();

	public static void onBeforeCreate() {

	}

	public static void onAfterCreate() {

	}

	public static void onOpen() {

	}

	/**
	 * Fresh installs get every column from onCreate; these steps only add columns missing from
	 * databases created at older versions.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion) {
		// falls through so that every later upgrade step is applied as well
		switch (oldVersion) {
			case 1:
				db.execSQL("ALTER TABLE flavor ADD COLUMN description TEXT");
			case 2:
				db.execSQL("ALTER TABLE recipe ADD COLUMN notes TEXT");
		}
	}
}
