// Stand-in for LiteOrm's @PrimaryKey: the key field; a numeric key left at 0 is assigned by SQLite, any other value is kept.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
	AssignType value() default AssignType.AUTO_INCREMENT;

	enum AssignType {
		AUTO_INCREMENT, BY_MYSELF
	}
}
