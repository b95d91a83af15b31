// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

public abstract class Component {
    /**
     * The console has no focus: keys go to the current screen.
     */
    public void requestFocus() {
    }
}
