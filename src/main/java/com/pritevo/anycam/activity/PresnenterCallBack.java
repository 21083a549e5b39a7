/*
 * Generic callback receiving zero or more results through varargs.
 */
package com.pritevo.anycam.activity;

public interface PresnenterCallBack<Result>{
    void onAcivityResult(Result...results);
}
