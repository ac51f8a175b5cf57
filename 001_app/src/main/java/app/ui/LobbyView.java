/*
 * Builds the lobby screen as one shared panel with a fixed 794x512 size and no layout manager. The
 * constructor loads the named components, selection maps and button groups through
 * UiResourceLoader, then places the background image, the bbj panel with its image overlay, the
 * balance panel and an optional ad spot. UI events go through anonymous handlers to the Lobby held
 * in the listener field, so setListener must run before any event fires. initListeners then wires
 * the balance panel and account button and restores button selection from the user's preferences.
 * addAddAccountControls puts the account button and server time label into the menubar taken from
 * the component map.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

public class LobbyView extends IconPanel
{
  public static final Log log = LogFactory.getLog(LobbyView.class);
  /**
   * Pattern that showError fills with the table name and error text as arguments 0 and 1.
   */
  private static final String messageFormat = LobbyMessages
      .getMessage("LobbyView.1");

  private AlignedTextPanel bbjPanel;

  private ControlPanel balancePanel;

  private JButton accountInfoButton;
  private JLabel serverTimeLabel;

  /**
   * Maps component names to the Swing components created by UiResourceLoader.loadAll; getComponent
   * and selectButtons read from it.
   */
  private final Map components = new HashMap();
  /**
   * Maps each preference key to a map from a preference value to the name of the button to select
   * for that value.
   */
  private final Map selectionMap = new HashMap();
  /**
   * Button groups filled by loadAll and handed out unchanged by getButtonGroups.
   */
  private final Map componentGroups = new HashMap();

  private final ComponentFactory componentFactory;
  public Lobby listener;
  /**
   * Created on first call to getInstance; resetInstance clears it so the next call builds a fresh
   * view.
   */
  public static LobbyView instance;

  public LobbyView()
  {
    // The factory must exist before createComponents runs, because loadAll uses it and
    // getAccountInfoButton creates its button through it.
    componentFactory = ComponentFactory.initialize(LocalizedStrings
        .getInstance());
    createComponents();
  }

  public static LobbyView getInstance()
  {
    return instance == null ? (instance = new LobbyView()) : instance;
  }

  public static synchronized void resetInstance()
  {
    if (instance != null)
    {
      instance = null;
    }
  }

  /**
   * Adds a listener to the LobbyView
   * 
   * @param listener
   *          the listener to add
   */
  public void addMessageListener(PokerEventListener listener)
  {
    getBalancePanel().setListener(listener);
    // User and balance labels become clickable only when account info is shown and the configured
    // address parses as a URL.
    if (!PokerClientApp.isAccountInfoHidden() && hasServiceUrl())
    {
      final StatusBar statusBar = getBalancePanel().getPrimaryControl();
      statusBar.setLabelClickable(AccountField.USER, true);
      statusBar.setLabelClickable(AccountField.CASH_BALANCE, true);
      statusBar.setLabelClickable(AccountField.VIP_BALANCE, true);
    }
  }

  /**
   * Adds an ActionListener to the LobbyView
   * 
   * @param listener
   *          the listener to add
   */
  public void addAccountInfoListener(ActionListener listener)
  {
    getAccountInfoButton().addActionListener(listener);
  }

  /**
   * 
   * @return false if the service url could not be constructed
   */
  private boolean hasServiceUrl()
  {
    final String address = StyleKey
        .stringOf(StyleKey.ACCOUNT_INFORMATION_ADDRESS);
    try
    {
      // Built only to check that the address parses; the URL object is discarded.
      new URL(address);
    } catch (final MalformedURLException e)
    {
      return false; // no service URL
    }
    return true;
  }

  /**
   * Created on first use; the view has a null layout, so location and size must come from the
   * style keys or the panel would not be placed.
   */
  public ControlPanel getBalancePanel()
  {
    if (balancePanel == null)
    {
      balancePanel = new ControlPanel();
      balancePanel.setOpaque(false);
      balancePanel.setFont(FontResolver.getInstance().getFont(Fonts.textFont));
      balancePanel.setForeground(StyleKey
          .colorOf(StyleKey.LOBBY_ACTIVITYTEXT_TEXT_COLOR));
      balancePanel.setLocation(StyleKey
          .pointOf(StyleKey.LOBBY_USERINFO_LOCATION));
      balancePanel.setSize(StyleKey.dimensionOf(StyleKey.LOBBY_USERINFO_SIZE));
    }
    return balancePanel;
  }

  private AlignedTextPanel getBbjPanel()
  {
    if (bbjPanel == null)
    {
      bbjPanel = ComponentFactory.getInstance()
          .createWidget("lobby.bbj.panel");
    }
    return bbjPanel;
  }

  /**
   * Creates the GUI components and AdSpot ImagePanel, loads the Lobby
   * image/graphic
   */
  public void createComponents()
  {
    log.debug("Creating components for lobby");

    // Reads the listener field at event time rather than capturing it, so setListener may be
    // called after construction but before the first event.
    final UiEventListener handler = new UiEventListener()
    {
      /** {@inheritDoc} */
      @Override
      public void onAction(PokerAction target, ActionEvent e)
      {
        listener.onAction(target, e);
      }

      /** {@inheritDoc} */
      @Override
      public void onItem(String group, String name, ItemEvent e)
      {
        listener.onItem(group, name, e);
      }
    };

    UiResourceLoader.loadAll(componentFactory, handler, components,
        selectionMap, componentGroups);

    // The button list is optional; when loadAll creates none, nothing is added.
    final JPanel panel = (JPanel) components.get("buttonList");
    if (panel != null)
    {
      add(panel);
    }

    // Stays null when the ad spot is switched off or no valid URL can be built, and the panel is
    // then skipped below.
    AdSpotPanel adSpotPanel = null;
    try
    {
      if (ResourceLoader.getInstance().getPrimitiveBoolean(
          StyleKey.LOBBY_ADSPOT_VISIBLE))
      {
        URL adspotUrl = null;

        // The system property is tried first; if it is malformed the error is logged and the
        // style-key URL is used instead. If that one is malformed too, the outer catch logs it and
        // no ad spot is shown.
        try
        {
          adspotUrl = getAdspotUrl();
          if (adspotUrl != null && log.isDebugEnabled())
          {
            log.debug("Fetched adspot url from System Property  \"adspot.url\"");
          }
        } catch (final MalformedURLException e)
        {
          log.error("Attempt to create an AdSpot url from System Property \"adspot.url="
              + System.getProperty("adspot.url")
              + "\" failed: " + e.getMessage()
              + " Will attempt to create url from Resource Property file instead.");
        }

        if (adspotUrl == null)
        {
          adspotUrl = new URL(
              StyleKey.stringOf(StyleKey.LOBBY_ADSPOT_URL));
        }

        adSpotPanel = new AdSpotPanel(adspotUrl,
            ResourceLoader.getInstance().getInt(StyleKey.LOBBY_ADSPOT_REFRESH));
      }
    } catch (final MalformedURLException e)
    {
      log.error("AdSpot not initialised: " + e.getMessage() + " ("
          + StyleKey.stringOf(StyleKey.LOBBY_ADSPOT_URL) + ")");
    }

    final URL url = ResourceLoader.getInstance().getResourceUrl(
        "/ui/graphics/lobby.jpg");
    this.setName("LobbyPanel2");
    this.setAlignmentY(0.0f);
    // With a null layout every child keeps the bounds it was given before being added.
    this.setLayout(null);
    this.setIcon(new ImageIcon(url));
    this.setPreferredSize(new Dimension(794, 512));
    this.setAlignmentX(0.0f);
    this.setFont(new Font("dialog", 0, 12));
    this.setSize(794, 512);
    add(getBbjPanel(), getBbjPanel().getName());
    // The overlay copies the bbj panel's location and visibility only once, here; later changes to
    // the bbj panel do not follow.
    BbjImagePanel bbjImage = new BbjImagePanel();
    bbjImage.setLocation(getBbjPanel().getLocation());
    bbjImage.setVisible(getBbjPanel().isVisible());
    add(bbjImage);
    add(getBalancePanel(), getBalancePanel().getName());
    if (adSpotPanel != null)
    {
      adSpotPanel.setLocation(StyleKey.pointOf(StyleKey.LOBBY_ADSPOT_LOCATION));
      adSpotPanel.setSize(new Dimension(ResourceLoader.getInstance().getInt(
          StyleKey.LOBBY_ADSPOT_WIDTH), ResourceLoader.getInstance().getInt(
          StyleKey.LOBBY_ADSPOT_HEIGHT)));

      add(adSpotPanel);
    }
  }

  /**
   * For each preference key, looks up the user's value, maps it to a component name and selects
   * that button. Example: key "k" with property value "v" and map {"v": "btnA"} selects btnA;
   * values with no entry, or names not in components, are skipped.
   */
  private void selectButtons(final Properties properties)
  {
    for (final Iterator i = selectionMap.keySet().iterator(); i.hasNext();)
    {
      final String key = (String) i.next();
      final Map map = (Map) selectionMap.get(key);
      final String componentName = (String) map.get(properties
          .getProperty(key));

      if (componentName != null)
      {
        final AbstractButton button = (AbstractButton) components
            .get(componentName);
        if (button != null)
        {
          button.setSelected(true);
        }
      }
    }

  }

  private URL getAdspotUrl() throws MalformedURLException
  {
    URL url = null;
    final String strUrl = System
        .getProperty("adspot.url");
    if (strUrl != null)
    {
      if (strUrl.matches("https?://.*"))
      {
        url = new URL(strUrl); // will throw a MalformedURLException if it is
        // not valid
      }
    }
    return url;
  }

  /**
   * Displays information about the table supplied
   * 
   * @param tbUpdateProp
   *          the table to show
   */
  public void updateTable(final Amount2 tbUpdateProp)
  {
    getBbjPanel().setSource(tbUpdateProp);
  }

  /**
   * Displays table information
   * 
   * @param tInfo
   *          the information about the table
   */
  public void updateBalance(final TableInfo2 tInfo)
  {
    // The minimum bet goes to the bbj panel through updateTable, and the table width to the
    // balance panel's secondary model.
    updateTable(tInfo.getMinBet());

    final int width = tInfo.getWidth();
    getBalancePanel().getSecondaryModel().setValue(width);
  }

  /**
   * Depends on createComponents having loaded a "menubar" entry into components, since getMenuBar
   * looks it up there.
   */
  public void addAddAccountControls()
  {
    final FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
    layout.setVgap(1);
    layout.setHgap(4);
    final JPanel panel = new JPanel(layout);
    panel.setOpaque(false);
    final JButton accountButton = prepareAccountInfoButton();

    final JLabel serverTimeLabel = getServerTimeLabel();

    panel.add(accountButton);
    panel.add(serverTimeLabel);

    getMenuBar().add(panel);
  }

  private JButton prepareAccountInfoButton()
  {
    final JButton buttonToReturn = getAccountInfoButton();
    // Enabled state follows whether the service address parses, while visibility follows the
    // hidden flag; the two are set independently.
    buttonToReturn.setEnabled(hasServiceUrl());
    buttonToReturn.setVisible(!PokerClientApp.isAccountInfoHidden());
    return buttonToReturn;
  }

  private JButton getAccountInfoButton()
  {
    if (accountInfoButton == null)
    {
      accountInfoButton = componentFactory.createButton(
          "lobby.button.accountinfo", "ACCOUNT_INFO");
      accountInfoButton.setFont(FontResolver.getInstance().getFont(
          Fonts.valueFont));
      accountInfoButton.setFocusPainted(false);
      accountInfoButton.setMargin(new Insets(0, 10, 0, 10));
    }
    return accountInfoButton;
  }

  public void showError(String tableName, final String error)
  {
    // A null table name is shown as "(unknown)" in the warning text.
    if (tableName == null)
    {
      tableName = "(unknown)";
    }

    JOptionPane.showMessageDialog(this, MessageFormat.format(messageFormat,
        new Object[]
        {
            tableName, error
        }), LobbyMessages.getMessage("LobbyView.20"),
        JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Registers listeners for this class
   */
  public void initListeners()
  {
    // A refresh event starts a lobby refresh; any other event opens the account information.
    addMessageListener(new PokerEventListener()
    {
      /** {@inheritDoc} */
      public void onEvent(RefreshEvent event)
      {
        if (event.isRefresh())
        {
          listener.startRefresh();
        } else
        {
          listener.showAccountInformation();
        }
      }
    });

    addAccountInfoListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        listener.showAccountInformation();
      }
    });

    // Runs after the components exist, so selectButtons can find the buttons named in
    // selectionMap.
    selectButtons(UserPreferences.getInstance().getActiveProperties());
  }

  public void setListener(Lobby l)
  {
    listener = l;
  }

  public void setServerTime(final String serverTime)
  {
    // Posted to the Swing event thread so callers on any thread can update the label.
    SwingUtilities.invokeLater(new Runnable()
        {
      public void run()
      {
        serverTimeLabelOf(LobbyView.this).setText(serverTime);
      }
        });
  }

  private JLabel getServerTimeLabel()
  {
    if (serverTimeLabel == null)
    {
      serverTimeLabel = ComponentFactory.getInstance().createLabel(
          "lobby.servertime");
      // Uses Fonts.valueFont directly, while getAccountInfoButton resolves the same font through
      // FontResolver.
      serverTimeLabel.setFont(Fonts.valueFont);
    }
    return serverTimeLabel;
  }

  public JMenuBar getMenuBar()
  {
    return (JMenuBar) getComponent("menubar");
  }

  /**
   * Returns null for unknown keys; a stored object that is not a JComponent fails the cast.
   */
  public JComponent getComponent(final String key)
  {
    final Object object = components.get(key);
    return (JComponent) object;
  }

  public Map getButtonGroups()
  {
    return componentGroups;
  }

  /** Gives outside code access to the view's server time label. */
  public static JLabel serverTimeLabelOf(LobbyView view)
  {
    return view.getServerTimeLabel();
  }
}
