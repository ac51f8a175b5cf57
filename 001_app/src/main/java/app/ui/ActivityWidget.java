/*
 * A status-bar panel that shows one caption, whose text and visibility follow an ObservableValue
 * model. The widget registers itself as that model's change listener, and each change event from
 * the model calls update. update copies the model's label into the caption and shows the panel
 * only when the model is both enabled and selected. Callers show or hide the widget through the
 * model's enabled flag.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ActivityWidget extends SpacedBoxPanel implements ChangeListener {
    private Selectable model;
    private CaptionPanel activityLabel;

    public ActivityWidget(Component owner) {
        setOpaque(false);

        this.model = new ObservableValue();
        this.model.addChangeListener(this);

        ComponentFactory uiFactory = ComponentFactory.getInstance();
        activityLabel = new CaptionPanel(owner, uiFactory, "lobby.statusbar.widget.activity");

        setComponents(new Component[]{activityLabel}, 40);

        Color textColor = StyleKey.colorOf(StyleKey.LOBBY_ACTIVITYTEXT_TEXT_COLOR);
        activityLabel.setForeground(textColor);

        // Syncs the caption and visibility with the model's current state, because no change event
        // has arrived yet.
        update(model);
    }

    public Selectable getModel() {
        return model;
    }

    @Override
    public void setVisible(boolean aFlag) {
        // The flag only goes to the model; the panel itself changes only if the model reports a
        // change to this listener.
        getModel().setEnabled(aFlag);
    }

    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == model) {
            update(model);
        }
    }

    private void update(Selectable model) {
        if (model.isEnabled()) {
            activityLabel.setInfoText(model.getLabel());
            // Calls super on purpose, because the overridden setVisible would write back into the
            // model instead of showing the panel.
            super.setVisible(model.isSelected());
        } else {
            super.setVisible(false);
        }
    }
}
