/*
 * Builds a three-screen benchmark app on the DoJa phone UI: a file list, a timing result screen
 * and a check screen. start creates the benchmark once, loads the file table from the dir.txt
 * resource and builds the panels. Soft keys move between the panels, and the Test key runs the
 * selected file synchronously: init, one warmup pass, then a five-pass average with collections
 * excluded. The benchmark's public counters are formatted as element/attribute/character and
 * compared as text with the table's third column. Subclasses choose the benchmark through
 * createBenchmark.
 */
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.ListBox;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public abstract class IAppBase extends IApplication implements
                SoftKeyListener, ComponentListener {
        Panel mainPanel;
        Panel resultPanel;
        Panel checkPanel;

        ListBox fileList;
        TextBox resultBox;
        TextBox checkBox;
        TextBox infoBox;

        // テストするファイルの情報(name/enc/cnt/説明)を記録する
        // このデータはdir.txtから読み込む
        protected String[][] fileSpecs;

        /**
         * Row of fileSpecs that was last tested; the check screen reads its expected counts from
         * this row.
         */
        int index = 0;
        /**
         * Cleared after the first successful run, so only that run reports the warmup ("1st")
         * time.
         */
        boolean virgin = true;
        long warmupTime;
        long averageTime;
        long averageTimeNoGC;
        long averageTimeOnMem;
        long averageTimeNoGCOnMem;

        BenchBase benchmark;

        protected abstract BenchBase createBenchmark();

        public void start() {

                // The benchmark and the file table are created only once, while the panels are
                // rebuilt on every call to start; a loading failure is rethrown keeping only the
                // exception's text.
                if (benchmark == null) {
                        benchmark = createBenchmark() ;
                        try {
                                loadFileSpecs() ;
                        } catch (Exception e) {
                                throw new RuntimeException(e.toString()) ;
                        }
                }

                // ********************************* main panel
                mainPanel = new Panel();

                mainPanel.setTitle("select a file");
                mainPanel.setSoftLabel(Frame.SOFT_KEY_1, "Exit");
                mainPanel.setSoftLabel(Frame.SOFT_KEY_2, "Test");
                fileList = new ListBox(0, 4);
                // Column 0 of each row, the resource name, is what the list shows.
                for (int i = 0; i < fileSpecs.length; i++)
                        fileList.append(fileSpecs[i][0]);
                infoBox = new TextBox("", 20, 4, 0) ;
                mainPanel.add(fileList);
                mainPanel.add(infoBox) ;

                mainPanel.setComponentListener(this);
                mainPanel.setSoftKeyListener(this);

                // ********************************* result panel
                resultPanel = new Panel();
                resultPanel.setTitle("test result:");
                resultPanel.setSoftLabel(Frame.SOFT_KEY_1, "Back");
                resultPanel.setSoftLabel(Frame.SOFT_KEY_2, "Check");
                resultBox = new TextBox("", 20, 10, 0);
                resultPanel.add(resultBox);
                resultPanel.setSoftKeyListener(this);

                // ********************************* check panel
                checkPanel = new Panel();
                checkPanel.setTitle("check result:");
                checkPanel.setSoftLabel(Frame.SOFT_KEY_1, "Back");
                checkBox = new TextBox("", 20, 10, 0);
                checkPanel.add(checkBox);
                checkPanel.setSoftKeyListener(this);

                Display.setCurrent(mainPanel);
                fileList.select(0);
                fileList.requestFocus();

        }

        public void softKeyPressed(int which) {
                Frame cur = Display.getCurrent();
                if (cur == mainPanel) {
                        if (which == Frame.SOFT_KEY_1) {
                                terminate();
                        } else if (which == Frame.SOFT_KEY_2) {
                                // The index is stored before run, which reads the row through this
                                // field rather than through a parameter.
                                index = fileList.getSelectedIndex();
                                resultBox.setText("wait...");
                                Display.setCurrent(resultPanel);
                                // Runs inside the key handler and returns only after every pass
                                // has finished.
                                run();
                        }
                } else if (cur == resultPanel) {
                        if (which == Frame.SOFT_KEY_1) {
                                Display.setCurrent(mainPanel);
                                fileList.requestFocus();
                        } else if (which == Frame.SOFT_KEY_2) {
                                // Exact string comparison, so an expected "12/3/40" matches only
                                // when the three counters print exactly that.
                                String corrects = fileSpecs[index][2];
                                // Reads the shared benchmark's counters, which still hold the
                                // values from the most recent run.
                                String results = countToString();
                                String r = "correct:\n  " + corrects + "\n"
                                                + "result:\n  " + results + "\n\n"
                                                + (results.equals(corrects) ? "OK."
                                                                : "NG");
                                checkBox.setText(r);
                                Display.setCurrent(checkPanel);
                        }
                } else if (cur == checkPanel) {
                        if (which == Frame.SOFT_KEY_1) {
                                Display.setCurrent(resultPanel);
                        }
                }
        }

        public void softKeyReleased(int k) {
        }

        public void componentAction(Component c, int e, int i) {
                // 選択変更時にファイル情報を表示する
                if (c == fileList && e == 2) {
                        // i is used directly as the fileSpecs row; any field missing from a short
                        // dir.txt line is null and shows as "null".
                        String r = fileSpecs[i][3]+"\n"+"encoding:" + fileSpecs[i][1]+"\n"+ "cnt:" + fileSpecs[i][2];
                        infoBox.setText(r) ;
                }
        }

        public void run() {
                String name = fileSpecs[index][0];
                String encoding = fileSpecs[index][1];

                String r = "file:" + name + "\n";

                try {
                        runBenchmark(name, encoding);
                        r += "cnt:" + countToString() + "\n";

                        // On the first run the text is, for example,
                        // "file:a.xml\ncnt:12/3/40\n1st:80ms\navg:4ms\n"; later runs leave out the
                        // 1st line.
                        if (virgin) {
                                r += "1st:" + warmupTime + "ms" + "\n";
                                virgin = false;
                        }

                        r += "avg:" + averageTimeNoGC + "ms" + "\n";

                } catch (Exception e) {
                        // An error replaces everything collected so far, including the file name.
                        r = "ERROR:" + e.toString();
                        e.printStackTrace();
                }

                resultBox.setText(r);

                // The panel is set again here because run can also be called directly, not only
                // from the Test key.
                Display.setCurrent(resultPanel);
        }

        protected void runBenchmark(String name, String encoding)
                        throws Exception {
                // On-memory mode is always off here, so each pass gets a new stream from
                // createInputStream.
                benchmark.init(name, encoding, false);
                warmupTime = benchmark.runWarmup();
                averageTimeNoGC = benchmark.runNoGC(5);

        }

        protected String countToString() {
                // Produces, for example, "12/3/40" for 12 elements, 3 attributes and 40
                // characters.
                return new StringBuffer().append(benchmark.elementCount)
                                .append("/").append(benchmark.attributeCount)
                                .append("/").append(benchmark.characterCount)
                                .toString();
        }

        // dir.txtは1行1ファイル、空白/タブ区切りで最大4項目(4項目目は残り全て)
        protected void loadFileSpecs() throws Exception{
                InputStream is = getClass().getResourceAsStream(
                                "dir.txt");
                // No charset is given, so the platform's default encoding decodes dir.txt.
                InputStreamReader r = new InputStreamReader(is);

                int c;
                boolean nlSeen = false;
                Vector dirs = new Vector();
                StringBuffer data = new StringBuffer();
                int sp = 0;
                String[] fields = new String[4];
                // A do-while, so the final -1 is handled inside the loop and flushes a last line
                // that has no trailing newline.
                do {
                        c = r.read();
                        if (c == '\r' || c == '\n' || c == -1) {
                                // nlSeen merges a CRLF pair, blank lines and the end of input
                                // right after a newline into a single row break; an empty
                                // resource, or a resource starting with a newline, still yields
                                // one row whose first field is empty.
                                if (!nlSeen) {
                                        nlSeen = true;
                                        // Slots never reached stay null, so the line "a.xml UTF-8"
                                        // gives {"a.xml","UTF-8",null,null}.
                                        fields[sp] = data.toString();
                                        dirs.addElement(fields);
                                        sp = 0;
                                        data.setLength(0);
                                        // A new array is needed for each row because the Vector
                                        // keeps a reference to the previous one.
                                        fields = new String[4];
                                }
                        } else {
                                nlSeen = false;
                                // After three splits, blanks are kept as text, so "a.xml UTF-8
                                // 12/3/40 small test" ends with "small test" as its fourth field;
                                // two adjacent blanks produce an empty field.
                                if ((c == ' ' || c == '\t') && sp < 3) {
                                        fields[sp] = data.toString();
                                        data.setLength(0);
                                        sp++;
                                } else
                                        data.append((char) c);
                        }
                } while (c != -1);
                r.close();

                // Copies the rows into an array sized to the number of rows collected.
                fileSpecs = new String[dirs.size()][];
                for (int i = 0; i < dirs.size(); i++) {
                        fileSpecs[i] = (String[]) dirs.elementAt(i);

                }
        }

}
