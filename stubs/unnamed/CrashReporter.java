// Stand-in for the crash reporting kit (not served on Maven Central): handed to AnalyticsKit.init
// and reports nothing.
package unnamed;

public class CrashReporter {
}
