/*
 * Describes a failed page fetch by status code, headers, URL and underlying exception, each
 * returned by a getter. The one-argument constructor leaves the code at 0 and the headers and URL
 * null. getCause returns the stored field, not Throwable's own cause, and no message is set.
 */
package app.ui;

import java.util.HashMap;

public class PageFetchError extends Exception {
    private int errorCode;
    private HashMap headers;
    private String url;
    private Exception cause;

    public PageFetchError(int code, HashMap headers, String url, Exception cause) {
        errorCode = code;
        this.headers = headers;
        this.url = url;
        this.cause = cause;
    }



    public PageFetchError(Exception cause){
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public HashMap getHeaders() {
        return headers;
    }


    @Override
    public Exception getCause() {
        return cause;
    }

    public String getUrl() {
        return url;
    }

	@Override
	public String toString() {
		return "PageFetchError{" +
		       "errorCode=" + errorCode +
		       ", headers=" + headers +
		       ", url='" + url + '\'' +
		       ", cause=" + cause +
		       '}';
	}
}
