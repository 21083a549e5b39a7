/*
 * Models a ruler of 288 ticks with a "HH:mm" label on every sixth tick, in half-hour steps. While
 * drawing, the owning view records each long tick's X through addPoint. Once every label has a
 * point, the helper asks its ScrollChange to bring the current text's tick under the center X.
 * isLongLine keeps state between calls, so each draw pass must feed it indices in rising order.
 */
package com.pritevo.anycam.activity.customview.views.ruler.UI;

import java.util.ArrayList;
import java.util.List;

public class RulerHelper {

    private static final String TAG = "RulerHelper";
    private int lineNumbers;
    private int currentLine = -1;
    private int offSet = 500;

    private List<String> texts = new ArrayList<>();
    private List<Integer> mPoints = new ArrayList<>();
    private int mCenterPointX;
    private ScrollChange scrollChange;
    private String currentText;

    public RulerHelper(ScrollChange scrollChange){
        this.scrollChange = scrollChange;
    }

    public int getCounts() {
        return lineNumbers;
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * get rulerView Center X coordinate
     *
     * @param pointX
     */
    public void setCenterPoint(int pointX) {
        mCenterPointX = pointX;
    }

    /**
     * whether the current line is a long line (first line of each group of six)
     *
     * @param index
     * @return
     */
    public boolean isLongLine(int index) {
        // The result is true only for the first index of a new group of six. For example, 0, 6 and
        // 12 give true and 1 to 5 give false, and repeating the same group gives false.
        int key = index / 6;
        if (currentLine != key) {
            currentLine = key;
            return true;
        }

        return false;
    }

    /**
     * Stores a non-zero offset and builds one "HH:mm" label per half hour.
     */
    public void setScope(int scope) {
        if (0 != scope) {
            offSet = scope;
        }
        lineNumbers = 288;

        // i runs from 0 to 48, giving 49 labels from "00:00" to "24:00"; for example, i = 3 is 90
        // minutes, which gives "01:30".
        for (int i = 0; i <= lineNumbers / 6; i++) {
            String s = String.format("%02d:%02d", (i * 30) / 60, i * 30 % 60);
            texts.add(s);
        }
    }

    public int getScrollDistance(int start) {
        // Returns 0 for every start, so RulerView.scrollFinish never starts a snap scroll.
        return 0;
    }

    public String getTextByIndex(int index) {
        return index >= 0 && index < texts.size() ? texts.get(index) : "";
    }

    public int getCenterPointX() {
        return mCenterPointX;
    }

    public void setCurrentItem(String text) {
        setCurrentText(text);
    }

    public void setCurrentText(int item) {
        if (item >= 0 && item < texts.size()) {
            currentText = texts.get(item);
        }
    }

    public void setCurrentText(String text) {
        currentText = text;
    }

    /**
     * get the first X coordinate for curView
     *
     * @return
     */
    public int getOffsetX() {
        // Needs at least one prior addPoint call.
        return mPoints.get(0);
    }

    public void addPoint(int point) {
        mPoints.add(point);
        // Runs when the point count reaches the label count. A currentText that matches no label
        // gives -1, and then nothing scrolls; for example, center 540 and point 420 request 120.
        if (mPoints.size() == texts.size() && scrollChange != null) {
            int centerIndex = texts.indexOf(currentText);

            if (centerIndex >= 0) {
                int centerPoint = mPoints.get(centerIndex);
                if (centerPoint >= 0) {
                    scrollChange.startScroll(mCenterPointX - centerPoint);
                }
            }
        }
    }

    public boolean isFull() {
        return texts.size() == mPoints.size();
    }

    public void destroy() {
        mPoints.clear();
        texts.clear();
        mPoints = null;
        texts = null;
        scrollChange = null;
    }
}
