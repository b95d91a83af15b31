/*
 * Drives DummyIApp through Launcher with scripted keys and checks the printed screens:
 * menu-sjis.xml is tested, its result 0/0/0 against the expected 20/13/93 shows NG, and the file
 * list comes back last.
 */
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

public class DummyIAppTest {

    @Test
    public void testAndCheckCountNothingAndShowNG() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // "s 1" puts the cursor on menu-sjis.xml, the second list item, and six soft-key presses
        // follow; Launcher prints a screen after each key, so out holds every screen in order.
        Launcher.run("DummyIApp", new BufferedReader(new StringReader("s 1\n2\n2\n1\n1\n1\n2\n")),
                new PrintStream(out, true, "UTF-8"));
        String screens = out.toString("UTF-8");

        assertTrue(screens, screens.contains(" > menu-sjis.xml\n | noodle shop menu in Japanese\n"
                + " | encoding:Shift_JIS\n | cnt:20/13/93\n"));
        assertTrue(screens, screens.contains("== test result:\n | file:menu-sjis.xml\n | cnt:0/0/0\n | 1st:"));
        assertTrue(screens, screens.contains(" |   20/13/93\n | result:\n |   0/0/0\n | \n | NG\n"));
        // Back, Back, Exit: the key typed after Exit is not taken.
        assertTrue(screens, screens.endsWith("== select a file\n   books-utf8.xml\n > menu-sjis.xml\n"
                + " | noodle shop menu in Japanese\n | encoding:Shift_JIS\n | cnt:20/13/93\n[1] Exit   [2] Test\n"));
    }
}
