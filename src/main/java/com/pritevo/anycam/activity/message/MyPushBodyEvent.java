/*
 * Plain holder whose only state is the public string field pushBody.
 */
package com.pritevo.anycam.activity.message;

public class MyPushBodyEvent {
    public String pushBody;
}
