// Stand-in for the @Column annotation of xUtils 2 (com.lidroid.xutils): marks a field DbUtils stores, under the
// given column name (empty: the field's name). Fields without @Column or @Id are not stored.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column() default "";
}
