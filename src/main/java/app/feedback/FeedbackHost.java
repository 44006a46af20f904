/*
 * Empty marker type that FeedbackRef stores; FeedbackCallback casts it to FeedbackActivity.
 */
package app.feedback;

public interface FeedbackHost {
}
