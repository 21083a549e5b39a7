/*
 * Holds one public integer code and no behaviour of its own.
 */
package com.pritevo.anycam.activity.main.ui.home;

public class RefreshEvent {
    public int code;
}
