// Stand-in for the base library: SQLite store of objects by class and id (the object's getId()),
// each object kept as Gson JSON; values always go in as SQL parameters.
package dravilio.baselib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.bean.NetResult;

public class DbUtil extends SQLiteOpenHelper {
	private static DbUtil instance;
	private final Context appContext;

	private DbUtil(Context appContext) {
		super(appContext, "base_lib.db", null, 1);
		this.appContext = appContext;
	}

	public static synchronized DbUtil getDbUtil(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app) {
			instance = new DbUtil(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE objects (cls TEXT NOT NULL, id TEXT NOT NULL, json TEXT NOT NULL, PRIMARY KEY (cls, id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Every stored object of the class, oldest first; an empty list when none. */
	public <T> List<T> getAll(Class<T> cls) {
		List<T> list = new ArrayList<T>();
		Cursor c = getReadableDatabase().rawQuery("SELECT json FROM objects WHERE cls = ? ORDER BY rowid",
				new String[] { cls.getName() });
		try {
			while (c.moveToNext()) {
				list.add(NetResult.gson.fromJson(c.getString(0), cls));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Stores the object unless one with its id is already stored (that one is kept as it is). */
	public void add(Object entity) {
		getWritableDatabase().insertWithOnConflict("objects", null, values(idOf(entity), entity),
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void updateOrAdd(String id, Object entity) {
		SQLiteDatabase db = getWritableDatabase();
		if (db.update("objects", values(id, entity), "cls = ? AND id = ?",
				new String[] { entity.getClass().getName(), id }) == 0) {
			db.insert("objects", null, values(id, entity));
		}
	}

	public void remove(Object entity) {
		getWritableDatabase().delete("objects", "cls = ? AND id = ?",
				new String[] { entity.getClass().getName(), idOf(entity) });
	}

	public void removeAll(Class<?> cls) {
		getWritableDatabase().delete("objects", "cls = ?", new String[] { cls.getName() });
	}

	private static ContentValues values(String id, Object entity) {
		ContentValues v = new ContentValues();
		v.put("cls", entity.getClass().getName());
		v.put("id", id);
		v.put("json", NetResult.gson.toJson(entity));
		return v;
	}

	private static String idOf(Object entity) {
		try {
			return String.valueOf(entity.getClass().getMethod("getId").invoke(entity));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(entity.getClass().getName() + " has no getId()", e);
		}
	}
}
