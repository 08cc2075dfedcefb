package com.bigkoo.pickerview.b;

/**
 * Told when a picker has been dismissed and its view removed.
 */
public interface a_2 {
    void a(com.bigkoo.pickerview.d.a_2 picker);
}
