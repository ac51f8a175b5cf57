/*
 * Tracks pot amounts and places the Swing panels that show them: a main pot panel, side pot panels
 * up to maxRaises, and a small total chip, all created on first use. potAmounts holds potCount
 * slots and numPots counts the active ones; addToPot and removeFromPot change only the last active
 * pot. Slot 0 shows on the main panel and slot i on side panel i. layoutChips works out the origin
 * and the anchor points from LayoutPositions and StyleKey and moves the main and first two side
 * panels. The constructor runs it once with mode 2.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TableChips {

    private static final Log log = LogFactory.getLog(TableChips.class);

    // A tablechips a chipek kirakasarol es rendezgetesekrol felel

    private final int potCount;
    /**
     * Sets both the side panel count and the top index of seatOffsets; layoutChips fills offsets 0
     * to 2 and positions side panel 2, so it needs maxRaises of at least 2.
     */
    private final int maxRaises;

    private HandText renderer;

    private LayoutMode viewType;

    /**
     * Created on first access by getPotArray with every slot at ZERO.
     */
    private Amount2[] potAmounts = null;
    private int numPots = 0;

    /**
     * Kept apart from the pot slots; only setTotalPot and addToTotal change it.
     */
    private Amount2 totalPot = Amount2.ZERO;

    /**
     * Set by layoutChips and used as the start of the row computed by getPositionFor(int,
     * boolean).
     */
    private Point originPoint = null;
    private Point chipPosition = null;
    private Point[] seatOffsets = null;

    private TooltipPanel potChip = null;
    private TooltipPanel mainPotChip = null;
    private TooltipPanel[] sidePotChips = null;

    private StyledText potModel = null;

    private ScaledFontComponent betLabel = null;

    private JLabel statusLabel = null;

    private EntryList viewer = null;


    public TableChips(int potCount, int maxRaises, HandText renderer, LayoutMode viewType) {
        this.potCount = potCount;
        this.maxRaises = maxRaises;
        this.renderer = renderer;
        this.viewType = viewType;
        layoutChips(2);
    }

    public void setBetLabel(ScaledFontComponent betLabel) { this.betLabel = betLabel; }
    public void setNumPots(int i) { numPots = i; }
    public void setPotModel(StyledText potModel) { this.potModel = potModel; }

    /**
     * Indices at or above potCount are ignored. Index 0 updates only the main panel. Any other
     * index redraws side panels 1 to numPots-1 from the slots and stops at the first missing
     * panel. Example: numPots 3 and x 2 stores u in slot 2, then refreshes panels 1 and 2.
     */
    private void setPotAmount(int x, Amount2 u) {
        if (x >= potCount) return;
        getPotArray()[x] = u;

        if (x == 0) {
            getMainPotChip().setDisplayMode(u);
            return;
        }

        for (int i = 1; i < numPots; i++) {
            TooltipPanel t = getSidePotChip(i);
            if (t == null)
                return;
            t.setDisplayMode(getPotAmount(i));
        }
    }
    public StyledText getPotModel() { return potModel; }
    public void setTotalPot(Amount2 u) {
        totalPot = u;
        getTotalChip().setDisplayMode(totalPot);
    }
    public void setChipPosition(Point p) {
        chipPosition = p;
        // Uses the total chip's current size (18 by 18 once created) to anchor its lower-left
        // corner at p.
        getTotalChip().setLocation(Anchor.LOWER_LEFT.anchorPoint(chipPosition, new Dimension(getTotalChip().getWidth(), getTotalChip().getHeight())));
    }
    public void setViewer(EntryList v) { viewer = v; }

    public void setStatusLabel(JLabel l) { statusLabel = l; }

    public void setStatusText(String status) {
        if (statusLabel != null) {
            statusLabel.setText(status);
            // An empty status hides the label, and any other text shows it.
            statusLabel.setVisible(status.length() != 0);
        }
    }

    /**
     * A zero amount clears the text. Otherwise the formatted amount follows the Table.7 message,
     * drawn BIG when inactive and SMALL when not.
     */
    public void updateBetLabel(Amount2 betAmount, boolean inactive) {
        if (betLabel == null)
            return;

        if (!betAmount.isZero()) {
            String presentAmount = renderer.formatAmount(betAmount, 1);
            if (inactive) {
                betLabel.setSizeMode(ChipScale.BIG);
            }
            else {
                betLabel.setSizeMode(ChipScale.SMALL);
            }
            betLabel.setText(UiMessages.getMessage("Table.7") + presentAmount);
        } else {
            betLabel.setText("");
        }

    }

    /**
     * With no active pot, the first one is opened. Example: numPots 0 and delta 50 sets numPots to
     * 1 and slot 0 to 50, which the main panel then shows.
     */
    public void addToPot(Amount2 delta) {
        if (getNumPots() == 0) {
            setNumPots(1);
        }
        int last = getNumPots() - 1;
        setPotAmount(last, getPotAmount(last).plus(delta));
    }

    public void addToTotal(Amount2 d) {
        totalPot = totalPot.plus(d);
        getTotalChip().setDisplayMode(totalPot);
    }

    public void clearPots() {
        for (int i = 0; i < getNumPots(); i++) {
            setPotAmount(i, Amount2.ZERO);
        }
        setNumPots(0);
    }

    /**
     * Subtracts from the last active pot, clamping a negative result to ZERO with an error log.
     * When that pot reaches zero, numPots drops by one, so the next removal takes from the
     * previous pot. Example: pots 100 and 30 with 30 removed leaves one active pot of 100.
     */
    public void removeFromPot(Amount2 delta) {

        if (numPots == 0) {
            if (!delta.isZero()) {
                log.error("Number of pots = 0 and amount = " + delta);
            }
            return;
        }

        Amount2 amt = getPotAmount(numPots - 1);
        amt = amt.minus(delta);
        if (amt.isNegative()) {
            log.error("Negative amount after decresePot with amount=" + delta + ", original = " + getPotAmount(numPots - 1));
            amt = Amount2.ZERO;
        }
        setPotAmount(numPots - 1, amt);

        if (amt.isZero()) {
            if (numPots > 0) {
                setNumPots(numPots - 1);
            } else {
                setNumPots(0);
            }
        }

    }

    /**
     * Steps x by the chip width plus 5 in COMMUNITY_CARD_VIEW, or plus 0 in other views. Example:
     * origin (100,50), index 2, width 40 in that view gives x 190; the table side then lifts y by
     * 10 to 40, never below 0.
     */
    public Point getPositionFor(int idx, boolean isTableSide) {
        Point p = computePotPosition(originPoint, idx, getChipSize());
        if (isTableSide)
            return new Point(p.x, Math.max(p.y - 10, 0));
        else
            return p;
    }

    private Point computePotPosition(Point start, int idx, Dimension chipSize) {
        // idx counts chips from originPoint, so index 0 is the origin itself.
        return new Point(start.x + idx * (chipSize.width + getViewOffset(viewType)), start.y);
    }

    private int getViewOffset(LayoutMode vt) {
        return (vt == LayoutMode.COMMUNITY_CARD_VIEW) ? 5 : 0;
    }

    public EntryList getViewer() { return viewer; }

    /**
     * Delegates with index 0, giving the anchor for the main pot panel.
     */
    public Point getAnchorPosition(Object anchorMatch) { return getPositionFor(0, anchorMatch); }

    public TooltipPanel getMainPotChip() {
        if (mainPotChip == null) {
            mainPotChip = new TooltipPanel(renderer);
            mainPotChip.setTooltipPrefix(UiMessages.getMessage("Table.3"));
            // 74 by 27 matches the Dimension that layoutChips anchors with.
            mainPotChip.setSize(74, 27);
            mainPotChip.setVisible(true);
        }
        return mainPotChip;
    }

    public int getNumPots() {
        return numPots;
    }

    /**
     * Slots at or above potCount read as ZERO rather than failing.
     */
    public Amount2 getPotAmount(int which) {
        if (which >= potCount)
            return Amount2.ZERO;

        return getPotArray()[which];
    }

    /**
     * Clamps pot into 0 to maxRaises before indexing seatOffsets; obj is the size passed to the
     * upper-left anchor.
     */
    public Point getPositionFor(int pot, Object obj) {
        if (pot < 0)
            pot = 0;
        if (pot > maxRaises)
            pot = maxRaises;

        return Anchor.UPPER_LEFT.anchorPoint(seatOffsets[pot], obj);
    }

    private Amount2[] getPotArray() {
        if (potAmounts == null) {
            potAmounts = new Amount2[potCount];
            for (int i = 0; i < potAmounts.length; i++) {
                potAmounts[i] = Amount2.ZERO;
            }
        }
        return potAmounts;
    }

    public Amount2 getTotalPot() {
        return totalPot;
    }

    public Point getCenterPosition(Object anchorMatch) {
        return Anchor.LOWER_LEFT.anchorPoint(chipPosition, anchorMatch);
    }

    public TooltipPanel getTotalChip() {
        if (potChip == null) {
            potChip = new TooltipPanel(renderer);
            potChip.setTooltipPrefix(UiMessages.getMessage("Table.4"));
            potChip.setSize(18, 18);
            potChip.setVisible(true);
        }
        return potChip;
    }

    private Dimension getChipSize() {
        // Takes its size from the icon for Card(0,0) in the current view type.
        Icon i = CardImageProvider.getInstance().getIcon(new Card(0, 0), 1, viewType);
        return new Dimension(i.getIconWidth(), i.getIconHeight());
    }

    public Point getPositionOf(int i, Object anchorMatch) {
        return getPositionFor(i, anchorMatch);
    }

    /**
     * One-based: valid numbers run from 1 to maxRaises, and anything else returns null. Panel i is
     * stored in slot i-1 and created on first request.
     */
    public TooltipPanel getSidePotChip(int i) {
        TooltipPanel[] scs = getSidePotChips();
        if (i > scs.length || i < 1)
            return null;

        if (scs[i-1] == null) {
            TooltipPanel pan =  new TooltipPanel(renderer);
            pan.setSize(74, 27);
            pan.setTooltipPrefix(UiMessages.getMessage("Table.5") + i + ": ");
            pan.setVisible(true);
            scs[i-1] = pan;
        }
        return scs[i-1];
    }

    private  TooltipPanel[] getSidePotChips() {
        if (sidePotChips == null)
            sidePotChips = new TooltipPanel[maxRaises];

        return sidePotChips;
    }

    public int clampToMax(int r) {
        return Math.min(r, maxRaises);
    }

    /**
     * Mode 7 and mode 5 shift the origin and the three pot anchors by fixed pixel offsets; any
     * other mode keeps the base positions. The local originPoint shadows the field until it is
     * stored below.
     */
    public void layoutChips(int sizeMode) {

        Point originPoint = LayoutPositions.getPosition(viewType);
        // Each StyleKey point is copied into a new Point before being translated.
        Point mainChipLocation = new Point(StyleKey.pointOf(StyleKey.TABLE_POT_MAIN_LOCATION));
        Point side1ChipLocation = new Point(StyleKey.pointOf(StyleKey.TABLE_POT_SIDE_1_LOCATION));
        Point side2ChipLocation = new Point(StyleKey.pointOf(StyleKey.TABLE_POT_SIDE_2_LOCATION));

        if (sizeMode == 7) {
            originPoint.translate(110, -20);
            mainChipLocation.translate(40, -20);
            side1ChipLocation.translate(40, -20);
            side2ChipLocation.translate(96, 0);
        } else if (sizeMode == 5) {
            originPoint.translate(13, -25);
            mainChipLocation.translate(50, -20);
            side1ChipLocation.translate(30, -20);
            side2ChipLocation.translate(86, 0);
        }

        this.originPoint = originPoint;
        // Only entries 0 to 2 are filled, and these are the only indices layoutChips itself places
        // panels at.
        seatOffsets = new Point[maxRaises + 1];
        seatOffsets[0] = mainChipLocation;
        seatOffsets[1] = side1ChipLocation;
        seatOffsets[2] = side2ChipLocation;

        getMainPotChip().setLocation(getAnchorPosition(new Dimension(74, 27)));
        getSidePotChip(1).setLocation(getPositionOf(1, new Dimension(74, 27)));
        getSidePotChip(2).setLocation(getPositionOf(2, new Dimension(74, 27)));

    }

}
