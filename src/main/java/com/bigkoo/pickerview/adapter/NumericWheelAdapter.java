package com.bigkoo.pickerview.adapter;

/**
 * Numeric wheel adapter: the whole numbers from minValue to maxValue, item 0 being minValue.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public int getItem(int index) {
        return minValue + index;
    }
}
