/**
 * Hands the base class a new KXML2Bench from each createBenchmark call.
 */
public class KXML2BenchIApp extends IAppBase {
	protected BenchBase createBenchmark() {
		return new KXML2Bench();
	}
}
