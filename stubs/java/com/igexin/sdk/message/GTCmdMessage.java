// Stand-in for the Getui push SDK's command result (vendor SDK, not served); the stand-in runs no
// commands, so none is ever sent.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
