package app.ui;

import java.util.Properties;

/**
 * Main entry point of a transport implementation.
 */
public abstract class TransportRegistry {
  /**
   * Held as Object because one instance serves as both RequestHandler and GameView.
   */
  private static Object _instance;

  /**
   * Initialize the transport implementation with the specified configuration parameters.
   * <p/>
   * The property <code>transport.impl.class</code> must be set to the fully qualified name of a
   * class that implements both {@link RequestHandler} and {@link GameView}. This class will be
   * used as the transport implementation. All properties are passed into the transport
   * implementation
   */
  public synchronized static void configure(Properties properties) {
    // Only the first successful call takes effect; later calls are ignored even when given
    // different properties.
    if (_instance != null) {
      return;
    }

    final String className = properties.getProperty("transport.impl.class");
    if (className == null) {
      throw new IllegalArgumentException("properties does not define 'transport.impl.class'");
    }

    Object instance = null;
    try {
      // The named class needs an accessible no-argument constructor.
      instance = Class.forName(className).newInstance();
    } catch (ClassNotFoundException cnfe) {
      throw new IllegalArgumentException("class not found: " + className);
    } catch (InstantiationException ie) {
      throw new IllegalArgumentException("could not instantiate: " + className);
    } catch (IllegalAccessException ie) {
      throw new IllegalArgumentException("could not instantiate: " + className);
    }

    // load runs before the instance is stored. If load throws, nothing is stored, and configure
    // can be called again.
    if ((instance instanceof RequestHandler) && (instance instanceof GameView)) {
      ((GameView) instance).load(properties);
      _instance = instance;
    } else {
      throw new IllegalArgumentException(className +
        " does not implement " +
        RequestHandler.class +
        " and " +
        GameView.class);
    }
  }

  /**
   * Returns the transport implementation.
   */
  public static GameView getTransport() {
    // Throws until configure has completed successfully.
    if (_instance == null) {
      throw new IllegalStateException("not configured");
    }

    return (GameView) _instance;
  }

  /**
   * Returns the transport implementation.
   */
  public static RequestHandler getService() {
    if (_instance == null) {
      throw new IllegalStateException("not configured");
    }

    return (RequestHandler) _instance;
  }
}
