/*
 * Drives board-card animations on a table in response to incoming events, which are identified by
 * type number. tryProcess first handles start and stop events. When the animator is running and
 * enabled, it then animates deals, clears animations, or rebuilds the card overlays. When the
 * animator is running but disabled, it only redraws the board statically through apply.
 * createSeatViews creates five overlays with ids 100 to 104, which apply looks up.
 */
package app.ui;

/**
 * Starts and runs the card animations of a table on incoming table events.
 */
public class TableEventHandler extends DealAnimator
{
    //------------------------------------------------------------------------

    public TableEventHandler( DrawablePanel drawArea, GameState game )
    {
        super( drawArea, game );
        createSeatViews();
    }

    //========================================================
    // Animation Lifetime
    //========================================================

    /** @return true if an animation was started as a result of the update. */
    public boolean tryProcess( SerializableMessage newEvent,
            CardIconFactory cardIconFactory, IconFactory iconFactory,
            Runnable callback
           )
    {
        if ( newEvent == null ) return false;
        
        boolean result = false;
        final int newEventTypeNumber = newEvent.getTypeNumber();
        // Type 1121 redraws the board and starts the animator; 1120 stops it. This happens before
        // the running check, so a start event can be acted on within the same call.
        switch ( newEventTypeNumber )
        {
            case 1121: 
                this.apply(cardIconFactory, iconFactory);
                this.start();
                break;
                
            case 1120: this.stop(); break;
        }
        
        // Dispatch in different modes
        if ( !this.isRunning() )
            return false;

        else if ( !this.isEnabled() )
        {
            // Not enabled: the board is shown in its current state without animation, and false is
            // returned.
            this.apply( cardIconFactory, iconFactory );
            return false;
        }

        switch ( newEventTypeNumber )
        {
            case 1109: 
            {            
                // Start card animations.
                SeatLeaveEvent showdownEvent = (SeatLeaveEvent) newEvent;
                
                // Without a viewer there is no board to animate, and result stays false.
                if ( game.getSeatInfo().getTable().getViewer() != null )
                {
                    int boardSize = game.getSeatInfo().getTable().getViewer().size();
    
                    // Flop events animate the flop deal. Turn, river and showdown animate only the
                    // last board card; for example, with 4 cards on the board, index 3 is dealt.
                    if ( showdownEvent.isFlop() )
                        result =
                                this.animateDealFlop( iconFactory, callback ); 
    
                    else if ( showdownEvent.isTurn() || showdownEvent.isRiver() || showdownEvent.isShowdown() )
                        result =
                                this.animateDealTable( boardSize - 1, iconFactory, callback, 0 );
                 }
            }
            break;

            case 1110: this.clearAnimations(); break;

            case 1117: this.createSeatViews(); break;
        }

        return result;
    }

    //========================================================
    // Implementation
    //========================================================

    /** Refreshes the animation host and adds the five card overlays. */
    private void createSeatViews(
            
           )
    {
        // The host is reset before the five overlays are added; this same order runs at
        // construction and on event 1117.
        this.animationHost.reset();

        ItemList cards = getCards();
        for ( int i = 0; i < 5; i++ )
        {
            cards.add( new ComponentOverlay(
                    100 + i ) );
        }
    }

    //--------------------------------------------------------

    /**
     * Shows the board cards with their icons at their positions,
     * after clearing the running animations.
     */
    public void apply( CardIconFactory cardIconFactory, IconFactory iconFactory )
    {
        SeatInfo seatInfo = game.getSeatInfo();

        this.clearAnimations();

        TableChips tableElement = seatInfo.getTable();
        EntryList cards = tableElement.getViewer();

        if ( ( cards != null ) && ( cards.size() > 0 ) )
        {
            for ( int i = 0; i < cards.size(); i++ )
            {
                Card card = cards.get( i );

                ComponentOverlay cardView = this.getCard( 100 + i );

                // Returns at the first board position that has no overlay, leaving any later cards
                // unshown.
                if ( cardView == null ) return;
                
                cardView.setIcon(  iconFactory.getIconFor( card ) );
                // When the seat amount is 12, the position index is shifted by two, so board card
                // 0 uses position 2.
                cardView.setLocation2( tableElement.getPositionFor(
                        i + ( seatInfo.getAmount() == 12 ? 2 : 0 ), card.isFaceDown() ) );
                cardView.setVisible( true );
            }
        }
    }
    
}
