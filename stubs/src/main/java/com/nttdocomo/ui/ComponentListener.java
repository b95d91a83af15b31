// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

public interface ComponentListener {
    void componentAction(Component source, int type, int param);
}
