// Stand-in for the @Table annotation of xUtils 2 (com.lidroid.xutils), as the app's beans use it: the table's
// name (empty: the class name) and SQL that DbUtils runs once, right after it created the table.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";

    String execAfterTableCreated() default "";
}
