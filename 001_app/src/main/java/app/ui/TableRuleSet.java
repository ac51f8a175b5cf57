/*
 * Supplies table layout slot options for each registered Feature. The static block creates one
 * shared instance per Feature, and forType looks it up. Each instance remembers only its Feature
 * and forwards slot requests to ComboBoxOptions.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class TableRuleSet implements TableLayoutProvider
{
    private Feature type;
    private static Map instances = new HashMap();

    static
    {
        register(Feature.FLAG_1);
        register(Feature.FLAG_2);
        register(Feature.FLAG_3);
        register(Feature.FLAG_13);
        register(Feature.FLAG_8);
        register(Feature.FLAG_11);
        register(Feature.FLAG_6);
        register(Feature.FLAG_7);
        register(Feature.FLAG_4);
        register(Feature.FLAG_12);
        register(Feature.FLAG_14);
    }

    /**
     * A Feature registered twice replaces its earlier instance in the map.
     */
    private static void register(Feature type)
    {
        instances.put(type, new TableRuleSet(type));
    }

    private TableRuleSet(Feature type)
    {
        this.type = type;
    }

    /**
     * Always queries with GameType2.ONE together with this instance's Feature.
     */
    public LabeledItem[] getLeftSlots()
    {
        return ComboBoxOptions.getOptionsFor(GameType2.ONE, type);
    }

    public LabeledItem[] getRightSlots()
    {
        // Right slots ignore the Feature and are the same for every instance.
        return ComboBoxOptions.getTournamentOptions();
    }

    public LabeledItem[] getCenterSlots()
    {
        return ComboBoxOptions.getOptionsForType(type);
    }

    /**
     * Returns null for any Feature not registered in the static block.
     */
    public static TableLayoutProvider forType(Feature type)
    {
        return (TableLayoutProvider)instances.get(type);
    }

    /**
     * Uses the Feature argument, not the instance's own type.
     */
    public LabeledItem findSlot(Ident category, Feature type)
    {
        return ComboBoxOptions.findOptionFor(category, type);
    }
}
