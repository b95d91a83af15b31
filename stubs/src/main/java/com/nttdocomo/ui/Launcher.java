// Stand-in for the phone (NTT DoCoMo i-mode, DoJa runtime): a console launcher that does the
// phone's part and no more. It creates the i-appli named on the command line, starts it and prints
// the current screen; then each typed line is a key: "1" or "2" presses that soft key, "s N" moves
// the list cursor to item N. It ends when the application calls terminate() or the input ends.
package com.nttdocomo.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

public final class Launcher {
    /** Event type that a list sends to its panel's ComponentListener when the cursor moves. */
    private static final int SELECTION_CHANGED = 2;

    public static void main(String[] args) throws Exception {
        run(args[0], new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(String appClass, BufferedReader in, PrintStream out) throws Exception {
        IApplication app = (IApplication) Class.forName(appClass).getDeclaredConstructor().newInstance();
        app.start();
        print(out);
        String line;
        while (!app.terminated && (line = in.readLine()) != null) {
            Panel panel = (Panel) Display.current;
            line = line.trim();
            if (line.equals("1") || line.equals("2")) {
                int key = line.equals("1") ? Frame.SOFT_KEY_1 : Frame.SOFT_KEY_2;
                panel.softKeyListener.softKeyPressed(key);
                panel.softKeyListener.softKeyReleased(key);
            } else if (line.matches("s \\d{1,9}")) {
                moveCursor(panel, Integer.parseInt(line.substring(2)));
            }
            if (!app.terminated) {
                print(out);
            }
        }
    }

    /** The cursor stays within the list, as on the phone. */
    private static void moveCursor(Panel panel, int index) {
        for (Component c : panel.components) {
            if (c instanceof ListBox) {
                if (index < ((ListBox) c).items.size()) {
                    ((ListBox) c).select(index);
                    if (panel.componentListener != null) {
                        panel.componentListener.componentAction(c, SELECTION_CHANGED, index);
                    }
                }
                return;
            }
        }
    }

    private static void print(PrintStream out) {
        Panel panel = (Panel) Display.current;
        out.println("== " + panel.title);
        for (Component c : panel.components) {
            if (c instanceof ListBox) {
                ListBox list = (ListBox) c;
                for (int i = 0; i < list.items.size(); i++) {
                    out.println((i == list.selected ? " > " : "   ") + list.items.get(i));
                }
            } else if (c instanceof TextBox) {
                for (String s : ((TextBox) c).text.split("\n", -1)) {
                    out.println(" | " + s);
                }
            }
        }
        out.println("[1] " + label(panel, Frame.SOFT_KEY_1) + "   [2] " + label(panel, Frame.SOFT_KEY_2));
    }

    private static String label(Frame frame, int key) {
        return frame.softLabels[key] == null ? "" : frame.softLabels[key];
    }
}
