/*
 * Lists the tournament error values as shared instances, each carrying only a description, and
 * reads one from a stream by looking it up in VALUE_LIST.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Represents a tournament related error occurred for a client's tournament's request.
 */
public class TournamentError extends IndexedItem {
	/**
	 * Listed first, so it takes position 0 in VALUE_LIST.
	 */
	public static final TournamentError UNDEFINED = new TournamentError("UNDEFINED");

	public static final TournamentError REBUY_PERIOD_HAS_ENDED = new TournamentError("REBUY_PERIOD_HAS_ENDED");

	public static final TournamentError PURCHASE_MORE_CHIPS = new TournamentError("PURCHASE_MORE_CHIPS");

	public static final TournamentError YOU_HAVE_LOST_ALL_YOU_CHIPS = new TournamentError("YOU_HAVE_LOST_ALL_YOU_CHIPS");

	public static final TournamentError YOU_HAVE_BEEN_ELIMINATED = new TournamentError("YOU_HAVE_BEEN_ELIMINATED");

	public static final TournamentError THIS_IS_A_FREEZE_OUT_TOURNAMENT = new TournamentError("THIS_IS_A_FREEZE_OUT_TOURNAMENT");

	public static final TournamentError NO_PURCHASES_ALLOWED_NOW = new TournamentError("NO_PURCHASES_ALLOWED_NOW");

	public static final TournamentError TOURNAMENT_HAS_FINISHED = new TournamentError("TOURNAMENT_HAS_FINISHED");

	public static final TournamentError UNABLE_TO_PURCHASE = new TournamentError("UNABLE_TO_PURCHASE");

	public static final TournamentError YOU_HAVE_ALREDY_BEEN_ELIMINATED = new TournamentError("YOU_HAVE_ALREDY_BEEN_ELIMINATED");
	
	/**
	 * Occurs when a client attempts to buy into a tournament which is in pause.
	 */
	public static final TournamentError UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT = new TournamentError("UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT");
	
	/**
	 * The order here fixes each constant's position in VALUE_LIST, the list that read passes to
	 * readIndexed; inserting a constant anywhere but the end shifts the positions of all later
	 * ones.
	 */
	public static final TournamentError[] VALUES = new TournamentError[] {
		UNDEFINED,
		REBUY_PERIOD_HAS_ENDED,
		PURCHASE_MORE_CHIPS,
		YOU_HAVE_LOST_ALL_YOU_CHIPS,
		YOU_HAVE_BEEN_ELIMINATED,
		THIS_IS_A_FREEZE_OUT_TOURNAMENT,
		NO_PURCHASES_ALLOWED_NOW,
		TOURNAMENT_HAS_FINISHED,
		UNABLE_TO_PURCHASE,
		YOU_HAVE_ALREDY_BEEN_ELIMINATED,
		UNABLE_TO_PURCHASE_IN_A_PAUSED_TOURNAMENT
	};
	
	/**
	 * An unmodifiable view of VALUES, returned by getList and used by read.
	 */
	public static final List VALUE_LIST = Collections.unmodifiableList(java.util.Arrays.asList(VALUES));

	public TournamentError(String description) {
		super(description);
	}

	/**
	 * Any IOException from the stream propagates to the caller.
	 */
	public static TournamentError read(DataInputStream in) throws IOException {
		return (TournamentError) readIndexed(in, VALUE_LIST);
	}

	/**
	 * Not final here, unlike getList in the other indexed types in this package, so a subclass may
	 * override it.
	 */
	public List getList() {
		return VALUE_LIST;
	}
}
