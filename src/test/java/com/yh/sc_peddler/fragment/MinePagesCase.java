/*
 * Adds to AppTestCase a 10 ms idle after every test; subclasses get it with no call of their own.
 */
package com.yh.sc_peddler.fragment;

import com.yh.sc_peddler.AppTestCase;

import org.junit.After;

/**
 * Base of the "me" pages' tests: each test lets the main looper run once more at its end, so that
 * no click of its own is left half handled.
 */
public abstract class MinePagesCase extends AppTestCase {

    @After
    public void letClicksAgain() {
        idleFor(10);
    }
}
