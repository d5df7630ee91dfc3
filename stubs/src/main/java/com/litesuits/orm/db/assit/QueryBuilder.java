// Stand-in for LiteOrm's QueryBuilder: where clause with bound arguments, and paging.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
	public final Class<T> table;
	public String where;
	public String[] whereArgs;
	public String limit;

	public QueryBuilder(Class<T> table) {
		this.table = table;
	}

	public QueryBuilder<T> where(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}

	public QueryBuilder<T> limit(int start, int count) {
		limit = start + "," + count;
		return this;
	}
}
