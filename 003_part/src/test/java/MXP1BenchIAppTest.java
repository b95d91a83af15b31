/*
 * Runs MXP1BenchIApp through Launcher and checks that Check reports OK with the expected counts
 * for both files.
 */
import static org.junit.Assert.assertTrue;

import com.nttdocomo.ui.Launcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

public class MXP1BenchIAppTest {

    @Test
    public void testAndCheckBothFiles() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Same keys as the kXML2 test: row 1 tested and checked, key 1 twice, then row 0 tested
        // and checked.
        Launcher.run("MXP1BenchIApp", new BufferedReader(new StringReader("s 1\n2\n2\n1\n1\ns 0\n2\n2\n")),
                new PrintStream(out, true, "UTF-8"));
        String screens = out.toString("UTF-8");

        assertTrue(screens, screens.contains("|   20/13/93\n | result:\n |   20/13/93\n | \n | OK.\n"));
        assertTrue(screens, screens.contains("|   25/12/111\n | result:\n |   25/12/111\n | \n | OK.\n"));
    }
}
