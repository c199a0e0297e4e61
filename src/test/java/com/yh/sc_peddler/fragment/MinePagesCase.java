package com.yh.sc_peddler.fragment;

import com.yh.sc_peddler.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the "me" pages' tests. ButterKnife lets one click through until the main looper runs
 * again, and a test that ends before that keeps clicks shut for the next one.
 */
public abstract class MinePagesCase extends AppTestCase {

    @Before
    public void openClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void letClicksAgain() {
        idleFor(10);
    }
}
