/*
 * Declares one callback, jumped, which passes a TIME, an adapter position and a Data instant.
 */
package com.pritevo.anycam.activity.customview.views.timeline.handle;

import com.pritevo.anycam.activity.customview.views.timeline.bean.Data;
import com.pritevo.anycam.activity.customview.views.timeline.utilsforTL.TIME;

public interface IPaintView {
    void jumped(TIME time, int adapter_position, Data data);
}
