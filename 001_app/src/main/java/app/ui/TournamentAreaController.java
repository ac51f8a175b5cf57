/*
 * Drives the tournament area. It turns incoming tournament events into view changes, enables the
 * area's buttons, and sends the user's choices as messages through the static postEvent. The
 * constructor builds the EventRouter, seeds the lazily created TournamentFrame and subscribes it
 * to the lobby's signal queue, attaches three button listeners, and listens for TableStatusEvent
 * through the ClientContext. dispatchEvent routes each incoming event by its type to a private
 * handler. onTournamentClick, confirmRegister and confirmSitIn show dialogs and post an
 * UnregisterEvent or a RegisterEvent on a yes answer. The tableId field, -1 for none, gates the
 * status, refresh, closing and area-state handlers.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TooManyListenersException;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

/**
 * Controller for the tournament area. It processes tournament events by updating
 * the view and posts the user's requests to the server.
 */
public class TournamentAreaController {

    /**
     * Static because the static postEvent also logs through it.
     */
    private static final Log log = LogFactory.getLog(TournamentAreaController.class);

    /**
     * Id of the tournament this controller handles. While it holds -1, the start value,
     * refreshTournament and onTournamentClosed do nothing.
     */
    private int tableId = -1;
    /**
     * Game filter sent by sendHistory; it is replaced by setState and by a TournamentAreaState for
     * the current tableId.
     */
    private GameFilter state = GameFilter.NONE_FILTER;
    /**
     * Created on first use by getChipObserver; hideChipView does nothing while it is still null.
     */
    private TournamentFrame chipCountObserver = null;
    /**
     * Set once in the constructor. Most methods dereference it without a null check; updateClock
     * is the exception.
     */
    public EventRouter tournamentArea = null;
    private ClientContext table;

    /**
     * Ignores events for any other table id. Statuses 1 and 2 swap join and leave, 3 and 4 turn
     * open and view off or on, and any other status leaves the model unchanged.
     */
    public void handleStatusEvent(TableStatusEvent event) {
        if (event.getTableId() != tableId) {
            return;
        }
        ContentPane model = tournamentArea.getTableModel();
        switch (event.getStatus()) {
        case 1:
            model.setJoinEnabled(false);
            model.setLeaveEnabled(true);
            break;
        case 2:
            model.setJoinEnabled(true);
            model.setLeaveEnabled(false);
            break;
        case 3:
            model.setOpenEnabled(false);
            model.setViewEnabled(false);
            break;
        case 4:
            model.setOpenEnabled(true);
            model.setViewEnabled(true);
            break;
        }
    }

    public TournamentAreaController(ClientContext table) {
        this.table = table;
        // Must be assigned before getChipObserver and registerListeners, because both read
        // tournamentArea.
        this.tournamentArea = new EventRouter(table, this);
        ConnectionStatusObservable observable = AppHooks.getInstance().getLobby().getSignalQueue();
        TournamentFrame frame = getChipObserver();
        // Hands the frame the current status once before subscribing, so it does not wait for the
        // next change notification.
        frame.update(null, new Integer(observable.getStatus()));
        observable.addObserver(frame);
        registerListeners();
        // Status events reach handleStatusEvent, which filters them by tableId.
        table.addStatusListener(new ClientEvent<TableStatusEvent>() {
            public void handle(TableStatusEvent event) {
                handleStatusEvent(event);
            }
        });
    }

    /**
     * With registration closed, join and leave are both off. When connected and registered for
     * tableId, only leave is on; otherwise only join is on. Open and view depend only on isClosed
     * for tableId.
     */
    public void refreshButtons() {
        ContentPane model = tournamentArea.getTableModel();
        if (!tournamentArea.getTable().isRegistrationOpen()) {
            model.setJoinEnabled(false);
            model.setLeaveEnabled(false);
        }
        else if (table.isConnected() && table.isRegistered(tableId)) {
            model.setJoinEnabled(false);
            model.setLeaveEnabled(true);
        }
        else {
            model.setJoinEnabled(true);
            model.setLeaveEnabled(false);
        }
        if (table.isClosed(tableId)) {
            model.setOpenEnabled(false);
            model.setViewEnabled(false);
        }
        else {
            model.setOpenEnabled(true);
            model.setViewEnabled(true);
        }
    }

