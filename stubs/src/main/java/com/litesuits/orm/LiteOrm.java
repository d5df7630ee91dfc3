// Stand-in for LiteOrm: a small ORM over android.database.sqlite.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One table per entity class, named by @Table; a column per field, named by @Column or the field
 * name; fields marked @Ignore or @Mapping, static and synthetic fields are left out. Strings,
 * numbers and booleans are stored as such, anything else serialized. Values are always bound.
 */
public class LiteOrm {
	private static final String TAG = "LiteOrm";
	private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<Class<?>, EntityTable>();
	private final SQLiteHelper helper;
	private final Set<String> created = new HashSet<String>();
	private boolean debug;

	private LiteOrm(DataBaseConfig config) {
		helper = new SQLiteHelper(config);
	}

	/** Opens (or creates) the database of the config. */
	public static LiteOrm newSingleInstance(DataBaseConfig config) {
		return new LiteOrm(config);
	}

	/** Logs each write, query and delete. */
	public void setDebugged(boolean debug) {
		this.debug = debug;
	}

	/** Inserts, or replaces the row with the same key; the row id, -1 on failure. */
	public long save(Object entity) {
		return insert(entity, ConflictAlgorithm.Replace);
	}

	/** Inserts with the given conflict algorithm; the row id, -1 on failure. */
	public long insert(Object entity, ConflictAlgorithm algorithm) {
		EntityTable table = table(entity.getClass());
		return insert(open(table), table, entity, algorithm);
	}

	/** All or none; the number saved, -1 on failure. */
	public long save(List<?> entities) {
		if (entities.isEmpty()) {
			return 0;
		}
		EntityTable table = table(entities.get(0).getClass());
		SQLiteDatabase db = open(table);
		db.beginTransaction();
		try {
			for (Object entity : entities) {
				if (insert(db, table, entity, ConflictAlgorithm.Replace) == -1) {
					return -1;
				}
			}
			db.setTransactionSuccessful();
			return entities.size();
		} finally {
			db.endTransaction();
		}
	}

	public <T> ArrayList<T> query(Class<T> clazz) {
		return query(new QueryBuilder<T>(clazz));
	}

	/** The row whose key is id, or null. */
	public <T> T queryById(long id, Class<T> clazz) {
		EntityTable table = table(clazz);
		ArrayList<T> rows = query(new QueryBuilder<T>(clazz).where(table.key.column + "=?", new String[] { String.valueOf(id) }));
		return rows.isEmpty() ? null : rows.get(0);
	}

	public <T> ArrayList<T> query(QueryBuilder<T> query) {
		EntityTable table = table(query.table);
		log("query " + table.name + " where " + query.where + " limit " + query.limit);
		Cursor cursor = open(table).query(table.name, null, query.where, query.whereArgs, null, null, null, query.limit);
		ArrayList<T> rows = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T entity = query.table.newInstance();
				for (EntityColumn column : table.columns) {
					int index = cursor.getColumnIndex(column.column);
					if (index != -1) {
						column.read(cursor, index, entity);
					}
				}
				rows.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}

	public long queryCount(Class<?> clazz) {
		EntityTable table = table(clazz);
		return DatabaseUtils.queryNumEntries(open(table), table.name);
	}

	/** The number of rows deleted. */
	public long deleteAll(Class<?> clazz) {
		EntityTable table = table(clazz);
		log("delete all " + table.name);
		return open(table).delete(table.name, null, null);
	}

	/** Deletes these entities by key: the number of rows deleted. */
	public long delete(List<?> entities) {
		long count = 0;
		for (Object entity : entities) {
			EntityTable table = table(entity.getClass());
			log("delete " + table.name);
			count += open(table).delete(table.name, table.key.column + "=?",
					new String[] { String.valueOf(table.key.get(entity)) });
		}
		return count;
	}

	/** The number of rows deleted. */
	public long delete(Class<?> clazz, WhereBuilder where) {
		EntityTable table = table(clazz);
		log("delete " + table.name + " where " + where.where);
		return open(table).delete(table.name, where.where, where.whereArgs);
	}

	public void close() {
		helper.close();
	}

