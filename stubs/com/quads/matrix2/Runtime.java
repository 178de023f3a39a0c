// Stand-in for com.quads.matrix2.Runtime, a runtime hook the ad layer probes for and calls around SDK loads,
// which can't be had: both calls do nothing.
package com.quads.matrix2;

public final class Runtime {

    private Runtime() {
    }

    public static void init() {
    }

    public static void valid(boolean valid) {
    }
}
