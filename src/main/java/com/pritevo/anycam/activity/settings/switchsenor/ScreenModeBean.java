/*
 * A row of the screen-mode list: either a section header carrying a label, or a cell carrying a
 * mode value that stays null on headers.
 */
package com.pritevo.anycam.activity.settings.switchsenor;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ScreenModeBean extends SectionEntity {

    private Integer mode;

    public ScreenModeBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getMode() {
        return mode;
    }
}
