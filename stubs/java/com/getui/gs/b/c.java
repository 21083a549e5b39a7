// Stand-in for an obfuscated Getui statistics SDK table class (vendor SDK, not served), named by
// the shipped com.getui.gs.b.e.
package com.getui.gs.b;

public final class c {
}
