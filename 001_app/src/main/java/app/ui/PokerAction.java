package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A client GUI action.
 * <p>
 * The actions are target of some client GUI triggers.
 *
 */
public class PokerAction extends AbstractAction
{
    /** Handler for actions. */
    private UiEventListener handler;

    /** The action id. */
    private String actionId;

    /** Indicates whether requires login. */
    private boolean requireLogin = false;

    /** Indicates whether supported on applet. */
    private boolean supportedOnApplet = true;

    /** Creates a new <code>PokerAction</code>. */
    public PokerAction()
    {
        // does nothing
    }

    /** @see #handler */
    public void setHandler( UiEventListener handler )
    {
        this.handler = handler;
    }

    /** @see #actionId */
    public String getActionId()
    {
        return actionId;
    }

    /** @see #actionId */
    public void setActionId( String actionId )
    {
        this.actionId = actionId;
    }

    /** @see #requireLogin */
    public final boolean isRequireLogin()
    {
        return requireLogin;
    }

    /** @see #requireLogin */
    public void setRequireLogin( boolean requireLogin )
    {
        this.requireLogin = requireLogin;
    }

    /** @see #supportedOnApplet */
    public final boolean isSupportedOnApplet()
    {
        return supportedOnApplet;
    }

    /** @see #supportedOnApplet */
    public void setSupportedOnApplet( boolean supportedOnApplet )
    {
        this.supportedOnApplet = supportedOnApplet;
    }

    /**
     * Invokes the action.
     *
     * @see #invoke(ActionEvent)
     * @see javax.swing.Action#actionPerformed(ActionEvent)
     */
    public final void actionPerformed( ActionEvent event )
    {
        // Final, so subclasses customise behaviour through canPerform, perform and handleError
        // instead.
        invoke( event );
    }

    /**
     * Invokes the action.
     *
     * @param event the action event
     */
    private void invoke( ActionEvent event )
    {
        // check whether enabled and can perform
        boolean canPerformSomething = isEnabled() && canPerform( event );

        // perform something
        if ( canPerformSomething )
        {
            try
            {
                // onAction runs before perform, and an exception from it skips perform. A handler
                // left unset makes this a NullPointerException, which goes to handleError.
                handler.onAction( this, event );
                perform( event );
            }
            catch ( RuntimeException ex )
            {
                // Only RuntimeExceptions reach handleError. The default rethrows them, so they
                // escape actionPerformed unless a subclass overrides it.
                handleError( event, ex );
            }
        }
    }

    /**
     * Indicates whether the current action can be performed or not.
     *
     * @param event the action event
     * @return whether can perform this action
     */
    public boolean canPerform( ActionEvent event )
    {
        // Called only when the action is enabled, because the && in invoke short-circuits.
        return true;
    }

    /**
     * Invokes the action corresponding to the event.
     *
     * @param event the action event
     */
    public void perform( ActionEvent event )
    {
        // does nothing
    }

    /**
     * Handles a throwable thrown during action performing.
     * 
     * @param event
     *            the action event
     * @param ex
     *            the exception caught during action performing
     */
    public void handleError( ActionEvent event, RuntimeException ex )
    {
        // rethrow it by default
        throw ex;
    }

    /**
     * Returns a string representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return getClass().getName()
            + "[id="
            + actionId
            + ",requireLogin="
            + requireLogin
            + ",supportedOnApplet="
            + supportedOnApplet + "]";
    }
}
