/*
 * Plain holder whose only state is the public string field clidentId.
 */
package com.pritevo.anycam.activity.message;

public class MyGetClientIdEvent {
    public String clidentId;
}
