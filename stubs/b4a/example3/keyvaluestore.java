// Stand-in for B4X's KeyValueStore class (no registry serves it): a key/value table in an SQLite
// database file. Called members only.
package b4a.example3;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
	public SQLiteDatabase _sql = null;

	public String _initialize(BA _ba, String _dir, String _filename) {
		_sql = SQLiteDatabase.openOrCreateDatabase(new File(_dir, _filename), null);
		_sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
		return "";
	}
}
