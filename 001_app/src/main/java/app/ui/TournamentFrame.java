/*
 * Builds a window whose content is a lazily created NavigationPanel and stores itself in the
 * static instance field. As an Observer it reacts to Integer state updates by reapplying the title
 * and calling the controller for states 1, 4 and 5. Closing the window resets the navigation
 * panel. setController must be called before those states arrive.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TournamentFrame extends JFrame implements Observer {
	private JPanel contentPane = null;

	private NavigationPanel navigationPanel = null;

	private TournamentAreaController controller = null;

	private String title;
	public static TournamentFrame instance;

	private int state = 0;

	public TournamentFrame() {
		buildFrame();
	}

	public void refreshNavigation() {
		getNavigationPanel().reset();
	}

	
	private JPanel getFrameContentPane() {

		if (contentPane == null) {

			contentPane = new JPanel();
			contentPane.setName("JFrameContentPane");
			contentPane.setLayout(new BorderLayout());

			// This nested call returns the field assigned just above, so it does not recurse
			// again.
			getFrameContentPane().add(getNavigationPanel(), "Center");

		}

		return contentPane;
	}

	private NavigationPanel getNavigationPanel() {
		if (navigationPanel == null) {
			navigationPanel = new NavigationPanel();
			navigationPanel.setName("NavigationPanel");
		}
		return navigationPanel;

	}

	private void buildFrame() {
		// The static instance points at the most recently built frame.
		instance = this;
		String brandingTitle = BrandingResources.getBrandingTitle();

		setTitleBase(brandingTitle + Messages6.getMessage("TournamentAreaFrame.4"));
		setIconImage(ResourceLoader.getInstance().getImage2("/ui/graphics/appicon.gif"));

		this.setName("TournamentAreaFrame");
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setSize(660, 355);
		setContentPane(getFrameContentPane());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				refreshNavigation();
			}
		});

		updateTitle();
	}

	

	public void showEntry(ContentPane entry) {
		getNavigationPanel().setContent(entry);
	}

	private void setTitleBase(String title) {
		this.title = title;
		updateTitle();
	}

	public void setController(TournamentAreaController controller) {
		this.controller = controller;
	}

	/**
	 * Arguments that are not Integer are ignored, and state numbers other than 1, 4 and 5 only
	 * reapply the title.
	 */
	public void update(Observable o, Object arg) {
		if (arg instanceof Integer) {
			state = (Integer) arg;
			updateTitle();
			switch (state) {
			case 1:
				controller.onActivate();
				break;
			case 4:
				controller.onDeactivate();
				break;
			case 5:
				controller.sendHistory();
				break;
			default:
				break;
			}
		}
		
	}

	/**
	 * The title is always the base text set in buildFrame; the stored state does not change it.
	 */
	public void updateTitle() {
		setTitle(title);
	}

}
