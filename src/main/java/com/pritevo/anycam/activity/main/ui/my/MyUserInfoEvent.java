/*
 * Event posted on the default EventBus carrying a login status code.
 */
package com.pritevo.anycam.activity.main.ui.my;

public class MyUserInfoEvent {
    public int loginStatus;
}
