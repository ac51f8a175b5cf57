/*
 * Non-modal dialog that lists each seat's number, nick and money for a tournament deal and asks
 * the user to accept or decline within the tournament's time limit. The constructor builds the
 * rows first and then the layout, whose table reads those rows, so that order is fixed. Showing
 * the dialog starts a 250 ms Swing timer that updates the title and countdown text. OK, Cancel,
 * closing the window or the countdown reaching zero all go through finish, which records a result
 * code, stops the timer and hides the dialog. The outcome stays readable through result and
 * isTimedOut.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class TournamentDealDialog
  extends JDialog
  implements ActionListener
{
  private static final String title = UiMessages.getMessage("ShowTournamentDeal.0");
  private static final String countdownTemplate = UiMessages.getMessage("ShowTournamentDeal.1");
  private JButton okButton;
  private JButton cancelButton;
  private JTable dealTable;
  private LimitedTextArea headerLabel;
  private LimitedTextArea subheaderLabel;
  private LimitedTextArea countdownLabel;
  /**
   * Wall-clock milliseconds captured when the dialog becomes visible; each tick measures elapsed
   * time from this value.
   */
  private long startTime;
  private Timer countdownTimer;
  public SeatInfo2 tournament;
  public Object[][] rows;
  /**
   * Integer.MIN_VALUE means no outcome yet; finish sets 0 for OK, 1 for Cancel and -1 for a window
   * close or timeout.
   */
  public int result = Integer.MIN_VALUE;
  public boolean timedOut;
  
  public TournamentDealDialog(Frame parent, SeatInfo2 tournament) {
    super(parent, title, false);
    
    this.tournament = tournament;
    
    buildRows();
    buildLayout();
    
    setResizable(false);
    setLocationRelativeTo(parent);
    
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        finish(-1);
      }
    });
    pack();
  }
  
  private void buildRows() {
    rows = new Object[tournament.count()][];
    
    boolean fractions = false;
    int count = tournament.count();
    for (int i = 0; i < count; i++) {
      SeatInfo4 info = tournament.getSeat(i);
      // A single seat with a nonzero cents part switches every row to showing decimals, so all
      // amounts share one format.
      if (info.wallet.getCentsPart() > 0) {
        fractions = true;
        break;
      }
    }
    
    DecimalDisplayMode format = fractions ? DecimalDisplayMode.ALWAYS_TO_DECIMALS : DecimalDisplayMode.TRUNCATE_EVEN;
    int total = tournament.count();
    for (int i = 0; i < total; i++) {
      SeatInfo4 info = tournament.getSeat(i);
      
      rows[i] = new Object[3];
      // Seat numbers are shown 1-based, so seatNo 0 shows 1; a negative seatNo shows a dash.
      rows[i][0] = (info.seatNo >= 0 ? String.valueOf(info.seatNo + 1) : "-");
      rows[i][1] = info.hand.getNick();
      rows[i][2] = new Money(AccountType.REAL, info.wallet).formatStyled(format);
    }
  }
  
  private void buildLayout()
  {
    Color background = ThemeColors.getBackgroundColor();
    Color foreground = ThemeColors.getForegroundColor();
    
    Container pane = getContentPane();
    pane.setBackground(background);
    pane.setForeground(foreground);
    
    okButton = createButton(UiMessages.getMessage("ShowTournamentDeal.3"));
    cancelButton = createButton(UiMessages.getMessage("ShowTournamentDeal.4"));
    
    headerLabel = new LimitedTextArea();
    subheaderLabel = new LimitedTextArea();
    countdownLabel = new LimitedTextArea();
    
    headerLabel.setBackground(background);
    headerLabel.setForeground(foreground);
    headerLabel.setText(UiMessages.getMessage("ShowTournamentDeal.5"));
    
    subheaderLabel.setBackground(background);
    subheaderLabel.setForeground(foreground);
    subheaderLabel.setText(UiMessages.getMessage("ShowTournamentDeal.6"));
    
    countdownLabel.setBackground(background);
    countdownLabel.setForeground(foreground);
    // Shows the full time limit until the first timer tick replaces it.
    setLabelText(countdownLabel, countdownTemplate, String.valueOf(tournament.getTimeLimit()));
    
    pane.setLayout(new BorderLayout());
    
    JTable table = getDealTable();
    // Stripes are drawn behind the table only when it has more than two rows; the band height
    // follows the table's row height, which getDealTable sets to 14.
    JPanel tablePlate = StripedPanel.create(table.getRowHeight(), table.getRowCount() > 2);
    tablePlate.setBackground(Color.white);
    tablePlate.setForeground(Color.black);
    tablePlate.setLayout(new BorderLayout());
    tablePlate.add(getDealTable(), "Center");
    tablePlate.add(Box.createRigidArea(new Dimension(30, 0)), "East");
    tablePlate.add(Box.createRigidArea(new Dimension(20, 0)), "West");
    tablePlate.setBorder(BorderFactory.createLineBorder(Color.black));
    
    Box content = Box.createVerticalBox();
    content.add(headerLabel);
    content.add(subheaderLabel);
    content.add(Box.createRigidArea(new Dimension(0, 10)));
    content.add(tablePlate);
    content.add(Box.createRigidArea(new Dimension(0, 10)));
    content.add(countdownLabel);
    content.add(Box.createRigidArea(new Dimension(0, 10)));
    
    Box buttonBox = Box.createHorizontalBox();
    buttonBox.setBackground(background);
    buttonBox.setForeground(foreground);
    buttonBox.add(Box.createHorizontalGlue());
    buttonBox.add(okButton);
    buttonBox.add(Box.createRigidArea(new Dimension(5, 0)));
    buttonBox.add(cancelButton);
    content.add(buttonBox);
    
    content.add(Box.createRigidArea(new Dimension(0, 5)));
    
    pane.add(content, "Center");
    pane.add(Box.createRigidArea(new Dimension(0, 10)), "North");
    pane.add(Box.createRigidArea(new Dimension(10, 0)), "East");
    pane.add(Box.createRigidArea(new Dimension(10, 0)), "West");
  }
  
  private JButton createButton(String text) {
    JButton button = new JButton(text);
    button.setSize(120, 30);
    button.setBackground(ThemeColors.getHighlightColor());
    button.setForeground(ThemeColors.getShadowColor());
    button.addActionListener(this);
    // Key code 10 is Enter and condition 0 is WHEN_FOCUSED, so pressing Enter on a focused button
    // fires it like a click.
    button.registerKeyboardAction(this, KeyStroke.getKeyStroke(10, 0), 0);
    return button;
  }
  
  private JTable getDealTable() {
    if (dealTable == null) {
      DealTableModel tm = new DealTableModel(rows);
      dealTable = new JTable(tm);
      dealTable.setName(UiMessages.getMessage("ShowTournamentDeal.7"));
      dealTable.setShowVerticalLines(false);
      dealTable.setShowHorizontalLines(false);
      dealTable.setRowHeight(14);
      dealTable.setBackground(Color.white);
      dealTable.setForeground(Color.black);
      dealTable.setFont(new Font("dialog", 0, 11));
      // The table and its renderers are non-opaque so the striped panel underneath shows through.
      dealTable.setOpaque(false);
      dealTable.setEnabled(false);
      
      TableColumn tc = dealTable.getColumn(tm.getColumnName(0));
      DefaultTableCellRenderer tcr = new DefaultTableCellRenderer() {
        {
          setOpaque(false);
        }
      };
      // The seat column is left-aligned (2 is LEFT) and capped at 40 px; the money column below is
      // right-aligned (4 is RIGHT) and capped at 80 px.
      tcr.setHorizontalAlignment(2);
      tc.setCellRenderer(tcr);
      tc.setMaxWidth(40);
      
      dealTable.getColumn(tm.getColumnName(1)).setCellRenderer(new DefaultTableCellRenderer() {
        {
          setOpaque(false);
        }
      });
      
      tc = dealTable.getColumn(tm.getColumnName(2));
      tcr = new DefaultTableCellRenderer() {
        {
          setOpaque(false);
        }
      };
      tcr.setHorizontalAlignment(4);
      tc.setCellRenderer(tcr);
      tc.setMaxWidth(80);
    }
    return dealTable;
  }
  
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == okButton) {
      finish(0);
    } else if (source == cancelButton) {
      finish(1);
    }
  }
  
  public void finish(int result) {
    this.result = result;
    // Every exit path stops the timer here, so a hidden dialog keeps no countdown running.
    getCountdownTimer().stop();
    setVisible(false);
  }
  
  public boolean isTimedOut() {
    return timedOut;
  }
  
  private void startCountdown() {
    startTime = System.currentTimeMillis();
    getCountdownTimer().start();
  }
  
  private void updateCountdown() {
    double elapsed = (System.currentTimeMillis() - startTime) / 1000.0D;
    // Remaining seconds are rounded: with a 30 s limit, 29.4 s elapsed gives 1 and the countdown
    // continues, while 29.6 s gives 0 and times out.
    int timeLeft = (int)Math.round(tournament.getTimeLimit() - elapsed);
    // The title and label update only while time remains, so the last value shown is 1.
    if (timeLeft > 0) {
      setTitle(title + " (" + timeLeft + UiMessages.getMessage("ShowTournamentDeal.10"));
      setLabelText(countdownLabel, countdownTemplate, String.valueOf(timeLeft));
    }
    if (timeLeft <= 0) {
      timedOut = true;
      finish(-1);
    }
  }
  
  private Timer getCountdownTimer() {
    if (countdownTimer == null) {
      ActionListener listener = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          TournamentDealDialog.onTick(TournamentDealDialog.this);
        }
      };
      countdownTimer = new Timer(250, listener);
      // Coalescing merges queued ticks when the event thread falls behind; each tick recomputes
      // from startTime, so skipped ticks lose nothing.
      countdownTimer.setCoalesce(true);
    }
    return countdownTimer;
  }
  
  public void setVisible(boolean visible)
  {
    // Only the hidden-to-visible transition re-centers the dialog and restarts the countdown,
    // resetting startTime; calling this on an already visible dialog leaves the countdown running.
    if ((visible) && (!isVisible())) {
      setLocationRelativeTo(getParent());
      startCountdown();
    }
    
    super.setVisible(visible);
  }
  
  private void setLabelText(LimitedTextArea label, String template, String arg) {
    // Replaces every occurrence of the placeholder token from message ShowTournamentDeal.22 with
    // arg.
    label.setText(template.replace(UiMessages.getMessage("ShowTournamentDeal.22"), arg));
  }
  
  public SeatInfo2 getTournament()
  {
    return tournament;
  }
  
  public static void onTick(TournamentDealDialog dlg) {
    dlg.updateCountdown();
  }
}
