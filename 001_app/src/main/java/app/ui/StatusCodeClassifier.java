package app.ui;

/**
 * Maps an object or status code to its class, the hundreds (the animators' queue of an object id).
 */
public class StatusCodeClassifier {

    public static int classify(int code) {
        return code / 100;
    }
}
