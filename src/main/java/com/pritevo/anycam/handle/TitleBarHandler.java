package com.pritevo.anycam.handle;

/**
 * Clicks on the title bar (TitleBarView): the back area on the left, the text or icon on the right.
 */
public interface TitleBarHandler {

    void ClickLeft();

    void ClickRight();
}
