/*
 * Keeps a poker table's client-side state and turns incoming typed messages into calls on abstract
 * hooks that a subclass implements. handleMessage is the entry point. A first switch settles pause
 * and resume and a few ignored types. A second switch casts the message to its event class and
 * forwards its fields to the matching hook or helper. Seat entries live in the shared seats array,
 * filled by handleSeatInfo and patched in place by the per-seat flag events. Seat info is dropped
 * until configure has run, so the configure message must arrive before any seat snapshot.
 */
package app.ui;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class TableState
{
    /**
     * Set by message type 1120 and cleared by 1121; while it is set, every message handled by the
     * second switch in handleMessage returns false.
     */
    public boolean paused = false;

    /**
     * Stays null until ensureSeats allocates it, and is indexed by seat number.
     */
    public SeatInfo4[] seats = null;
    public int mySeat = -1;
    public int currentBet = 0;
    public int minBet = 0;
    public int maxBet = 0;
    public int smallBlind = 0;
    public int bigBlind = 0;
    public boolean handInProgress = false;
    public NamedValue playerInfo = null;
    public TableSettings settings = null;
    /**
     * -1 means no game yet: hasGameId tests for a value of zero or more.
     */
    public int gameId = -1;
    public boolean sittingIn = false;
    public boolean autoMuck = false;
    public boolean straddled = false;
    public boolean runOutInProgress = false;
    public Amount2 potChips = Amount2.ZERO;
    public Amount2 totalBet = Amount2.ZERO;
    public boolean locked = false;
    public boolean watching = false;
    public boolean handOver = false;
    public boolean finished = false;
    public boolean ready = false;
    public int dealerSeat = 0;

    public int lastPosition = 0;
    /**
     * Only configure sets this, after applyConfig returns; handleSeatInfo ignores snapshots until
     * it is true.
     */
    public boolean configured = false;
    /**
     * Written by message 1116 through setDealerButton and read back by getLastPosition.
     */
    public int dealerButton = 0;

    private final static Log log = LogFactory.getLog(TableState.class);

    public abstract void resetTable();

    public abstract void setStage(int stage);

    public TableSettings getSettings()
    {
        return settings;
    }

    public NamedValue getPlayerInfo()
    {
        return playerInfo;
    }

    public int getGameId()
    {
        return gameId;
    }

    public SeatInfo4[] getSeats()
    {
        return seats;
    }

    /**
     * Allocates only on the first call; later calls return the existing array whatever size is
     * passed, so the first snapshot fixes the array length.
     */
    public SeatInfo4[] ensureSeats(int size)
    {
        if(seats == null)
        {
            seats = new SeatInfo4[size];
        }

        return seats;
    }

    public abstract void onAction(PlayerAction playerAction, int seat, Amount2 amount, boolean flag, int i);

    public abstract void onPrompt(boolean prompt, Card card);

    public abstract void onDeal();

    public abstract void onPots(int[] seats, Amount2[] amounts, int[] _seats, Amount2[] _amounts, int[] seats2, Amount2[] amounts2);

    public abstract void onStreet(Amount2 chips);

    public abstract void onBoardChange(Amount2 boardCards);

    /**
     * Final, so the configured flag is raised only after the subclass's applyConfig has run,
     * whatever applyConfig does.
     */
    public final void configure(int gameId, int sittingIn, int autoMuck, boolean straddled)
    {
        applyConfig(gameId, sittingIn, autoMuck, straddled);

        configured = true;
    }

    public abstract void applyConfig(int gameId, int sittingIn, int autoMuck, boolean straddled);

    public abstract void onShowdown();

    public abstract void onChipsUpdate(int[] seats, int current);

    public abstract void onCardsDealt(int[] seats, Card[] cards, int count);

    public abstract void onSeatEnter(EntryList cards);

    public abstract void onSeatLeave(EntryList cards);

    public abstract void onSeatSit(EntryList cards);

    public abstract void onBets(Amount2 potBet, Amount2 totalBet);

    public abstract void onBalance(int amount, Amount2 betChips);

    public abstract void onRaise(int seat, Amount2 callFlag, Amount2 totalRaise, boolean raisePlayers);

    public abstract void onRemoveSeat(int count);

    public abstract void onTimer(int seat, int timer);

    public abstract void onSeatUpdate(int seat, EntryList cards, int i, int j, boolean flag);

    public abstract void onMessage(String text);

    public abstract void onClear();

    /**
     * With flag true, _seats is a full table snapshot indexed by slot. With flag false, only
     * _seats[0] is read and it is stored at its own seatNo. An entry with status 0 counts as a
     * vacated seat: setStage gets its seatNo and the slot is cleared.
     */
    public void handleSeatInfo(SeatInfo4[] _seats, boolean flag)
    {
        if(!configured)
        {
            log.warn("handleSeatInfo received before configuration");
            return;
        }

        // A single-seat update has no array to write into until a full snapshot has created one,
        // so it is dropped.
        if(!flag && (seats == null))
        {
            return;
        }

        SeatInfo4[] seats = ensureSeats(_seats.length);

        if(flag)
        {
            // Both flags start true, and finished is cleared by any empty or vacated slot in the
            // loop. Example: for [A with status 2, null, B with status 0], A is stored and
            // reported, slot 1 is cleared, and B's seatNo goes to setStage; finished ends false
            // and handOver stays true.
            finished = true;
            handOver = true;

            for(int i = 0; i < _seats.length; i++)
            {
                SeatInfo4 seat = _seats[i];

                if(seat != null)
                {
                    if(seat.status != 0)
                    {
                        onSeatStatus(seat);
                        seats[i] = seat;
                    }
                    else
                    {
                        setStage(seat.seatNo);
                        seats[i] = null;
                        finished = false;
                    }
                }
                else
                {
                    finished = false;

                    // A null in the snapshot also removes a seat held from an earlier snapshot,
                    // after setStage is told its seatNo.
                    if(seats[i] != null)
                    {
                        setStage(seats[i].seatNo);
                        seats[i] = null;
                    }
                }
            }
        }
        else
        {
            // This path can only clear finished, never set it, and it leaves handOver untouched.
            SeatInfo4 seat = _seats[0];
            if(seat != null)
            {
                if(seat.status != 0)
                {
                    onSeatStatus(seat);
                    seats[seat.seatNo] = seat;
                }
                else
                {
                    setStage(seat.seatNo);
                    seats[seat.seatNo] = null;
                    finished = false;
                }
            }
        }
    }

    public abstract void onChat(StyledText text);

    public void setDealerButton(int value)
    {
        dealerButton = value;
    }

    /**
     * Goes through the public setters, so any subclass overrides of them run for each value;
     * playerInfo is assigned directly.
     */
    public void applySettings(int gameId, NamedValue info, boolean sittingIn, boolean autoMuck, boolean locked, boolean watching)
    {

        setGameId(gameId);
        setSittingIn(sittingIn);
        setAutoMuck(autoMuck);
        setLocked(locked);
        setWatching(watching);

        playerInfo = info;
    }

    public void setPlayerInfo(NamedValue info)
    {
        playerInfo = info;
    }

    /**
     * The incoming value's equals is called against the current settings, which may still be null.
     * applyTableSettings runs only when the two differ, so resending the same settings triggers
     * nothing.
     */
    public void setSettings(TableSettings _settings)
    {
        TableSettings settings = getSettings();

        if(!_settings.equals(settings))
        {
            applyTableSettings(_settings);
        }
    }

    public abstract void onPotChange(Amount2 chips);

    public abstract void onSidePots(int seat, int[] actions, Amount2[] amounts);

    public abstract void onStacks(int[] seats, Amount2[] amounts, int count);

    public abstract void onProperties(Hashtable properties);

    public boolean isAutoMuck()
    {
        return autoMuck;
    }

    public boolean isRunOutInProgress()
    {
        return runOutInProgress;
    }

    public boolean isStraddled()
    {
        return straddled;
    }

    public boolean isSittingOut()
    {
        return runOutInProgress;
    }

    public boolean isSittingIn()
    {
        return sittingIn;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public boolean hasGameId()
    {
        return gameId >= 0;
    }

    public boolean isHandOver()
    {
        return handOver;
    }

    public Amount2 getTotalBetValue()
    {
        return totalBet;
    }

    /**
     * The first switch answers some types outright, before any cast. 1103, 1108 and 1115 return
     * true with no work. 1120 pauses and 1121 resumes and calls onDeal. 1135, 1201, 1208, 1209 and
     * 2001 return false. Every other type falls through to the dispatch switch below.
     */
    public boolean handleMessage(SerializableMessage message)
    {
        switch(message.getTypeNumber())
        {
            case 1103:
            case 1108:
            case 1115:
                return true;

            case 1120:
                paused = true;
                return false;

            case 1121:
                paused = false;
                onDeal();
                return true;

            case 1135:
            case 1201:
            case 1208:
            case 1209:
            case 2001:
                return false;

            default:
                break;
        }

        // Each case casts to the event class paired with its type number, so a message object must
        // match its number or the cast throws ClassCastException.
        switch(message.getTypeNumber())
        {
            case 1101:
            {
                ActionEvent2 event = (ActionEvent2)message;
                onAction(event.action, event.seat, event.amount, event.allIn, event.timer);
                break;
            }

            case 1102:
            {
                PotsEvent event = (PotsEvent)message;
                onPots(event.firstSeats, event.firstAmounts, event.secondSeats, event.secondAmounts, event.thirdSeats, event.thirdAmounts);
                break;
            }

            case 1104:
                onStreet(((BetEvent)message).amount);
                break;

            case 1105:
                onBoardChange(((BoardChangeEvent)message).amount);
                break;

            case 1106:
                onShowdown();
                break;

            case 1107:
            {
                // Passes the event's seat array and its boolean as the full-snapshot flag of
                // handleSeatInfo.
                handleSeatInfo(((NeedWheelEvent)message).needWheel, ((NeedWheelEvent)message).reservedSeat);
                break;
            }

            case 1109:
                onSeatLeave(((SeatLeaveEvent)message).cards);
                break;

            case 1110:
                onStartGame();
                break;

            case 1111:
            {
                CollectEvent event = (CollectEvent)message;
                onRaise(event.seat, event.amount, event.amount2, event.flag);
                break;
            }

            case 1112:
            {
                ShowCardsEvent event = (ShowCardsEvent)message;
                onSeatUpdate(event.seat, event.cards, event.firstValue, event.secondValue, event.flag);
                break;
            }

            case 1113:
                onRemoveSeat(((RemoveSeatEvent)message).seat);
                break;

            case 1114:
            {
                ButtonEvent event = (ButtonEvent)message;
                onPrompt(event.flag, event.card);
                break;
            }

            case 1116:
                setDealerButton(((DealerButtonEvent)message).dealerButton);
                break;

            case 1117:
            {
                ResetEvent event = (ResetEvent)message;
                // The reset hook runs before setStage, so a subclass clears its state before the
                // new stage is applied.
                onReset();
                setStage(event.stage);
                break;
            }

            case 1118:
            {
                BalanceEvent event = (BalanceEvent)message;
                onBalance(event.seat, event.amount);
                break;
            }

            case 1119:
            {
                DealEvent event = (DealEvent)message;
                onCardsDealt(event.cardSeats, event.cards, event.count);
                break;
            }

            case 1122:
            {
                RevealEvent event = (RevealEvent)message;
                SeatInfo4[] seats = getSeats();

                // Events 1122, 1123 and 1124 patch an existing seat entry in place and then report
                // it through onSeatStatus; an event for an empty slot is ignored.
                if(seats[event.seat] != null)
                {
                    seats[event.seat].connected = false;
                    onSeatStatus(seats[event.seat]);
                }

                break;
            }

            case 1123:
            {
                SittingOutEvent event = (SittingOutEvent)message;
                SeatInfo4[] seats = getSeats();

                if(seats[event.seat] != null)
                {
                    seats[event.seat].sittingOut = event.flag;
                    onSeatStatus(seats[event.seat]);
                }

                break;
            }

            case 1124:
            {
                AutoFoldEvent event = (AutoFoldEvent)message;
                SeatInfo4[] seats = getSeats();

                if(seats[event.seat] != null)
                {
                    seats[event.seat].autoFold = event.flag;
                    onSeatStatus(seats[event.seat]);
                }

                break;
            }

            case 1126:
            {
                ChipsUpdateEvent event = (ChipsUpdateEvent)message;
                onChipsUpdate(event.seats, event.current);
                break;
            }

            case 1127:
            {
                SidePotsEvent event = (SidePotsEvent)message;
                onSidePots(event.seat, event.actions, event.amounts);
                break;
            }

            // Recognised but with no action, so it still returns the pause-dependent result rather
            // than false.
            case 1128:
                break;

            case 1129:
            {
                TimerEvent event = (TimerEvent)message;
                onTimer(event.seat, event.timer);
                break;
            }

            case 1131:
            {
                ConfigureEvent event = (ConfigureEvent)message;
                configure(event.gameId, event.sittingIn, event.autoMuck, event.flag);
                break;
            }

            case 1133:
                onProperties(((PropertiesEvent)message).properties);
                break;

            case 1136:
                onSeatSit(((SeatSitEvent)message).cards);
                break;

            case 1141:
                onClear();
                break;

            case 1142:
                onPotChange(((PotChangeEvent)message).amount);
                break;

            case 1143:
                onChat(((ChatEvent)message).message);
                break;

            case 1146:
            {
                PotBetEvent event = (PotBetEvent)message;
                onStacks(event.seats, event.amounts, event.count);
                break;
            }

            case 1147:
            {
                AmountEvent event = (AmountEvent)message;
                onBets(event.potBet, event.totalBet);
                break;
            }

            case 1202:
                onSeatStatus(((SeatStatusEvent)message).seat);
                break;

            case 1205:
                onSeatEnter(((SeatEnterEvent)message).cards);
                break;

            case 1207:
                onMessage(((MessageEvent2)message).text);
                break;

            case 1212:
            {
                SettingsEvent event = (SettingsEvent)message;
                applySettings(event.gameId, event.playerInfo, event.sittingIn, event.autoMuck, event.locked, event.watching);
                break;
            }

            // Unknown types return false regardless of the paused flag.
            default:
                return false;
        }

        // For a handled type, the result depends only on whether a 1120 pause is still active when
        // the handler finishes.
        return ! paused;
    }

    public abstract void onSeatStatus(SeatInfo4 info);

    public abstract void onStartGame();

    /**
     * Empty by default; subclasses may override it to clear state when a 1117 reset arrives.
     */
    public void onReset()
    {
    }

    public int getLastPosition()
    {
        return dealerButton;
    }

    public void setWatching(boolean watching)
    {
        this.watching = watching;
    }

    /**
     * Only stores the value. setSettings calls it when the settings change, and subclasses may
     * override it to react.
     */
    public void applyTableSettings(TableSettings settings)
    {
        this.settings = settings;
    }

    public void setAutoMuck(boolean autoMuck)
    {
        this.autoMuck = autoMuck;
    }

    public void setStraddled(boolean straddled)
    {
        this.straddled = straddled;
    }

    public void setRunOutInProgress(boolean runOutInProgress)
    {
        this.runOutInProgress = runOutInProgress;
    }

    public void setGameId(int gameId)
    {
        this.gameId = gameId;
    }

    public void setSittingIn(boolean sittingIn)
    {
        this.sittingIn = sittingIn;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public boolean isFinished()
    {
        return finished;
    }
}