    public void sendRegister() {
        // Sends nothing when no table state is selected; otherwise posts the selection's code with
        // the current tableId.
        CodeName codeName = tournamentArea.getTableState();
        if (codeName != null) {
            postEvent(new ClientOpenTableMessage(tableId, codeName.getCode()));
        }
    }

    public void moveChips() {
        // Starts a transfer with the id and name taken from the area's transfer info.
        HlReportImpl info = tournamentArea.getTable().getTransferInfo();
        this.table.startTransfer(info.getId(), info.getName());
    }

    public void onTournamentClick() {
        // canJoinTournament passes a message key to checkConnected; nothing happens when that
        // returns false.
        if (canJoinTournament()) {
            ResultSet resultSet = tournamentArea.getTable();
            if (resultSet == null) {
                StyledOptionPane.showMessageDialog(
                                                   getActiveWindow(),
                                                   TournamentMessages.getMessage("TournamentArea.0"),
                                                   TournamentMessages.getMessage("TournamentArea.1"),
                                                   JOptionPane.ERROR_MESSAGE);
                
            }
            else {

                String appName = PokerClientApp.getSiteName();
                // This local tableId shadows the field, so the dialogs and the refresh use the id
                // from the result set, not the controller's current tableId.
                int tableId = resultSet.getTournamentId();
                String tableName = resultSet.getName();
                // Any non-zero block status counts as blocked.
                boolean blocked = resultSet.getBlockStatus() != 0;
                boolean playing = table.isRegistered(tableId);
                boolean free = resultSet.getEntryFee().isFree();
                boolean askPassword = resultSet.isPasswordProtected();
                boolean result = false;
                // A player already registered goes through confirmRegister, which posts an
                // UnregisterEvent. Anyone else goes through confirmSitIn, which posts a
                // RegisterEvent.
                if (playing) {
                    result = confirmRegister(tableName,
                                             tableId,
                                             blocked,
                                             free,
                                             appName,
                                             false);
                }
                else {
                    result = confirmSitIn(tableName,
                                          tableId,
                                          blocked,
                                          resultSet.getEntryFee(),
                                          appName,
                                          false,
                                          askPassword);
                }
                // Only on a yes answer is the tournament refreshed and the local registered flag
                // set to the opposite of playing.
                if (result) {
                    table.refreshTournament(tableId);
                    resultSet.setRegistered(!playing);
                }
            }
        }
    }

    private boolean canJoinTournament() {
        return table.checkConnected(TournamentMessages.getMessage("TournamentArea.2"));
    }

