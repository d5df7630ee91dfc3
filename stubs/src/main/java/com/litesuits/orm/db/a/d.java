// Stand-in for LiteOrm's QueryBuilder (obfuscated d): where clause with bound arguments, and paging.
package com.litesuits.orm.db.a;

public class d<T> {
	public final Class<T> table;
	public String where;
	public String[] whereArgs;
	public String limit;

	public d(Class<T> table) {
		this.table = table;
	}

	/** where("col=?", {"value"}) */
	public d<T> a(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}

	/** limit(start, count) */
	public d<T> a(int start, int count) {
		limit = start + "," + count;
		return this;
	}
}
