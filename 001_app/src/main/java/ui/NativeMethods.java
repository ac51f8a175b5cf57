/*
 * Brings an AWT frame to the front, using a native library when it loaded and Frame.toFront
 * otherwise.
 */
package ui;

import java.awt.Frame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NativeMethods {
    private static final Log log = LogFactory.getLog(NativeMethods.class);
    private static boolean nativeLoaded = false;

    static {
        // Runs once at class load; a failure leaves nativeLoaded false, so bringToFront takes the
        // pure AWT path.
        try {
            System.loadLibrary("NativeMethods");
            nativeLoaded = true;
        } catch (Throwable e) { // We catch Throwable in order to catch also
                                // java.lang.UnsatisfiedLinkError
            log.debug("Unable to load NativeMethods library: " + e.getMessage());
        }
    }

    private static native void nativeToFront(String windowName);

    private static void setIconified(Frame frame, boolean isIconified) {
        int wantedState = isIconified ? Frame.ICONIFIED : Frame.NORMAL;
        if (wantedState != frame.getState()) {
            frame.setState(wantedState);
        }
    }

    public static void bringToFront(Frame frame) {
        if (frame == null) {
            return;
        }
        // Restores an iconified frame first so it can be raised; the native call receives only the
        // frame title.
        setIconified(frame, false);
        if (nativeLoaded) {
            nativeToFront(frame.getTitle());
        } else {
            frame.toFront();
        }
        frame.requestFocus();
    }
}
