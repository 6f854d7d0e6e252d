/*
 * Three outcome values: succeeded, failed, or not yet finished.
 */
package app.download3;

public enum CompletionState {
    SUCCEEDED,
    FAILED,
    UNFINISHED;

    CompletionState() {
    }
}
