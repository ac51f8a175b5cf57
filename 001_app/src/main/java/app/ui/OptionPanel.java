/*
 * Rebuilds the panel as one toggle button per entry of a result list and presses the button whose
 * translated label matches a fixed default, so that entry starts selected; incoming event data is
 * fed straight into the rebuild.
 */
package app.ui;

import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JToggleButton;

public class OptionPanel extends GameTypeFilterPanel implements ExtendedCallback {
    private static final Object selectedLabel = TournamentTypeModel.TYPE_NAME_0;

    public OptionPanel( ActionListener listener) {
        super( listener);
    }

    public void rebuild( ResultList pairs) {
        List plist = pairs.getList();
        removeAll();
        NameTranslator trans = new NameTranslator();
        for (Iterator it = plist.iterator(); it.hasNext();) {
            NamedValue2 mode = (NamedValue2) it.next();
            String label = trans.translate( mode).getName();
            JToggleButton button = createButton( label, label);
            // Clicking the button, rather than only marking it selected, also runs the button's
            // listeners as if the user had chosen it.
            if (label.equals( selectedLabel)) {
                button.doClick();
            }
        }
    }

    /**
     * The payload must be a ResultList, or the cast throws ClassCastException.
     */
    public void handleEvent( Object data) {
        rebuild( (ResultList) data);
    }
}
