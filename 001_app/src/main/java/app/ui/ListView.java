/*
 * Wraps a CardTable over a TournamentTableModel2 in a scroll pane that scrolls only vertically,
 * and wires two gestures to the controller: a settled selection change calls onSelectionChanged
 * and a double click calls openTournament. The table allows one selected row, draws no grid and
 * uses the summary font for cells and header.
 */
package app.ui;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The lobby's tournament list, shown on the tournament tab; a selection goes to the controller, a double click
 * opens the tournament's area.
 */
public class ListView extends JPanel {
	private final CardTable table = new CardTable(new TournamentTableModel2());

	public ListView(final TableController controller) {
		JScrollPane pane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setBorder(null);
		pane.getViewport().setBackground(Color.white);
		table.setName("tournamentPane");
		table.setShowGrid(false);
		table.setRowHeight(14);
		table.setFont(FontResolver.getInstance().getFont(Fonts.summaryFont));
		table.getTableHeader().setFont(table.getFont());
		// Width changes are taken up by the columns to the right of the one being resized.
		table.setAutoResizeMode(CardTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events fired while a selection is still changing, so the
				// controller is told once per settled selection.
				if (!e.getValueIsAdjusting()) {
					controller.onSelectionChanged();
				}
			}
		});
		table.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				// Only a click count of exactly 2 opens; a triple click reports 3 and does
				// nothing.
				if (e.getClickCount() == 2) {
					controller.openTournament();
				}
			}
		});
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setOpaque(false);
		add(pane);
	}

	public void setPanelVisible(boolean visible) {
		setVisible(visible);
	}

	public CardTable getTable() {
		return table;
	}
}
