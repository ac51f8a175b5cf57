/*
 * Declares one visit overload for each of twenty game event classes. Java picks the overload from
 * the argument's compile-time type, so every implementer must handle all twenty, including the
 * ones it ignores.
 */
package app.ui;

/**
 * Listener of the game events EventDispatcher2 sends: one visit per event class (the dealer chat, the hand history).
 */
public interface GameEventVisitor {
    public void visit(PropertiesEvent e);

    public void visit(ForcedBetEvent e);

    public void visit(ShowCardsEvent e);

    public void visit(DelayEvent e);

    public void visit(SeatStatusEvent e);

    public void visit(ActionEvent2 e);

    public void visit(SeatLeaveEvent e);

    public void visit(NoOpEvent e);

    public void visit(PayoutEvent e);

    public void visit(SidePotsEvent e);

    public void visit(SilentEvent e);

    public void visit(BoardChangeEvent e);

    public void visit(HandEndedEvent e);

    public void visit(HandFinishedEvent e);

    public void visit(CollectEvent e);

    public void visit(ActiveCardEvent e);

    public void visit(CardsDealtEvent e);

    public void visit(DealEvent e);

    public void visit(ChangeCardsEvent e);

    public void visit(IgnoredEvent e);
}
