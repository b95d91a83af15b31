// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

import java.util.ArrayList;
import java.util.List;

public class Panel extends Frame {
    String title = "";
    final List<Component> components = new ArrayList<>();
    SoftKeyListener softKeyListener;
    ComponentListener componentListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void add(Component c) {
        components.add(c);
    }

    public void setSoftKeyListener(SoftKeyListener listener) {
        softKeyListener = listener;
    }

    public void setComponentListener(ComponentListener listener) {
        componentListener = listener;
    }
}