	private long insert(SQLiteDatabase db, EntityTable table, Object entity, ConflictAlgorithm algorithm) {
		ContentValues values = new ContentValues();
		for (EntityColumn column : table.columns) {
			Object value = column.get(entity);
			// A numeric auto-increment key left at 0 is assigned by SQLite.
			if (column == table.key && value instanceof Number && ((Number) value).longValue() == 0) {
				continue;
			}
			column.put(values, value);
		}
		log("insert " + table.name + " " + values);
		long rowId = db.insertWithOnConflict(table.name, null, values, algorithm.sqlite);
		if (rowId != -1 && table.key != null && !values.containsKey(table.key.column)) {
			table.key.set(entity, rowId);
		}
		return rowId;
	}

	private synchronized SQLiteDatabase open(EntityTable table) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (created.add(table.name)) {
			log(table.createSql);
			// This only creates a missing table, unlike LiteOrm, which adds columns for new fields
			// to an existing table. Here, a field added later gets no column, so inserts return -1
			// and queries leave that field unset.
			db.execSQL(table.createSql);
		}
		return db;
	}

	private void log(String message) {
		if (debug) {
			Log.d(TAG, message);
		}
	}

	private static EntityTable table(Class<?> clazz) {
		EntityTable table = TABLES.get(clazz);
		if (table == null) {
			table = new EntityTable(clazz);
			TABLES.put(clazz, table);
		}
		return table;
	}

	private static final class EntityTable {
		final String name;
		final List<EntityColumn> columns = new ArrayList<EntityColumn>();
		EntityColumn key;
		final String createSql;

		EntityTable(Class<?> clazz) {
			Table table = clazz.getAnnotation(Table.class);
			name = table != null ? table.value() : clazz.getSimpleName();
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
						|| field.isAnnotationPresent(Ignore.class) || field.isAnnotationPresent(Mapping.class)) {
					continue;
				}
				EntityColumn column = new EntityColumn(field);
				columns.add(column);
				sql.append(columns.size() > 1 ? ", " : "").append(column.column).append(' ').append(column.sqlType);
				if (field.isAnnotationPresent(PrimaryKey.class)) {
					key = column;
					sql.append(" PRIMARY KEY");
				}
			}
			createSql = sql.append(')').toString();
		}
	}

	private static final class EntityColumn {
		final Field field;
		final String column;
		final String sqlType;

		EntityColumn(Field field) {
			this.field = field;
			field.setAccessible(true);
			Column column = field.getAnnotation(Column.class);
			this.column = column != null ? column.value() : field.getName();
			Class<?> type = field.getType();
			if (type == String.class) {
				sqlType = "TEXT";
			} else if (isInteger(type) || type == boolean.class || type == Boolean.class) {
				sqlType = "INTEGER";
			} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
				sqlType = "REAL";
			} else {
				sqlType = "BLOB";
			}
		}

		Object get(Object entity) {
			try {
				return field.get(entity);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		void set(Object entity, long rowId) {
			try {
				if (field.getType() == int.class || field.getType() == Integer.class) {
					field.set(entity, (int) rowId);
				} else {
					field.set(entity, rowId);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		void put(ContentValues values, Object value) {
			if (value == null) {
				values.putNull(column);
			} else if (sqlType.equals("TEXT")) {
				values.put(column, (String) value);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value);
			} else if (sqlType.equals("INTEGER")) {
				values.put(column, ((Number) value).longValue());
			} else if (sqlType.equals("REAL")) {
				values.put(column, ((Number) value).doubleValue());
			} else {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try {
					ObjectOutputStream out = new ObjectOutputStream(bytes);
					out.writeObject(value);
					out.close();
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
				values.put(column, bytes.toByteArray());
			}
		}

		void read(Cursor cursor, int index, Object entity) {
			Class<?> type = field.getType();
			try {
				if (cursor.isNull(index)) {
					if (!type.isPrimitive()) {
						field.set(entity, null);
					}
				} else if (type == String.class) {
					field.set(entity, cursor.getString(index));
				} else if (type == int.class || type == Integer.class) {
					field.set(entity, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(entity, cursor.getLong(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(entity, cursor.getInt(index) != 0);
				} else if (type == double.class || type == Double.class) {
					field.set(entity, cursor.getDouble(index));
				} else if (type == float.class || type == Float.class) {
					field.set(entity, cursor.getFloat(index));
				} else {
					ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
					field.set(entity, in.readObject());
					in.close();
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private static boolean isInteger(Class<?> type) {
			return type == int.class || type == Integer.class || type == long.class || type == Long.class;
		}
	}
}
