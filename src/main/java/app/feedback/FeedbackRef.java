/*
 * Holds the FeedbackHost that FeedbackCallback reports to, in a public field that can be changed.
 */
package app.feedback;

public class FeedbackRef {
    public FeedbackHost host;

    public FeedbackRef(FeedbackHost host) {
        this.host = host;
    }
}
