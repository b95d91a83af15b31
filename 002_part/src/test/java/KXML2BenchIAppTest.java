/*
 * Runs KXML2BenchIApp through Launcher to check the file list built from dir.txt, the Test and
 * Check screens for both files and the screens for bad rows, then drives KXML2Bench directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

/**
 * The dir.txt of the test resources stands before the shipped one: CRLF line ends, blank lines,
 * tabs, a description with two spaces, a row with no cnt and a row naming a missing file.
 */
public class KXML2BenchIAppTest {

    /**
     * Starts a new app instance with the given key lines and returns every screen Launcher
     * printed, one after each key unless that key ended the app.
     */
    private static String run(String keys) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run("KXML2BenchIApp", new BufferedReader(new StringReader(keys)),
                new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    @Test
    public void testAndCheckBothFiles() throws Exception {
        // Row 1 (the first menu-sjis.xml) gets Test and Check, two presses of key 1 lead back,
        // then row 0 (books-utf8.xml) gets Test and Check.
        String screens = run("s 1\n2\n2\n1\n1\ns 0\n2\n2\n");

        assertTrue(screens, screens.contains("   missing.xml\n | menu,  two spaces\n"
                + " | encoding:Shift_JIS\n | cnt:20/13/93\n"));
        assertTrue(screens, screens.contains("| file:menu-sjis.xml\n | cnt:20/13/93\n | 1st:"));
        assertTrue(screens, screens.contains("|   20/13/93\n | result:\n |   20/13/93\n | \n | OK.\n"));
        // The first-run time is shown after the first Test only.
        assertTrue(screens, screens.contains("| file:books-utf8.xml\n | cnt:25/12/111\n | avg:"));
        assertTrue(screens, screens.endsWith("|   25/12/111\n | result:\n |   25/12/111\n | \n | OK.\n[1] Back   [2] \n"));
    }

    @Test
    public void dirTxtRowsAndTheirChecks() throws Exception {
        // Row 2 is the menu-sjis.xml row with no cnt, so its description and cnt print as null and
        // Check gives NG; row 3 names a missing file, so Test shows an IllegalArgumentException.
        String screens = run("s 2\n2\n2\n1\n1\ns 3\n2\n");

        assertTrue(screens, screens.startsWith("== select a file\n > books-utf8.xml\n   menu-sjis.xml\n"
                + "   menu-sjis.xml\n   missing.xml\n | \n"));
        assertTrue(screens, screens.contains(" | null\n | encoding:Shift_JIS\n | cnt:null\n"));
        assertTrue(screens, screens.contains(" | correct:\n |   null\n | result:\n |   20/13/93\n | \n | NG\n"));
        assertTrue(screens, screens.endsWith("== test result:\n | ERROR:java.lang.IllegalArgumentException\n"
                + "[1] Back   [2] Check\n"));
    }

    @Test
    public void onMemoryModeCountsAsTheFile() throws Exception {
        // With the third init argument true, runNormal(2) must leave the same counts that the app
        // screens show for menu-sjis.xml.
        KXML2Bench bench = new KXML2Bench();
        bench.init("menu-sjis.xml", "Shift_JIS", true);
        bench.runNormal(2);
        assertEquals("20/13/93", bench.elementCount + "/" + bench.attributeCount + "/" + bench.characterCount);
    }
}
