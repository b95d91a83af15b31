/**
 * Benchmark for NanoXML Lite running as IApp.
 */
public class NanoLiteBenchIApp extends IAppBase {

    /**
     * Each call returns a new NanoLiteBench instance.
     */
    protected BenchBase createBenchmark() {
        return new NanoLiteBench();
    }

}
