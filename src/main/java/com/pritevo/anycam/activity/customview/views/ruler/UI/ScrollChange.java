/*
 * Lets RulerHelper ask its owning view to scroll by a pixel distance.
 */
package com.pritevo.anycam.activity.customview.views.ruler.UI;

public interface ScrollChange {

    void startScroll(int start);
}
