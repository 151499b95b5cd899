// Stand-in for Play services' Task: succeeded unless canceled or given an error.
package tasks;

public class TaskResult {
    public boolean canceled;
    private Exception error;

    public boolean succeeded() {
        return !canceled && error == null;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
