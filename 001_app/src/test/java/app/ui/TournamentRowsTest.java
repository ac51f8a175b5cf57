/*
 * Builds one tournament table row from three players' chip results and checks its six columns. It
 * then adds players tied at the top to see the leader column list up to three names, switch to a
 * localized message at four, and go back to a single name when a higher stack arrives; the later
 * results show without another refresh().
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The tournament area's table row: its players' chips give the smallest, largest and total stack and the leaders. */
public class TournamentRowsTest {

    @Test
    public void aTablesRowShowsItsChipsAndLeadersUpToThreeTied() {
        TournamentTableModel table = new TournamentTableModel(new TournamentRoundStats(2));
        table.addResult(900, "anna");
        table.addResult(2100, "ben");
        table.addResult(1500, "carla");
        table.refresh();
        assertEquals("3", table.getIcon(0));
        assertEquals("3", table.getIcon(1));
        assertEquals("900", table.getIcon(2));
        assertEquals("2,100", table.getIcon(3));
        // The total is 900 + 2,100 + 1,500 = 4,500, printed with a grouping comma like the largest
        // stack.
        assertEquals("4,500", table.getIcon(4));
        assertEquals("ben", table.getIcon(5));

        table.addResult(2100, "dirk");
        table.addResult(2100, "eva");
        assertEquals("ben, dirk, eva", table.getIcon(5));
        table.addResult(2100, "finn");
        // A fourth tie at 2,100 replaces the names with the message under this key, so the test
        // reads that message rather than a fixed text.
        assertEquals(Messages6.getMessage("TournamentTableRow.12"), table.getIcon(5));
        table.addResult(2500, "greta");
        assertEquals("greta", table.getIcon(5));
    }
}
