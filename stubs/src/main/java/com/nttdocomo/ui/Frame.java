// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

public abstract class Frame {
    public static final int SOFT_KEY_1 = 0;
    public static final int SOFT_KEY_2 = 1;

    final String[] softLabels = new String[2];

    public void setSoftLabel(int key, String label) {
        softLabels[key] = label;
    }
}
