/*
 * A server-side error type that adds nothing to BaseException.
 */
package app.ui;

public class ServerException
  extends app.ui.BaseException
{}
