package app.ui;

import javax.swing.JPanel;

/**
 * Controller for the tournament filter panel.
 * <p/>
 * Provides centralized access to the filter model for all components
 * that query or modify the current search/filter criteria.
 *
 */
public class PanelController
{
    /**
     * The current state of all filter criteria.
     */
    public TourneyFilter dispatcher = new TourneyFilter();

    /**
     * The visual panel containing all filter controls.
     */
    public TournamentFilterPanel panel = new TournamentFilterPanel( this );

    /**
     * The client context.
     */
    public ClientContext model;

    /**
     * Creates a new panel controller.
     *
     * @param model the client context
     */
    public PanelController( ClientContext model )
    {
        // Field initialisers run before this body, so the panel's constructor received this
        // controller while model was still null.
        this.model = model;

        // The panel is registered before refresh, so it is already listening when the defaults are
        // reset.
        dispatcher.addListener( panel );
        refresh();
    }

    /**
     * Returns the filter dispatcher.
     *
     * @return the dispatcher
     */
    public final TourneyFilter getDispatcher()
    {
        return ( dispatcher );
    }

    /**
     * Returns the main panel.
     *
     * @return the panel
     */
    public JPanel getPanel()
    {
        return ( panel.getPanel() );
    }

    /**
     * Resets the filters to their defaults.
     */
    public void refresh()
    {
        dispatcher.resetDefaults();
    }

    /**
     * Sets the limit filter.
     *
     * @param limitFilter the limit filter
     */
    public void addListener( Rank limitFilter )
    {
        // These addListener overloads register nothing. Each sets one filter, chosen by the
        // argument type.
        dispatcher.setLimit( limitFilter );
    }

    /**
     * Sets the game type filter.
     *
     * @param typeFilter the game type filter
     */
    public void addListener( Feature typeFilter )
    {
        dispatcher.setRuleType( typeFilter );
    }

    /**
     * Sets the buy-in filter.
     *
     * @param buyinFilter the buy-in filter
     */
    public void addListener( ViewMode buyinFilter )
    {
        dispatcher.setBuyin( buyinFilter );
    }

    /**
     * Sets whether to hide tournaments that have started.
     *
     * @param active true to hide started tournaments
     */
    public void setActive( boolean active )
    {
        // The active flag controls hiding tournaments that have started.
        dispatcher.setHideStarted( active );
    }

    /**
     * Sets whether to show only my tournaments.
     *
     * @param mytourneys true to show only my tournaments
     */
    public void setHighlighted( boolean mytourneys )
    {
        // The highlighted flag controls showing only my tournaments.
        dispatcher.setShowMyTourneys( mytourneys );
    }

    /**
     * Notifies that all filters have changed.
     */
    public void reset()
    {
        // No filter value changes here; listeners are only told that all filters changed. refresh
        // is what resets them.
        dispatcher.fireAllChanged();
    }
}
