// Stand-in for the Getui push SDK's notification message (vendor SDK, not served); the stand-in
// delivers pass-through messages only, so none is ever sent.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
