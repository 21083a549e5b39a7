/*
 * Groups one person's kept photos as an index range into a list.
 */
package com.pritevo.anycam.activity.device.extra.ai_request;

public class MessagePersonData
{
    public String pesron_name;
    public int startIndex;
    public int endIndex;
}
