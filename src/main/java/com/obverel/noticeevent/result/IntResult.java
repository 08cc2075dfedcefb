/*
 * A Result that wraps one int, fixed at construction.
 */
package com.obverel.noticeevent.result;

public class IntResult extends Result {
    private int intValue;

    public IntResult(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

}
