/*
 * Shows one selected tournament inside an image panel: its name, game text, structure, buy-in,
 * rebuy cost, quantity text, id and a countdown to its start. setTournament fills the labels and
 * makes sure a ClockThread is running. That thread rewrites the countdown every second through
 * formatTimeLeft, reading the startTime and tournamentState fields that setTournament writes.
 * Passing null hides the details and stops the thread. All widgets sit inside the panel returned
 * by getPanel, not inside this ThemedPanel itself.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TournamentInfoPanel2 extends ThemedPanel implements Observer
{

    /**
     * Shown instead of a countdown when there is no start time or the tournament is a sit-and-go.
     */
    private static final String emptyText =
    MessageBundle.getMessage("TournamentInfoPanel.1");

    private JPanel panel;
    private JPanel detailsPanel = new JPanel();
    private JTextArea descriptionArea = new JTextArea();
    private JTextArea blindsArea = new JTextArea();
    public JLabel countdownLabel = new JLabel();
    private JLabel buyInLabel = new JLabel();

    private JLabel prizePoolLabel = new JLabel();
    private JLabel rebuyLabel = new JLabel();

    private JLabel statusLabel = new JLabel();
    private JLabel seatsLabel = new JLabel();

    private JLabel titleLabel = new JLabel(MessageBundle
                                           .getMessage("TournamentInfoPanel.2"));
    /**
     * Written by setTournament and read by the clock thread on every tick.
     */
    public Date startTime;
    private ClockThread clockThread = new ClockThread();
    private TournamentType tournamentState = TournamentType.REGULAR;
    /**
     * Remaining time is measured against this context's server time rather than the local clock.
     */
    private final ClientContext serverClock;

    public TournamentInfoPanel2(ClientContext serverClock)
    {
        super();
        this.serverClock = serverClock;
        panel = ComponentFactory.getInstance().createImagePanel(
                "lobby.info.tournament.panel");
        layoutPanel();
    }

    /**
     * Lays out a horizontal strip with 10-pixel gaps around a vertical details column. The column
     * holds a 29-pixel top gap, the two wrapping text areas, an 11-pixel gap and six label rows.
     * Glue at the bottom takes the spare height. The column starts hidden until setTournament
     * receives a tournament.
     */
    private void layoutPanel()
    {
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.add(Box.createRigidArea(new Dimension(10, 1)));
        panel.add(detailsPanel);
        panel.add(Box.createRigidArea(new Dimension(10, 1)));
        detailsPanel.setOpaque(false);

        Font f1 = getTextFont();
        Font f2 = getLabelFont();

        panel.setFont(f1);

        descriptionArea.setLineWrap(true);
        descriptionArea.setEditable(false);
        descriptionArea.setFocusable(false);
        descriptionArea.setOpaque(false);
        descriptionArea.setWrapStyleWord(true);
        // Caps the size at 300 by 50 so BoxLayout cannot stretch the wrapping text.
        descriptionArea.setMaximumSize(new Dimension(300, 50));
        descriptionArea.setFont(f1);
        descriptionArea.setLocation(10, 33);

        blindsArea.setLineWrap(true);
        blindsArea.setEditable(false);
        blindsArea.setFocusable(false);
        blindsArea.setOpaque(false);
        blindsArea.setWrapStyleWord(true);
        blindsArea.setMaximumSize(new Dimension(300, 50));
        blindsArea.setFont(f1);

        countdownLabel.setFont(f2);
        buyInLabel.setFont(f2);
        prizePoolLabel.setFont(f2);
        rebuyLabel.setFont(f2);
        statusLabel.setFont(f2);
        seatsLabel.setFont(f2);

        detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.PAGE_AXIS));

        descriptionArea.setAlignmentX(LEFT_ALIGNMENT);
        descriptionArea.setForeground(getTextColor());
        blindsArea.setAlignmentX(LEFT_ALIGNMENT);
        blindsArea.setForeground(getTextColor());

        detailsPanel.add(Box.createRigidArea(new Dimension(0, 29)));
        detailsPanel.add(descriptionArea);
        detailsPanel.add(blindsArea);
        detailsPanel.add(Box.createRigidArea(new Dimension(0, 11)));

        addRow(titleLabel, countdownLabel);
        addRow(MessageBundle.getMessage("TournamentInfoPanel.4"), buyInLabel);
        addRow(MessageBundle.getMessage("TournamentInfoPanel.5"),
               prizePoolLabel);
        addRow(MessageBundle.getMessage("TournamentInfoPanel.6"), rebuyLabel);
        addRow(MessageBundle.getMessage("TournamentInfoPanel.7"), statusLabel);
        addRow(MessageBundle.getMessage("TournamentInfoPanel.8"), seatsLabel);

        detailsPanel.add(Box.createVerticalGlue());
        detailsPanel.setVisible(false);
    }

    public JPanel getPanel()
    {
        return panel;
    }

    private void addRow(String name, JLabel countdownLabel)
    {
        addRow(new JLabel(name), countdownLabel);
    }

    /**
     * Builds one transparent, left-aligned row. The first label gets the label font and text
     * colour. The second gets only the text colour and keeps the font set in layoutPanel.
     */
    private void addRow(JLabel countdownLabel, JLabel buyInLabel)
    {
        JPanel thisPanel = new JPanel();
        thisPanel.setLayout(new BoxLayout(thisPanel, BoxLayout.LINE_AXIS));
        thisPanel.setOpaque(false);

        countdownLabel.setForeground(getTextColor());
        countdownLabel.setOpaque(false);
        countdownLabel.setAlignmentX(LEFT_ALIGNMENT);
        countdownLabel.setFont(getLabelFont());

        buyInLabel.setAlignmentX(LEFT_ALIGNMENT);
        buyInLabel.setOpaque(false);
        buyInLabel.setForeground(getTextColor());

        thisPanel.setAlignmentX(LEFT_ALIGNMENT);

        thisPanel.add(countdownLabel);
        thisPanel.add(buyInLabel);

        detailsPanel.add(thisPanel);
    }

    public void setTournament(TournamentInfo info)
    {

        if (info == null)
        {
            // A running clock thread is only flagged here, so it stops after its current
            // one-second sleep.
            detailsPanel.setVisible(false);
            if (clockThread.isAlive())
            {
                clockThread.setRunning(false);
            }
        }
        else
        {
            startTime = info.getStartTime();
            tournamentState = info.getKind();

            // A Thread cannot be restarted, so a new one is created when the old one has ended or
            // has been told to stop. A live thread that is still running is reused, so only one
            // keeps ticking.
            if (!clockThread.isAlive() || !clockThread.running)
            {
                clockThread = new ClockThread();
                clockThread.start();
            }

            if (info != null)
            {
                // FAR_FUTURE_DATE marks a tournament with no scheduled start.
                if (info.getStartTime().equals(
                            GameStatus.FAR_FUTURE_DATE))
                {
                    // No start time;
                    titleLabel.setText(MessageBundle
                                       .getMessage("TournamentInfoPanel.0"));
                    countdownLabel.setText(emptyText);
                }
                else
                {
                    titleLabel.setText(MessageBundle
                                       .getMessage("TournamentInfoPanel.10"));
                    countdownLabel.setText(formatTimeLeft(info.getStartTime()));
                }

                detailsPanel.setVisible(true);
                descriptionArea.setText(info.getName());
                blindsArea.setText(HandText
                                   .formatGameString(info.getTableSize(), info.getRank(), "NL"));

                // buyInLabel shows the structure text, prizePoolLabel shows the buy-in, and
                // seatsLabel shows the tournament id.
                buyInLabel.setText(info.getStructure().getText());
                prizePoolLabel.setText(info.getBuyIn()
                                       .describe(PurchaseSide.CLIENT, false));
                statusLabel.setText(info.getQuantityText());
                seatsLabel.setText(info.getTournamentId() + "");

                if (info.getRebuyCost() != null)
                {
                    rebuyLabel.setText(info.getRebuyCost()
                                       .describe(PurchaseSide.CLIENT, false));
                }
                else
                {
                    // Cleared so a rebuy cost from the previously shown tournament does not
                    // remain.
                    rebuyLabel.setText("");
                }

            }


        }



    }

    /**
     * Example: timeLeft 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour with 61,000
     * left, then 1 minute. Seconds are omitted because a day is shown.
     */
    public String formatTimeLeft(Date startTime)
    {
        if (tournamentState == TournamentType.SIT_AND_GO)
        {
            return emptyText;
        }
        StringBuffer buf = new StringBuffer();
        boolean day_found = false;
        // A sit-and-go has already returned above, so the server time is not read for it.
        long timeLeft = startTime.getTime() - serverClock.getServerTime();

        if (startTime.equals(GameStatus.FAR_FUTURE_DATE))
        {
            return emptyText;
        }
        else if (timeLeft < 0)
        {
            // A start time already in the past shows "-".
            return "-";
        }

        long day = timeLeft / 86400000L;
        if (day != 0)
        {
            day_found = true;
            buf.append(
                " " + day + MessageBundle.getMessage("TournamentInfoPanel.16"));
            timeLeft %= 86400000L;
        }

        long hour = timeLeft / 3600000L;
        // Once days are shown, hours and minutes appear even when they are zero.
        if (hour != 0 || day_found)
        {
            buf.append(
                hour + MessageBundle.getMessage("TournamentInfoPanel.17"));
            timeLeft %= 3600000L;
        }

        long min = timeLeft / 60000L;
        if (min != 0 || day_found)
        {
            buf.append(
                min + MessageBundle.getMessage("TournamentInfoPanel.18"));
        }
        // Whole minutes are never subtracted from timeLeft, so taking it modulo 60000 yields just
        // the seconds; for example 125,000 ms gives 2 minutes and 5 seconds.
        if (day < 1)
        {
            long sec = timeLeft % 60000L;
            buf.append(
                (sec / 1000L + MessageBundle
                 .getMessage("TournamentInfoPanel.19")));
        }
        return buf.toString();
    }

    /**
     * Observer notifications are ignored.
     */
    public void update(Observable observable, Object messages)
    {

    }

    /**
     * Rewrites the countdown label once a second while running is true. Clearing running ends the
     * loop after the current sleep, and an interrupt ends it at once.
     */
    private class ClockThread extends Thread
    {
        public volatile boolean running = true;

        public void run()
        {
            // Thread.run does nothing for a thread created without a Runnable.
            super.run();
            while (running)
            {
                countdownLabel
                .setText(formatTimeLeft(startTime));
                try
                {
                    sleep(1000l);
                }
                catch (InterruptedException e)
                {
                    running = false;
                }
            }

        }

        /**
         * Passing true calls start(), which is allowed only on a thread that was never started.
         * setTournament only ever passes false.
         */
        public void setRunning(boolean running)
        {
            this.running = running;
            if (this.running)
            {
                start();
            }
        }
    }
}
