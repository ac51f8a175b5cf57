package app.ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.util.List;
import java.util.Observer;

import javax.swing.event.ListSelectionListener;

/**
 * What the UI's panels and dialogs call to reach the running client: login, lobby, tournaments,
 * waiting list and table windows.
 */
public interface ClientContext {
    public SplashWindow getSplashWindow();
    public void addObserver(java.util.Observer o);
    public void setCredentials(String pLogin, String pPassword);
    /** Asks for the login until the server accepts one (true) or the user cancels (false). */
    public boolean logIn() throws Exception;
    public Frame getMainFrame();
    public Lobby getLobby();
    public void disposeWindows();
    public void showLobby();
    public LobbyView getLobbyView();
    /** Ends the program: closes the connection, saves the preferences, closes the windows. */
    public void exit();

    /** The lobby's parts: the main tabs, the lists, their filters and the server's time. */
    public LobbyView getTabs();
    public TabModel getCurrentState();
    public void addStateListener(ClientMessage pListener);
    public void setLobbyFilterPanel(LobbyFilterPanel2 pPanel);
    public void registerFilterPanel(GameTypeFilterPanel pPanel);
    public TableController getLobbyModel();
    public TableOptions getTableOptions();
    public TourneyFilter getTourneyFilter();
    public TournamentTypeModel getTournamentTypes();
    public GameFilter getGameFilter();
    public void setGameFilter(GameFilter pNewFilter);
    public void refreshTables();
    public long getServerTime();
    /**
     * Takes a time difference, not an absolute time.
     */
    public void setTimeOffset(long pTimeDelta);

    /** The tournaments: their events for the area, its page, the player's registrations, their status listeners and the area's commands. */
    public void handleServerMessage(SerializableMessage pMessage);
    public void showTournamentView(int pTournamentId, ResultView pView);
    /**
     * These tournament calls, and addTable, removeTable and updateTable, take a tournament id;
     * getTableLocation, getGameFrame and closeTable take a table id.
     */
    public boolean isRegistered(int pTournamentId);
    public boolean isClosed(int pTournamentId);
    public boolean isConnected();
    public boolean checkConnected(String pMessage);
    public void refreshTournament(int pTournamentId);
    /**
     * Takes a table number and a name, not a tournament id.
     */
    public void startTransfer(int pTableNumber, String pName);
    public void addStatusListener(ClientEvent<TableStatusEvent> pListener);
    public void addTable(int pTournamentId);
    public void removeTable(int pTournamentId);
    public void updateTable(int pTournamentId);
    public Point getTableLocation(int pTableId);

    /** The waiting list and quick match: the waiting-list dialog, the quick-match summary's lists and their rows' requests. */
    public WaitingListDialog createWaitingDialog(java.awt.Frame pParent);
    public StatEntryList getSeatModel();
    public StatEntryList getTableModel();
    public void addSeat(PlayerSeat2 pSeat);
    public void send(RowItem pRow);
    /**
     * Like send, but passes an amount along with the row.
     */
    public void sendWithAmount(RowItem pRow, Amount2 pAmount);
    /** The table windows: open one (or bring it to the front), find one, close one with its target. */
    public void openTable(NamedValue pContext, boolean pCreateNew, Point pPosition);
    public GameFrame getGameFrame(int pTableId);
    public void closeTable(int pTableId);
    /** The seats the session holds for tables (by table id), which their windows join on opening. */
    public ObjectRegistry getRegistry();
    /** Sits the user down at the open table of that name; not on the event thread. */
    public JoinResult tryJoin(String pTableName, Amount2 pSmallBlind, Amount2 pBigBlind);
    /** Tells the user why the table's window could not open. */
    public void showError(String pTableName, String pReason);

    /* First-commit declarations that no code in this program calls: AppHooks, the one implementation, holds only
       what is called, so they wait here, unchanged, for the parts of the program that call them. Seven of their
       types (DialogRequest, SeatPanel, SortOrder, SettingsPanel, TableList, TableListener, ValueRegistry) appear nowhere else.

    public void removeObserver(java.util.Observer o);
    public Timeframe getTimeframe();
    public void setLocked(boolean pLocked);

    public boolean hasPendingUpdates();
    public void clearState();


    public boolean hasWindow(String pName);
    public void setWindowVisible(int pTableId, boolean pVisible);
    public void addComponent(int pTableId, Component pComponent, boolean pIsExternal);
    public void show(DialogRequest pDialog);
    public boolean updateStatus(int pTableId, boolean pSuccess);
    public void setItems(List pItems);
    public void refreshAll();
    public void sendMessage(Message pMessage);
    public int getTableCount();
    public void addTable(int pTableId, String pName, EntryFee pEntryFee, ResultView pView, boolean pInWaitingList);
    public void showTable(int pTableId);
    public void hideTable(int pTableId);
    public ConnectionInfo getConnectionInfo(int pParam);
    public void moveTable(int pTableId, int pMode, int pParam);
    public void addWindowListener(WindowAdapter pListener);
    public void setSoundEnabled(boolean pEnabled);
    public void setChatVisible(boolean pVisible);
    public void setAutoRefresh(boolean pAutoRefresh);
    public void setMaximized(boolean pMaximized);
    public void setFullscreen(boolean pStandalone);
    public void sendClientMessage(ClientMessage pMessage);
    public void updateGroup(String pKey, int pParticipantCount, List pCurrentGroup, List pPossibleGroup);
    public void refreshTableList();
    public void setTableInfo(TableInfo pInfo);
    public SeatPanel getSeatPanel();
    public CardTableRow getCardTableRow();
    public TableInfo getTableInfo();
    public void addSelectionListener(ListSelectionListener pListener);
    public void setOrder(SortOrder pOrder);
    public void setMarker(ScalableMarker pMarker);
    public void setTitle(String pTitle);
    public void minimize();
    public void restore();
    public void resetFilters();
    public SettingsPanel getSettingsPanel();
    public void selectTable(int pTableId);
    public boolean isTableShown(int pTableId);
    public void setConnectionInfo(ConnectionInfo pInfo);
    public void clearSelection();
    public TableList getTableList();
    public void fireClientEvent(ClientEvent pEvent);
    public void setActiveTable(int pTableId);
    public void focusTable(int pTableId);
    public void pinTable(int pTableId);
    public void setTableFlag(int pTableId, boolean pFlag);
    public boolean isTableFull(int pSeatIndex);
    public void showSeatMenu(int pSeatIndex);
    public void hideSeatMenu(int pSeatIndex);
    public void enableSeat(int pSeatIndex);
    public void disableSeat(int pSeatIndex);
    public void highlightSeat(int pSeatIndex);
    public boolean isSeatFree(int pSeatIndex);
    public boolean isSeatReserved(int pSeatIndex);
    public void addTableListener(TableListener pListener);
    public void setSortMode(byte pSortMode);
    public void refreshLayout();
    public void addTableObserver(Observer pObserver);
    public void showMessage(String pMessage);
    public void clearTables();
    public ValueRegistry getValueRegistry();
    public void setSeatChips(PlayerSeat2 pSeat, Amount2 pChips);
    public TableDetails getTableDetails(int pSeatIndex);
    public void setResult(int pSeatIndex, ResultView pReason);
    */
}
