// Stand-in for old Litho's ComponentLifecycle (API before 0.41, not served): only the required-prop check that generated code called from outside a builder.
package com.facebook.litho;

import java.util.BitSet;

public abstract class ComponentLifecycle {

    /** Throws when a required prop was not set: the check Litho 0.41.1 keeps protected in Component.Builder. */
    public static void checkArgs(int requiredArgsCount, BitSet required, String[] requiredPropsNames) {
        Component.Builder.checkArgs(requiredArgsCount, required, requiredPropsNames);
    }
}
