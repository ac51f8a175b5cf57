package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The tournament area window's content: the area's page (ContentPane); reset goes back to its description.
 */
public class NavigationPanel extends JPanel {
	private ContentPane content;

	public NavigationPanel() {
		super(new BorderLayout());
	}

	public void setContent(ContentPane content) {
		removeAll();
		this.content = content;
		add(content, BorderLayout.CENTER);
		revalidate();
	}

	public void reset() {
		if (content != null) {
			content.setView(ResultView.DESCRIPTION);
		}
	}
}
