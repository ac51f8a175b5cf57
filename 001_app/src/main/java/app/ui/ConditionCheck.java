package app.ui;

/**
 *  A condition that is checked against a ServiceRegistry.
 *  <p>
 *  The subclass must implement <code>matches()</code> to test its condition
 *  against the ServiceRegistry that is passed in.
 *  </p>
 */
public abstract class ConditionCheck extends EventDispatcher {

    /**
     * Returns true when this condition holds for the given registry.
     */
    public abstract boolean matches(ServiceRegistry registry);

} // End ConditionCheck
