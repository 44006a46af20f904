/*
 * Holds the Session that ConfigCallback and InitCallback report to by casting it to
 * WelcomeActivity.
 */
package app.welcome;

public class ActivityRef {
    public Session activity;

    public ActivityRef(Session activity) {
        this.activity = activity;
    }
}
