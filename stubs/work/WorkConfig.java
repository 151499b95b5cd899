// Stand-in for WorkManager's Configuration, which the process check receives.
package work;

public class WorkConfig {
}
