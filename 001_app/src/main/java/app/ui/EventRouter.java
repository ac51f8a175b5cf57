/*
 * Creates and cross-links the parts of one tournament table view and hands them out through
 * getters. The constructor builds a ResultSet, ContentPane, TableEventHandler2 and
 * GameEventHandler, links each to the others, and gives the controller this router. Events then go
 * through sendEvent to the GameEventHandler, while seat and clock data go straight to the
 * ResultSet. Three listener slots each take one ActionListener.
 */
package app.ui;

import java.awt.event.ActionListener;
import java.util.TooManyListenersException;

public class EventRouter
{
  private app.ui.ResultSet table = null;
  private app.ui.ContentPane model = null;
  private app.ui.TableEventHandler2 controller = null;
  private app.ui.GameEventHandler viewController = null;
  private ActionListener primaryListener = null;
  private ActionListener secondaryListener = null;
  private ActionListener tertiaryListener = null;
  
  /**
   * All four objects exist before any linking call, and the controller is handed this router
   * before the constructor returns.
   */
  public EventRouter(app.ui.ClientContext context, app.ui.TournamentAreaController tournamentArea)
  {
    table = new app.ui.ResultSet(tournamentArea);
    model = new app.ui.ContentPane();
    controller = new app.ui.TableEventHandler2();
    viewController = new app.ui.GameEventHandler(context);
    model.setArea(tournamentArea);
    table.setPane(model);
    model.setTable(table);
    model.setController(controller);
    controller.setRouter(this);
    controller.setTable(table);
    viewController.setHandler(table);
    viewController.setListener(model);
  }
  
  /**
   * A slot takes one listener. A second call throws TooManyListenersException even for the same
   * listener, but setting null leaves the slot empty, so a later call succeeds. The other two
   * setters work the same way.
   */
  public void setPrimaryListener(ActionListener listener)
    throws TooManyListenersException
  {
    if (primaryListener == null) {
      primaryListener = listener;
    } else {
      throw new TooManyListenersException();
    }
  }
  
  public void setSecondaryListener(ActionListener listener)
    throws TooManyListenersException
  {
    if (secondaryListener == null) {
      secondaryListener = listener;
    } else {
      throw new TooManyListenersException();
    }
  }
  
  public void setTertiaryListener(ActionListener listener)
    throws TooManyListenersException
  {
    if (tertiaryListener == null) {
      tertiaryListener = listener;
    } else {
      throw new TooManyListenersException();
    }
  }
  
  public ActionListener getPrimaryListener()
  {
    return primaryListener;
  }
  
  public app.ui.ResultSet getTable()
  {
    return table;
  }
  
  public ActionListener getSecondaryListener()
  {
    return secondaryListener;
  }
  
  public ActionListener getTertiaryListener()
  {
    return tertiaryListener;
  }
  
  public app.ui.CodeName getTableState()
  {
    return table.getCodeName();
  }
  
  public app.ui.ContentPane getTableModel()
  {
    return model;
  }
  
  public void sendEvent(app.ui.TournamentEvent event)
  {
    viewController.dispatch(event);
  }
  
  /**
   * selectSeat runs first because the name and fee calls that follow take no seat number, so they
   * come after that selection.
   */
  public void setPlayerInfo(int seat, String playerName, app.ui.EntryFee entryFee)
  {
    table.selectSeat(seat);
    table.setPlayerName(playerName);
    table.setEntryFee(entryFee);
  }
  
  public void setClock(long time)
  {
    table.setClock(time);
  }
}
