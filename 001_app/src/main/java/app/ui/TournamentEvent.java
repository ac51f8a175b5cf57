/*
 * Base for tournament messages that also acts as a factory: getItem maps a numeric event type to a
 * new, empty message of the matching class. Tournament types lie between 314000 and 314999. These
 * bounds are exposed by getMinId2 and getMaxId2 and, through ItemSource, by getItemCount and
 * getCapacity.
 */
package app.ui;

/**
 * Base class of tournament events; creates the event
 * for a given event type number.
 */
public abstract class TournamentEvent extends SerializableMessage implements ItemSource
{
    public SerializableMessage getItem( int eventType ) 
    {
        SerializableMessage result = null;
        // Each call returns a fresh instance. A type number without a case, including numbers
        // inside the 314000 to 314999 range such as 314500, returns null.
        switch( eventType )
        {
            case 314010: result = new OpenTournamentAreaEvent(); break;
            case 314011: result = new CloseTournamentAreaEvent(); break; 
            case 314012: result = new OpenTournamentEvent(); break;
            case 314013: result = new ResetBroadcasterEvent(); break;
            case 314014: result = new RegisterEvent(); break;
            case 314015: result = new BlindRaiseEvent(); break;
            case 314016: result = new TournamentConnectionEvent(); break;
            case 314017: result = new CloseTableEvent(); break;
            case 314018: result = new CloseTournamentEvent(); break;
            case 314019: result = new UnregisterEvent(); break;
            case 314020: result = new ClientOpenTableMessage(); break;
            case 314021: result = new TournamentAreaState(); break;
            // 314502 matches MovePlayerEvent.getTypeId, so the created object reports the same
            // type it was created for.
            case 314502: result = new MovePlayerEvent(); break;
            case 314503: result = new PlaySoundEvent(); break;
            case 314504: result = new ConnectionEstablishedReplyEvent(); break;
            case 314505: result = new ServerOpenTableEvent(); break;
            case 314506: result = new MessageEvent(); break;
            case 314507: result = new InsufficientFundsEvent(); break;
            case 314508: result = new ServerCloseTournamentAreaEvent(); break;
            case 314509: result = new RegistrationChangedFromTournamentArea(); break;
            case 314510: result = new TournamentAreaEvent(); break;
            case 314533: result = new ViewTournamentEvent(); break;
        }
        
        return result;
    }

    public static int getMinId2()
    {
        return 314000;
    }
    
    //--------------------------------------------------------
    
    public static int getMaxId2()
    {
        return 314999;
    }
    
    //--------------------------------------------------------
    
    public int getItemCount()
    {
        return getMinId2();
    }
    
    //--------------------------------------------------------
    
    public int getCapacity()
    {
        return getMaxId2();
    }
}
