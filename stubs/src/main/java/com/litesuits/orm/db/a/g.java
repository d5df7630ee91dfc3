// Stand-in for LiteOrm's WhereBuilder (obfuscated g): a where clause with bound arguments for deletes.
package com.litesuits.orm.db.a;

public class g {
	public String where;
	public String[] whereArgs;

	/** create() */
	public static g a() {
		return new g();
	}

	/** where("col=?", {"value"}) */
	public g b(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}
}
