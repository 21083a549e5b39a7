// Stand-in for the @Id annotation of xUtils 2 (com.lidroid.xutils): marks the primary-key field. Its column is
// the one given here, else the field's @Column, else the field's name. An int or long id is given by SQLite.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
