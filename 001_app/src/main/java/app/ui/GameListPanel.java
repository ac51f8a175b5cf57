/*
 * Switches between a game list view and a game detail view, held as two cards of a CardLayout
 * panel, and places itself at a fixed location and size in the lobby. showDetail and showList set
 * each view's panel-visible flag and then show the matching card by its id.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 *  Panel used to render either the game selection list
 *  or the game summary panel.
 */
public class GameListPanel extends JPanel {

  /**
   * Both card ids come from the message bundle and must resolve to different strings, or
   * CardLayout cannot tell the two cards apart.
   */
  private static final String listCardId = GameListMessages.getMessage("GameListView.1");
  private static final String detailCardId = GameListMessages.getMessage("GameListView.2");

  private JPanel  cardPanel;
  private TableListPanel detailView;
  private ListView listView;


  public GameListPanel(TableController context) {
    cardPanel = new JPanel(new CardLayout());
    detailView = new TableListPanel(context);
    listView = new ListView(context);
    layoutCards();
    setBorder(null);
    setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
    add(cardPanel);
    setOpaque(false);
    Point pt = StyleKey.pointOf(StyleKey.LOBBY_MAINTABLE_LOCATION);
    // Places the panel 22 pixels below the point stored for LOBBY_MAINTABLE_LOCATION, with a fixed
    // size of 525 by 294.
    pt.y += 22;
    setLocation(pt);
    setSize(new Dimension(525,294));
  }


  private void layoutCards() {
    // The list card is added first and would be shown initially, but the call to next at the end
    // of this method flips to the detail card. The detail card is therefore the visible one after
    // construction.
    cardPanel.add(listView,listCardId);
    cardPanel.add(detailView,detailCardId);
    detailView.setOpaque(false);
    cardPanel.setOpaque(false);
    ((CardLayout) cardPanel.getLayout()).next(cardPanel); 
  }


  public TableListPanel getDetailView() {
    return detailView;
  }


  public ListView getListView() {
    return listView;
  }
  

  /**
   *  Presents the detailed game inforomation view
   */
  public void showDetail() { 
    detailView.setPanelVisible(true);
    listView.setPanelVisible(false);
    ((CardLayout) cardPanel.getLayout()).show(cardPanel,detailCardId);
  }


  /**
   *  Presents the game list board view
   */
  public void showList() {
    detailView.setPanelVisible(false);
    listView.setPanelVisible(true);
    ((CardLayout) cardPanel.getLayout()).show(cardPanel,listCardId);
  }

}
