/*
 * Empty marker type held by ActivityRef; the welcome callbacks cast it to WelcomeActivity.
 */
package app.welcome;

public interface Session {
}
