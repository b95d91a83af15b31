/**
 * Application that runs the shared benchmark screens with the no-op DummyBench.
 */
public class DummyIApp extends IAppBase {

    @Override
    protected BenchBase createBenchmark() {
        return new DummyBench() ;
    }

}
