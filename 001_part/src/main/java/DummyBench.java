/*
 * Benchmark whose parse does nothing and which supplies no stream.
 */
import java.io.InputStream;

// 何も処理しないベンチマーク
class DummyBench extends BenchBase {
    protected void parse(InputStream is) {
    }

    protected InputStream createInputStream() throws Exception {
        return null;
    }

}
