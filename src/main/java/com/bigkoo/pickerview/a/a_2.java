package com.bigkoo.pickerview.a;

/**
 * Numeric wheel adapter: the whole numbers from a to b, item 0 being a.
 */
public class a_2 {

    private final int a;
    private final int b;

    public a_2(int minValue, int maxValue) {
        this.a = minValue;
        this.b = maxValue;
    }

    public int a() {
        return b - a + 1;
    }

    public int a(int index) {
        return a + index;
    }
}
