/*
 * A Result holding one string set once in the constructor; passing null stores null.
 */
package com.obverel.noticeevent.result;

public class StringResult extends Result {
    private String stringValue = "";

    public StringResult(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
