// Stand-in for DbException of xUtils 2 (com.lidroid.xutils): what every DbUtils call throws when SQLite fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
