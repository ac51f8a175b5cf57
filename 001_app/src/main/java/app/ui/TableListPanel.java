package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel listing the tables. Its buttons are placed on the controller's button
 * panel, and user actions are forwarded to the controller.
 */
public class TableListPanel extends JPanel
{

	public CardTable table = new CardTable(new CardTableRow());

	/** The controller that user actions are forwarded to */
	public TableController controller;
	private ActionButton gotoTableButton;
	private ActionButton joinWaitingListButton;
	private ActionButton leaveWaitingListButton;
	/**
	 * These flags remember the requested visibility so updateButtons can restore it when the panel
	 * is shown again.
	 */
	private boolean gotoTableEnabled;
	private boolean joinWaitingListEnabled;
	private boolean leaveWaitingListEnabled;

	/**
	 * Construct with a given controller for managing buttons
	 * 
	 * @param controller
	 *            the controller to forward calls to
	 */
	public TableListPanel(TableController controller)
	{
		this.controller = controller;

		// Buttons must exist before buildTable, because it attaches action listeners to them.
		addButtons();
		buildTable();

	}

	/**
	 * Adds the buttons for manipulating the content
	 */
	private void addButtons()
	{
		// creates all the buttons
		final ComponentFactory factory = ComponentFactory.getInstance();
		// These buttons live on the controller's button panel, not in this panel. They start
		// hidden and are shown only through the set*Visible methods.
		gotoTableButton = factory.createText(
				"lobby.button.gotoTable", "");
		joinWaitingListButton = factory.createText(
				"lobby.button.joinWaitingList", "");
		leaveWaitingListButton = factory.createText(
				"lobby.button.leaveWaitingList", "");

		// sets all buttons to be invisible
		gotoTableButton.setVisible(false);
		joinWaitingListButton.setVisible(false);
		leaveWaitingListButton.setVisible(false);

		// add all buttons to the panel
		final JPanel buttons = controller.getButtonPanel();
		buttons.add(gotoTableButton);
		buttons.add(joinWaitingListButton);
		buttons.add(leaveWaitingListButton);
	}

	/**
	 * Builds the GUI table for this panel
	 */
	private void buildTable()
	{
		// sets table and scroll panel attribute configuration
		final JScrollPane tempPane = new JScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		tempPane.setOpaque(true);
		tempPane.setBorder(null);
		tempPane.getViewport().setBackground(Color.white);

		table.setName("tablePane");
		tempPane.setColumnHeaderView(table.getTableHeader());

		table.setCellSelectionEnabled(false);
		table.setShowHorizontalLines(false);
		table.setRowMargin(0);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setAutoscrolls(true);
		table.setBorder(null);
		table.setColumnSelectionAllowed(false);
		table.setOpaque(true);
		table.setShowVerticalLines(false);
		table.setForeground(Color.black);
		table.setIntercellSpacing(new Dimension(0, 0));
		table.setRowHeight(14);
		table.setRowSelectionAllowed(true);
		final Font summaryFont = FontResolver.getInstance().getFont(
				Fonts.summaryFont);
		table.setFont(summaryFont);
		table.getTableHeader().setFont(summaryFont);

		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// double click
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(final MouseEvent e)
			{
				super.mouseClicked(e);
				// A double click only acts when a row is actually selected.
				if (e.getClickCount() == 2
						&& table.getSelectedRow() != -1)
				{
					controller.gotoTable();
				}
			}
		});

		// store sort column
		table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(final MouseEvent e)
			{
				super.mouseClicked(e);
				// Stored as the direction followed by the column. For example, direction 1 on
				// column 3 gives "+3", and any other direction gives "-3".
				final String sortColumn = ((table.getSortDirection() == 1) ? "+"
						: "-")
						+ table.getSortColumn();
				UserPreferences.getInstance().setString(
						"LOBBY_SORT_COLUMN", sortColumn);
			}
		});

		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(
							final ListSelectionEvent e)
					{
						// Only the final selection is reported, so dragging across rows does not
						// call the controller repeatedly.
						if (!e.getValueIsAdjusting())
						{
							controller
									.onSelectionChanged();
						}
					}
				});

		addComponentListener(new ComponentAdapter()
		{
			public void componentHidden(ComponentEvent e)
			{
				// Clearing the selection fires the selection listener, so the controller sees an
				// empty selection when the panel is hidden.
				table.getSelectionModel().clearSelection();
			}
		});

		// adds action listeners to the buttons
		gotoTableButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controller.gotoTable();
			}
		});
		joinWaitingListButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				controller.joinWaitingList();
			}
		});
		leaveWaitingListButton
				.addActionListener(new ActionListener()
				{
					public void actionPerformed(
							ActionEvent e)
					{
						controller.leaveWaitingList();
					}
				});

		table.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					controller.gotoTable();
					// Key listeners run before key bindings, so consuming Enter stops the table
					// from also moving to the next row.
					e.consume();
				}
			}
		});

		// sets viewport
		tempPane.setViewportView(table);

		// adds table to panel. Uses box layout for aligning panel to top i.e.
		// table not center aligned when more rows available than rows required
		// to fill panel.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(tempPane);

		setBorder(null);
	}

	public void setGotoTableVisible(boolean visible)
	{
		// Record the request first so updateButtons honours it later.
		gotoTableEnabled = visible;
		gotoTableButton.setVisible(visible);
		refresh();
	}

	public void setJoinWaitingListVisible(boolean visible)
	{
		joinWaitingListEnabled = visible;
		joinWaitingListButton.setVisible(visible);
		refresh();
	}

	public void setLeaveWaitingListVisible(boolean visible)
	{
		leaveWaitingListEnabled = visible;
		leaveWaitingListButton.setVisible(visible);
		refresh();
	}

	public void setJoinWaitingListEnabled(boolean enabled)
	{
		// Only enabled state changes here. Visibility and the stored flags are untouched.
		joinWaitingListButton.setEnabled(enabled);
		refresh();
	}

	public void setLeaveWaitingListEnabled(boolean enabled)
	{
		leaveWaitingListButton.setEnabled(enabled);
		refresh();
	}

	/**
	 * Sets the table panel as visible
	 * 
	 * @param visible
	 *            whether the panel is visible
	 */
	public void setPanelVisible(boolean visible)
	{
		setVisible(visible);
		updateButtons(visible);
	}

	private void updateButtons(boolean visible)
	{
		// A button shows only when the panel is visible and its own visibility was requested.
		gotoTableButton.setVisible(visible && gotoTableEnabled);
		joinWaitingListButton.setVisible(visible && joinWaitingListEnabled);
		leaveWaitingListButton.setVisible(visible && leaveWaitingListEnabled);
	}

	/**
	 * Refresh panel content
	 */
	private void refresh()
	{
		revalidate();
		repaint();
	}

	/**
	 * @return Returns the table.
	 */
	public CardTable getTable()
	{
		return table;
	}
}
