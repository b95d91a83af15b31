// Stand-in for the DoJa runtime of NTT DoCoMo phones (com.nttdocomo.ui): not the real API, only
// the members that this project calls, so that its i-applis build and run in a console.
package com.nttdocomo.ui;

public class TextBox extends Component {
    String text;

    public TextBox(String text, int columns, int rows, int inputMode) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
