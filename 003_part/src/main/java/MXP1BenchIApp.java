/**
 * Plugs the MXP1 pull-parser benchmark into the shared application base.
 */
public class MXP1BenchIApp extends IAppBase
{
    protected BenchBase createBenchmark()
    {
        return new MXP1Bench();
    }
}
