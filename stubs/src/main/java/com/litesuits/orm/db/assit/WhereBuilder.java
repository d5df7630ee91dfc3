// Stand-in for LiteOrm's WhereBuilder: a where clause with bound arguments for deletes.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
	public String where;
	public String[] whereArgs;

	public static WhereBuilder create() {
		return new WhereBuilder();
	}

	public WhereBuilder where(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}
}
