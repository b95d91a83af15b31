// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

public final class Display {
    static Frame current;

    public static void setCurrent(Frame frame) {
        current = frame;
    }

    public static Frame getCurrent() {
        return current;
    }
}
