/*
 * Declares one callback that passes a selected time as a string.
 */
package com.pritevo.anycam.activity.customview.views.ruler.UI;

public interface ScrollSelected {

    /**
     * 回调选择条被滑动所选中时间刻度
     */
    void selected(String currTime);
}
