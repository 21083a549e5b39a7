/*
 * Subclass of the push SDK's PushService that adds no behaviour of its own.
 */
package com.pritevo.anycam.activity.message;

import com.igexin.sdk.PushService;

public class MyGeTuiService extends PushService {
}
