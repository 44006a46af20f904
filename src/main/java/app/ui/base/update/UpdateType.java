/*
 * Four plain constants; declaration order sets ordinal(), from UPDATE_TYPE 0 to SOCIAL_TYPE 3.
 */
package app.ui.base.update;

/**
 * Which kind of app this is; decides the startup request and where the login is kept.
 */
public enum UpdateType {
    UPDATE_TYPE,
    FUNCTION_TYPE,
    TOOL_TYPE,
    SOCIAL_TYPE
}
