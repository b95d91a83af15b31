// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

import java.util.ArrayList;
import java.util.List;

public class ListBox extends Component {
    final List<String> items = new ArrayList<>();
    int selected;

    public ListBox(int type, int rows) {
    }

    public void append(String item) {
        items.add(item);
    }

    public void select(int index) {
        selected = index;
    }

    public int getSelectedIndex() {
        return selected;
    }
}
