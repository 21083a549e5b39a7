/*
 * Payload-free marker posted on the default EventBus when the update row is tapped.
 */
package com.pritevo.anycam.activity.main.ui.my;

public class AppCheckEvent {
}
