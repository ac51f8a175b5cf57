/*
 * Shows two SummaryTable views of player statistics, players above and other players below, in a
 * GridBagLayout. A bold label sits above each table and a scroll pane around it. The constructor
 * stores both lists and the controller and then builds the layout, where each list is given its
 * table through attachTable. The dialog is owned by the frame that encloses the parent component.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 *  Dialog that displays two tables of player summaries.
 */
public class SummaryDialog extends JDialog {

  private static final Dimension defaultSize = new Dimension(550,280);
  private final TablePanelController context;
  private final StatEntryList otherPlayers;
  private final StatEntryList players;
  private SummaryTable playersView;
  private SummaryTable otherView;


  public SummaryDialog(Component parent,
                       StatEntryList otherPlayers,
		       StatEntryList players,
		       TablePanelController context) {
    // getFrameForComponent walks up to the parent's frame and falls back to the shared root frame
    // when there is none.
    super(JOptionPane.getFrameForComponent(parent), Messages2.getMessage("QuickMatchSummaryView.1"));
    this.otherPlayers = otherPlayers;
    this.players = players;
    this.context = context;
    buildLayout();
  }


  private void buildLayout() {
    playersView = new SummaryTable(players,context);
    otherView = new SummaryTable(otherPlayers,context);
    players.attachTable(playersView);
    otherPlayers.attachTable(otherView);
    getContentPane().setBackground(ThemeColors.getBackgroundColor());  
    getContentPane().setForeground(ThemeColors.getForegroundColor());
    JScrollPane playersPane = new JScrollPane(playersView);
    JScrollPane otherPane = new JScrollPane(otherView);
    setLayout(new GridBagLayout());
    // Both labels use the font that FontResolver returns for Fonts.summaryFont.
    Font bold = FontResolver.getInstance().getFont(Fonts.summaryFont);
    JLabel label1 = new JLabel(Messages2.getMessage("QuickMatchSummaryView.2"));
    label1.setFont(bold);
    add(label1,
        new GridBagConstraints(0,0,1,1,1.0,0.0,
                               GridBagConstraints.CENTER,
    		           GridBagConstraints.BOTH,
	         	   new Insets(5,5,0,0),0,0));
    // The weighty values of 1.0 here and 2.0 for the lower pane split extra height one third to
    // two thirds. The labels have weight 0 and keep their natural height.
    add(playersPane,
        new GridBagConstraints(0,1,1,1,1.0,1.0,
                               GridBagConstraints.CENTER,
	    		       GridBagConstraints.BOTH,
	            	       new Insets(5,5,5,5),0,0));
    JLabel label2 = new JLabel(Messages2.getMessage("QuickMatchSummaryView.3"));
    label2.setFont(bold);
    add(label2,
        new GridBagConstraints(0,2,1,1,1.0,0.0,
	                       GridBagConstraints.CENTER,
     			       GridBagConstraints.BOTH,
	     		       new Insets(0,5,0,0),0,0));
    add(otherPane,
        new GridBagConstraints(0,3,1,1,1.0,2.0,GridBagConstraints.CENTER,
				   GridBagConstraints.BOTH,
				   new Insets(5,5,5,5),0,0));

    // pack lays out the components, then setSize overrides the packed size with the fixed 550 by
    // 280. Setting both the scroll pane and its viewport to white makes the area outside the table
    // rows white.
    pack();
    playersPane.setBackground(Color.white);
    playersPane.getViewport().setBackground(Color.white);
    otherPane.setBackground(Color.white);
    otherPane.getViewport().setBackground(Color.white);
    setSize(defaultSize);
  }
}