    public boolean confirmRegister(String tableRef,
                                   int tableId,
                                   boolean blocked,
                                   boolean free,
                                   String site,
                                   boolean autoPost) {

        // A blocked tournament shows an error and posts nothing.
        if (blocked) {
            StyledOptionPane.showMessageDialog(
                                               getActiveWindow(),
                                               TournamentMessages.getMessage("TournamentArea.3"),
                                               TournamentMessages.getMessage("TournamentArea.4"),
                                               JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A free entry skips the dialog and counts as yes. Otherwise the prompt is the
        // TournamentArea.5 text, three spaces, the name, then the TournamentArea.7 text.
        int result = free ? JOptionPane.YES_OPTION : StyledOptionPane.showConfirmDialog(
                                                                                        getActiveWindow(),
                                                                                        TournamentMessages.getMessage("TournamentArea.5") + "   " + tableRef + TournamentMessages.getMessage("TournamentArea.7"),
                                                                                        TournamentMessages.getMessage("TournamentArea.8"),
                                                                                        JOptionPane.YES_NO_OPTION);
        // NO_OPTION and a closed dialog both differ from YES_OPTION, so they return false without
        // posting.
        if (result == JOptionPane.YES_OPTION) {
            postEvent(new UnregisterEvent(tableId, site, autoPost));
            return true;
        }
        return false;
    }

    public long getServerTime() {
        return table.getServerTime();
    }

    public void setState(GameFilter state) {
        this.state = state;
    }

    public GameFilter getState() {
        return state;
    }

    public int getTableId() {
        return tableId;
    }

    public TournamentFrame getChipObserver() {
        // Reads tournamentArea, so it must not run before the constructor has set that field;
        // later calls return the same frame.
        if (this.chipCountObserver == null) {
            this.chipCountObserver = new TournamentFrame();
            this.chipCountObserver.setController(this);
            this.chipCountObserver.showEntry(tournamentArea.getTableModel());
        }
        return this.chipCountObserver;
    }

    private Window getActiveWindow() {
        // Returns the first active frame from Frame.getFrames, or null when none is active;
        // windows that are not Frames are not checked.
        Window[] all = Frame.getFrames();
        for (int i = 0, n = all.length; i < n; i++) {
            Window window = all[i];
            if (window.isActive()) {
                return window;
            }
        }
        return null;
    }

    private void handleSeatedEvent(CloseTableEvent event) {
        int prevTableId = event.getTableId();
        // An id of -1 closes nothing.
        if (prevTableId != -1) {
            table.closeTable(prevTableId);
        }
    }

    public void sendHistory() {
        // Posts the current tableId together with the game filter held in state.
        postEvent(new TournamentConnectionEvent(getTableId(), getState()));
    }
    
    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public void scheduleInfo(final InsufficientFundsEvent event) {
        // Defers the dialog to the Swing event thread through invokeLater, so this call returns
        // before the dialog is shown.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    showInfoDialog(event);
                }
            });
    }

    private void showMessage(final MessageEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int type = 0;
                    // Counts 0 to 4 pick information, error, warning, question and plain; any
                    // other count is plain too. E.g. a count of 1 gives an error dialog.
                    switch (event.getCount()) {
                    case 0:
                        type = JOptionPane.INFORMATION_MESSAGE;
                        break;
                    case 1:
                        type = JOptionPane.ERROR_MESSAGE;
                        break;
                    case 2:
                        type = JOptionPane.WARNING_MESSAGE;
                        break;
                    case 3:
                        type = JOptionPane.QUESTION_MESSAGE;
                        break;
                    case 4:
                        type = JOptionPane.PLAIN_MESSAGE;
                        break;
                    default:
                        type = JOptionPane.PLAIN_MESSAGE;
                        break;

                    }
                    // A missing resource comes back wrapped in '!', then the raw text is shown
                    String header = TournamentMessages
                        .getMessage(event.getSender().replace(' ', '_'));
                    // Keys are the raw texts with spaces turned to underscores: a sender "Seat
                    // Open" is looked up as "Seat_Open".
                    if (header != null && header.charAt(0) == '!'
                        && header.charAt(header.length()-1) == '!') {
                        header = event.getSender();
                    }
                    String body = TournamentMessages
                        .getMessage(event.getMessage().replace(' ', '_'));
                    if (body != null && body.charAt(0) == '!'
                        && body.charAt(body.length()-1) == '!') {
                        body = event.getMessage();
                    }
                    StyledOptionPane.showMessageDialog(getActiveWindow(),
                                                       body,
                                                       header,
                                                       type);
                }
            });
    }

    private void handleSeatChange(MovePlayerEvent event) {
    	
        int prevTableId = event.getFromTableId();
        // Reads the old table's location before closing that table and passes it as the new
        // table's position, with selectAsActive false.
        showTable(event.getToTableSetup(), table.getTableLocation(prevTableId), false);
        if (prevTableId != -1) {
            table.closeTable(prevTableId);
        }
        refreshTournament();
    }

    private void showTableInfo(ServerOpenTableEvent event) {
        NamedValue setup = event.getTableSetup();
        // A missing setup opens nothing; otherwise the table opens with no given point and is
        // selected as active.
        if (setup != null) {
            showTable(setup, null, true);
        }
    }

    private void onBlindUpdate(PlaySoundEvent event) {
        int prevTableId = event.getTableId();
        // Nothing happens when there is no frame for the table or the frame has no current
        // component. The component must be an ActivatableView, or the cast throws.
        GameFrame frame = table.getGameFrame(prevTableId);
        if (frame != null) {
            ActivatableView view = (ActivatableView) frame.getCurrentComponent();
            if (view != null) {
                int effect = 0;
                // Sound id 0 selects effect value 11; any other id leaves 0.
                switch (event.getSoundId()) {
                case 0:
                    effect = 11;
                    break;
                default:
                    break;
                }
                // setFlag is called once per unit of volume; a volume of 0 or less makes no call.
                for (int i = 0, counter = event.getVolume(); i < counter; i++) {
                    view.getActivator().setFlag(effect, false);
                }
            }
        }
    }

    /** The blinds went up or the players moved: the area asks for the shown tournament's view again (its blind level, its tables). */
    private void refreshTournament() {
        if (tableId != -1) {
            table.refreshTournament(tableId);
        }
    }

    /** A tournament is over: the area showing it closes (and asks for it again when opened again). */
    private void onTournamentClosed() {
        if (tableId != -1 && table.isClosed(tableId)) {
            // Resets tableId to -1, so refreshTournament stops acting on the closed tournament.
            tableId = -1;
            hideChipView();
        }
    }

    /** The server's state of the area (its game filter), for the shown tournament. */
    private void onAreaState(TournamentAreaState event) {
        if (event.getAreaId() == tableId) {
            // The filter is read from the event's public area field.
            setState(event.area);
        }
    }

    private void hideChipView() {
        // Does not create the frame when it does not exist yet.
        if (this.chipCountObserver != null) {
            this.chipCountObserver.setVisible(false);
            this.chipCountObserver.refreshNavigation();
        }
    }
        
    public void dispatchEvent(TournamentEvent event) {
        try {
            // Forwarding to tournamentArea is a separate check, not part of the chain below, so an
            // EventMarker can also reach one handler.
            if (event instanceof EventMarker) {
                tournamentArea.sendEvent(event);
            }
            // Only the first matching branch runs, so an event of more than one listed type goes
            // to the earliest branch; types not listed are ignored.
            if (event instanceof MovePlayerEvent) {
                handleSeatChange((MovePlayerEvent) event);
             }
             else if (event instanceof ServerOpenTableEvent) {
                 showTableInfo((ServerOpenTableEvent) event);
             }
            else if (event instanceof ServerCloseTournamentAreaEvent) {
                hideChipView();
            }
            else  if (event instanceof CloseTableEvent) {
                handleSeatedEvent((CloseTableEvent) event);
            }
            else if (event instanceof PlaySoundEvent) {
                onBlindUpdate((PlaySoundEvent) event);
            }
            else if (event instanceof MessageEvent) {
                showMessage((MessageEvent) event);
            }
            else if (event instanceof InsufficientFundsEvent) {
                scheduleInfo((InsufficientFundsEvent) event);
            }
            else if (event instanceof BlindRaiseEvent) {
                refreshTournament();
            }
            else if (event instanceof CloseTournamentEvent) {
                onTournamentClosed();
            }
            else if (event instanceof TournamentAreaState) {
                onAreaState((TournamentAreaState) event);
            }
        }
        catch (Exception e) {
            // Any exception from a handler is logged here and not passed to the caller.
            log.error("Exception during tournament event processing", e);
        }
    }
    
    private void showTable(NamedValue setup, Point point, boolean selectAsActive) {
        // Note the argument order: openTable takes selectAsActive before point.
        table.openTable(setup, selectAsActive, point);
    }

    public static void postEvent(SerializableMessage message) {
	    // Static, so callers need no controller; the message goes out through the lobby's cache.
	    log.debug("Post event to server "+message);
        try {
            AppHooks.getInstance().getLobby().getCache().sendMessage(message);

        }
        catch (ProtocolException ex) {
            // A ProtocolException is logged at info level and any other Throwable, Errors
            // included, at error level. Nothing is rethrown, so callers cannot tell that sending
            // failed.
            log.info("TransportException = "+ex);
        }
        catch (Throwable t) {
            log.error("postEventToServer error = ", t);
        }
    }

    public boolean confirmSitIn(String tableRef,
                                int tableId,
                                boolean blocked,
                                EntryFee toll,
                                String site,
                                boolean autoPost,
                                boolean askPassword) {

        // As in confirmRegister, a blocked tournament only shows an error.
        if (blocked) {
            StyledOptionPane.showMessageDialog(
                                               getActiveWindow(),
                                               TournamentMessages.getMessage("TournamentArea.14"),
                                               TournamentMessages.getMessage("TournamentArea.15"),
                                               JOptionPane.ERROR_MESSAGE);
            return false;
        }
        JRadioButton cashButton = null;
        JRadioButton vipButton = null;
        JTextField passwordField = null;
        int result = 0;
        // Stays BOTH unless the radio buttons are shown and one of them is selected.
        TableTypeFilter operation = TableTypeFilter.BOTH;
        // A free entry with no password skips the dialog as a yes and posts BOTH with an empty
        // password.
        if  (toll.isFree() && (!askPassword)) {
            result = JOptionPane.YES_OPTION;
        }
        else {
            //Build message ...
            final List components = new ArrayList();
            components.add(new JLabel(
                                      TournamentMessages.getMessage("TournamentArea.16")) {
                                              {
                                                  setForeground(Color.black);
                                              }
                                          });
            components.add(new JLabel("    " + tableRef) {
                                    {
                                        setForeground(Color.black);
                                    }
                                });
            if (!toll.isFree()) {
                // Percent-based fees show one line. It holds the nonzero cash and VIP cost texts,
                // joined by the TournamentArea.19 text when both appear, then the
                // TournamentArea.20 text. E.g. cash only gives the cash text followed by the
                // TournamentArea.20 text.
                if (toll.isPercentBased()) {
                    String message = "";
                    if (!toll.getCashCost().isZero()) {
                        message += toll.getCashCost().getText();
                    }
                    if (!toll.getVipCost().isZero()) {
                        if (message.length() != 0) {
                            message += TournamentMessages
                                .getMessage("TournamentArea.19");
                        }
                        message += toll.getVipCost().getText();
                    }
                    message += TournamentMessages.getMessage("TournamentArea.20");
                    components.add(new JLabel(message) {
                                                   {
                                                       setForeground(Color.black);
                                                   }
                                               });
                }
                else {
                    // Other fees offer a choice between cash and VIP payment, with cash
                    // preselected.
                    components.add(new JLabel(
                                              TournamentMessages.getMessage("TournamentArea.21")) {
                                                      {
                                                          setForeground(Color.black);
                                                      }
                                                  });

                    // Each radio label wraps its cost text between the TournamentArea.22 and .23
                    // texts, or the .24 and .25 texts.
                    cashButton = new JRadioButton(
                                                  TournamentMessages.getMessage("TournamentArea.22")
                                                  + toll.getCashCost().getText()
                                                  + TournamentMessages.getMessage("TournamentArea.23"));
                    cashButton.setSelected(true);
                    components.add(cashButton);
                    vipButton = new JRadioButton(
                                                 TournamentMessages
                                                 .getMessage("TournamentArea.24")
                                                 + toll.getVipCost().getText()
                                                 + TournamentMessages.getMessage("TournamentArea.25"));
                    components.add(vipButton);
                }
            }
            if (askPassword) {
                JPanel area = new JPanel();
                // With no layout manager, the label and the field keep their absolute bounds. The
                // label sits at x 0 and is 100 wide, the field sits at x 100 and is 130 wide, and
                // both are 20 high.
                area.setLayout(null);
                JLabel label = new JLabel(TournamentMessages
                                          .getMessage("TournamentArea.26")) {
                        {
                            setForeground(Color.black);
                        }
                    };
                label.setBounds(0, 0, 100, 20);

                // The field starts empty, so a yes with nothing typed sends an empty password.
                passwordField = new JTextField("");
                passwordField.setBounds(100, 0, 130, 20 );
                area.add(label);
                area.add(passwordField);
                // Empty panels add blank rows around the password section.
                components.add(new JPanel());
                components.add(new JLabel(
                                          TournamentMessages.getMessage("TournamentArea.28")) {
                                                  {
                                                      setForeground(Color.black);
                                                  }
                                              });
                components.add(area);
                components.add(new JPanel());
            }
            components.add(new JLabel(TournamentMessages
                                      .getMessage("TournamentArea.29")) {
                    {
                        setForeground(Color.black);
                    }
				});
            //Create panel with question.
            JPanel panel = new JPanel() {
                    private ButtonGroup group = new ButtonGroup();
                    {
                        // Builds one column with a row for each collected component. Putting the
                        // radio buttons in one ButtonGroup lets only one of them be selected at a
                        // time.
                        setLayout(new GridLayout(components.size(), 1));
                        for (Iterator iterator = components.iterator();
                             iterator.hasNext();) {
                            Component component = (Component) iterator.next();
                            if (component instanceof JRadioButton) {
                                group.add((AbstractButton) component);
                            }
                            add(component);
                        }
                        setVisible(true);
                    }
                };
            panel.setVisible(true);
            result = StyledOptionPane.showConfirmDialog(getActiveWindow(),
                                                        panel,
                                                        TournamentMessages
                                                        .getMessage("TournamentArea.43"),
                                                        JOptionPane.YES_NO_OPTION);
            // cashButton is set only in the radio-button case, and vipButton is always set along
            // with it. The choice is read even on a no answer but is used only on yes.
            if (cashButton != null) {
                if (cashButton.isSelected()) {
                    operation = TableTypeFilter.CASH;
                }
                else if (vipButton.isSelected()) {
                    operation = TableTypeFilter.VIP;
                }
            }
        }
        if (result == JOptionPane.YES_OPTION) {
            String password = "";
            // passwordField is always built when askPassword is true, because that case never
            // takes the branch that skips the dialog.
            if (askPassword) {
                password = passwordField.getText();
            }
            postEvent(new RegisterEvent(tableId,
                                        operation,
                                        site,
                                        autoPost,
                                        password));
            return true;

        }
        return false;
    }

    /**
     * -1 is the value the handlers here treat as no tournament.
     */
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void registerListeners() {
        // A TooManyListenersException from any setter is ignored, and the setters after it are
        // skipped.
        try {
            tournamentArea.setPrimaryListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        sendRegister();
                    }
                });
            tournamentArea.setSecondaryListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onTournamentClick();
                    }
                });
            tournamentArea.setTertiaryListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        moveChips();
                    }
                });
        }
        catch (TooManyListenersException tmle) {
        }
    }

    private void showInfoDialog(InsufficientFundsEvent event) {
        TimeWindow details = event.getDetails();
        // row is the y position of the next line. Headline rows sit at x 10, labels at x 30, and
        // values at the layout's column2, either 120 or 150.
        int row = 0;
        int column1 = 10;
        int column = 30;
        LabelPanel panel = null;
        // A non-empty details code selects the 520-wide layout with the time range; otherwise a
        // 300-wide one is built.
        if (!details.getCode().isEmpty()) {
            panel = new LabelPanel(520, 130);
            int column2 = 120;

            panel.addLabel(column1, row, event.getPlayerName());
            row += 30;
            panel.addLabel(column1, row, TournamentMessages
                           .getMessage("TournamentArea.33")
                           + event.getStakes()
                           .format(DecimalDisplayMode.TRUNCATE_EVEN) + TournamentMessages
                           .getMessage("TournamentArea.34"));
            row += 30;
            panel.addLabel(column, row, TournamentMessages
                           .getMessage("TournamentArea.35"));
            // The start and end times are joined by the TournamentArea.36 text.
            panel.addLabel(column2, row, DateFormats.formatFullDateTime(details.getStartTime()) + TournamentMessages.getMessage("TournamentArea.36")
                           + DateFormats.formatFullDateTime(details.getEndTime()));
            if (!event.getStakes().isEmpty()) {
                row += 20;
                panel.addLabel(column, row, TournamentMessages
                               .getMessage("TournamentArea.37"));
                panel.addLabel(column2, row, event.getStakes()
                               .format(DecimalDisplayMode.TRUNCATE_EVEN));
            }
            if (!event.getAccount().isEmpty()) {
                row += 20;
                panel.addLabel(column, row, TournamentMessages
                               .getMessage("TournamentArea.38"));
                panel.addLabel(column2, row, event.getAccount()
                               .format(DecimalDisplayMode.TRUNCATE_EVEN));
            }
        }
        else {
            panel = new LabelPanel(300, 110);
            int column2 = 150;

            panel.addLabel(column1, row, event.getPlayerName());
            row += 30;
            panel.addLabel(column1, row,
                           TournamentMessages.getMessage("TournamentArea.39"));
            // Adds 10 more, so the first optional row lands at 60.
            row += 10;
            if (!event.getStakes().isEmpty()) {
                row += 20;
                panel.addLabel(column, row, TournamentMessages
                               .getMessage("TournamentArea.40"));
                panel.addLabel(column2, row, event.getStakes()
                               .format(DecimalDisplayMode.TRUNCATE_EVEN));
            }
            if (!event.getAccount().isEmpty()) {
                row += 20;
                panel.addLabel(column, row, TournamentMessages
                               .getMessage("TournamentArea.41"));
                panel.addLabel(column2, row, event.getAccount()
                               .format(DecimalDisplayMode.TRUNCATE_EVEN));
            }
        }
        // Height is 30 below the last row. In the first layout with both optional rows, row
        // reaches 100 and the height is 130. In the second layout with neither optional row, row
        // stays at 40 and the height is 70.
        Dimension area = new Dimension(panel.getWidth(), 30 + row);
        panel.setSize(area);
        panel.setPreferredSize(area);
        StyledOptionPane.showMessageDialog(
                                           getActiveWindow(),
                                           panel,
                                           TournamentMessages.getMessage("TournamentArea.42"),
                                           JOptionPane.ERROR_MESSAGE);

    }

    public void showBalance() {
        TournamentFrame frame = getChipObserver();
        // Restores an iconified frame to normal as well as showing it.
        frame.setVisible(true);
        if (frame.getState() == JFrame.ICONIFIED)
            frame.setState(JFrame.NORMAL);
    }

    public void updateClock(long time) {
        if (tournamentArea != null) {
            tournamentArea.setClock(time);
        }
    }

    public void updateRegistration(int tableId, String site, EntryFee fee) {
        tournamentArea.setPlayerInfo(tableId, site, fee);
        // Recomputes the button states right after storing the player info.
        refreshButtons();
    }
        
    public void applyStatus(ResultView status, boolean error) {
        // On error, the table's status is reset before the view is switched.
        if (error) {
             tournamentArea.getTable().resetStatus();
        }
        tournamentArea.getTableModel().setView(status);
    }

    public void requestDescription(int tableId) {
        // Prepares the description on the area's table before asking the client context to show
        // it.
        tournamentArea.getTable().prepareDescription();
        this.table.showTournamentView(tableId, ResultView.DESCRIPTION);
    }

}
