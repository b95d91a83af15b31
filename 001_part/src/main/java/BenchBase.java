/*
 * Times repeated runs of a subclass's parse over one input. The input is either re-opened through
 * createInputStream on every pass or replayed from a byte array that init loads once. init must
 * run before any run method. Each run method brackets its timing with System.gc calls and returns
 * elapsed milliseconds measured with System.currentTimeMillis. Subclass parse code reports its
 * results through the public count fields.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;

public abstract class BenchBase {
    protected String filename;
    protected String encoding;
    protected boolean onMemoryMode;

    /**
     * Public counters written by subclass parse code; nothing in this class resets them between
     * runs.
     */
    public int elementCount;
    public int attributeCount;
    public int characterCount;

    // オンメモリモード時に読み込んだファイルの内容
    private byte[] buffer;

    protected abstract void parse(InputStream is) throws Exception;

    // 呼び出し毎に新しいストリームを返すこと
    protected abstract InputStream createInputStream() throws Exception;

    /**
     * In on-memory mode every call wraps the same buffer in a fresh stream, so each pass reads the
     * data from its first byte.
     */
    private InputStream getStream() throws Exception {
        if (onMemoryMode) {
            return new ByteArrayInputStream(buffer);
        } else {
            return createInputStream();
        }
    }

    public void init(String fileName, String encoding, boolean onMemoryMode)
            throws Exception {
        this.filename = fileName;
        this.encoding = encoding;
        this.onMemoryMode = onMemoryMode;
        if (this.onMemoryMode) {
            InputStream is = createInputStream();
            // The first stream is read only to count bytes and size the buffer; the bytes
            // themselves then come from the class resource named filename.
            int cnt = 0;
            while (is.read() != -1) {
                cnt++;
            }
            is.close();
            buffer = new byte[cnt];
            InputStream in = getClass().getResourceAsStream(filename);
            int off = 0;
            // Loops because a single read may return fewer bytes than requested; it stops early if
            // the resource ends before cnt bytes.
            while (off < cnt) {
                int n = in.read(buffer, off, cnt - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            in.close();
        }
    }

    // 初回(ウォームアップ)の処理時間を返す
    public long runWarmup() throws Exception {
        System.gc();
        long st = System.currentTimeMillis();
        parse(getStream());
        long et = System.currentTimeMillis();
        System.gc();
        return et - st;
    }

    // c回連続で処理した平均時間を返す
    public long runNormal(int c) throws Exception {
        System.gc();
        long st = System.currentTimeMillis();
        for (int i = 0; i < c; i++) {
            parse(getStream());
        }
        long et = System.currentTimeMillis();
        System.gc();
        // Integer division truncates, and a c of zero throws ArithmeticException.
        return (et - st) / c;
    }

    // 毎回gcを走らせ、gcの時間を除いた平均時間を返す
    public long runNoGC(int c) throws Exception {
        long time = 0;
        for (int i = 0; i < c; i++) {
            System.gc();
            long st = System.currentTimeMillis();
            parse(getStream());
            // Only parse time is summed, so the collections between passes are excluded; for
            // example, 23 ms in total over 5 passes returns 4.
            time += System.currentTimeMillis() - st;
        }
        System.gc();
        return time / c;
    }

}
