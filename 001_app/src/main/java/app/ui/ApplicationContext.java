/*
 * Lazily creates one shared context that holds the client layout mode, which starts as the
 * standard mode and can be changed through the setter.
 */
package app.ui;

/**
 * The context of the application, accessible through {@link #getInstance()}.
 */
public class ApplicationContext {

  private LayoutMode clientMode;
  private static ApplicationContext instance = null;

  private ApplicationContext() {
    clientMode = LayoutMode.STANDARD;
  }

  /**
   * Singleton access
   *
   * @return ApplicationContext instance
   */
  public static ApplicationContext getInstance() {
    // The first call creates the instance and every later call returns that same object.
    if (instance == null)
      instance = new ApplicationContext();
    return instance;
  }

  public LayoutMode getClientMode() {
    return clientMode;
  }

  public void setClientMode(LayoutMode clientMode) {
    this.clientMode = clientMode;
  }

  @Override
  public String toString() {
    return "ApplicationContext{" +
        "clientMode=" + clientMode +
        '}';
  }

}
