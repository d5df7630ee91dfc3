// Stand-in for LiteOrm's @Mapping: a relation to another entity; such fields are not stored in the owner's table.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
	Relation value() default Relation.OneToOne;

	/**
	 * Only OneToOne exists here, while LiteOrm also has the one-to-many, many-to-one and
	 * many-to-many relations.
	 */
	enum Relation {
		OneToOne
	}
}
