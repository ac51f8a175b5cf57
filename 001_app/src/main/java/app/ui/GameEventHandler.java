/*
 * Routes tournament events: view events go to the result handler, and registration changes add,
 * remove or update the table in the client context while switching the handler's active state.
 * setHandler must be called before dispatch.
 */
package app.ui;

public class GameEventHandler {
	public ResultSet handler;
	public ContentPane listener;

	private ClientContext tableRef;

	public GameEventHandler(ClientContext t) {
		this.tableRef = t;
	}

	public void dispatch(TournamentEvent ce) {
		if (ce instanceof ViewTournamentEvent) {
			handler.handleViewEvent((ViewTournamentEvent)ce);
		} else if (ce instanceof RegistrationChangedFromTournamentArea) {
			RegistrationChangedFromTournamentArea change = (RegistrationChangedFromTournamentArea) ce;
			int tableId = change.getRegistered().getTournamentId();
			int status = change.getStatus();

			// Status 1 registers the table and 2 unregisters it; any other value only updates the
			// table.
			if ( status == 1) {// registered
				tableRef.addTable(tableId);
				handler.setActive( true );
			} else if (status == 2) { //unregistered
				tableRef.removeTable(tableId);
				handler.setActive( false );
			} else { //update
				tableRef.updateTable( tableId );
			}
		}
	}


	public void setHandler(ResultSet handler) {
		this.handler = handler;
	}


	public void setListener(ContentPane listener) {
		this.listener = listener;
	}

}
