// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs 0.9.x; the served
// AAR is built on the old support library, whose resources clash with AndroidX's in the aapt
// run): which button of a MaterialDialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
