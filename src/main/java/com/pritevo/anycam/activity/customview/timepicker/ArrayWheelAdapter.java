/*
 * Wraps an array without copying it and turns each item into text with String.valueOf.
 */
package com.pritevo.anycam.activity.customview.timepicker;

/** The items of a WheelView, from an array. */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
