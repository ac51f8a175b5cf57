/*
 * Defines a fixed catalogue of labelled combo-box entries, each pairing a text from FilterMessages
 * with one constant of Rank, Position, SeatConstant, ViewMode or Feature, and groups them into
 * static arrays. getOptionsFor and getOptionsForType pick which array to offer for a Feature.
 * findOptionFor and findOption go the other way, scanning an array for the entry whose item value
 * equals a given property's value. All arrays and entries are built once at class initialisation
 * and handed out directly, so every caller shares the same instances.
 */
package app.ui;

public class ComboBoxOptions
{
    /**
     * Entries 0 to 7 wrap Rank constants, and several share a constant: 2 and 5 both use VALUE_4,
     * 3 and 6 use VALUE_3, and 4 and 7 use VALUE_1. Two labels can therefore carry the same value,
     * and a value lookup returns whichever comes first in the array it searches.
     */
    public static final LabeledItem comboOption0 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.0"), Rank.VALUE_0);
    public static final LabeledItem comboOption1 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.1"), Rank.VALUE_5);
    public static final LabeledItem comboOption2 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.2"), Rank.VALUE_4);
    public static final LabeledItem comboOption3 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.3"), Rank.VALUE_3);
    public static final LabeledItem comboOption4 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.4"), Rank.VALUE_1);
    public static final LabeledItem comboOption5 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.5"), Rank.VALUE_4);
    public static final LabeledItem comboOption6 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.6"), Rank.VALUE_3);
    public static final LabeledItem comboOption7 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.7"), Rank.VALUE_1);

    /**
     * Entries 8 to 12 wrap five Position constants and together form tournamentOptions.
     */
    public static final LabeledItem comboOption8 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.8"), Position.ZERO);
    public static final LabeledItem comboOption9 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.9"), Position.ONE);
    public static final LabeledItem comboOption10 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.10"), Position.TWO);
    public static final LabeledItem comboOption11 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.11"), Position.THREE);
    public static final LabeledItem comboOption12 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.12"), Position.FOUR);

    /**
     * Entries 13 to 21 wrap SeatConstant values; allOptions holds all nine, and every smaller
     * SeatConstant set begins with entry 13.
     */
    public static final LabeledItem comboOption13 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.13"), SeatConstant.ZERO);
    public static final LabeledItem comboOption14 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.14"), SeatConstant.TEN);
    public static final LabeledItem comboOption15 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.15"), SeatConstant.NINE);
    public static final LabeledItem comboOption16 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.16"), SeatConstant.EIGHT);
    public static final LabeledItem comboOption17 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.17"), SeatConstant.SIX);
    public static final LabeledItem comboOption18 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.18"), SeatConstant.FOUR);
    public static final LabeledItem comboOption19 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.19"), SeatConstant.THREE);
    public static final LabeledItem comboOption20 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.20"), SeatConstant.TWO);
    public static final LabeledItem comboOption21 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.21"), SeatConstant.ONE);

    /**
     * Entries 22 to 26 wrap five ViewMode constants and make up lobbyOptions.
     */
    public static final LabeledItem comboOption22 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.22"), ViewMode.ZERO);
    public static final LabeledItem comboOption23 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.23"), ViewMode.ONE);
    public static final LabeledItem comboOption24 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.24"), ViewMode.TWO);
    public static final LabeledItem comboOption25 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.25"), ViewMode.THREE);
    public static final LabeledItem comboOption26 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.26"), ViewMode.FOUR);

    /**
     * Entries 27 to 38 wrap Feature flags; FLAG_13 is listed before FLAG_12, and gameOptions keeps
     * that order.
     */
    public static final LabeledItem comboOption27 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.27"), Feature.FLAG_0);
    public static final LabeledItem comboOption28 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.28"), Feature.FLAG_1);
    public static final LabeledItem comboOption29 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.29"), Feature.FLAG_2);
    public static final LabeledItem comboOption30 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.30"), Feature.FLAG_3);
    public static final LabeledItem comboOption31 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.31"), Feature.FLAG_4);
    public static final LabeledItem comboOption32 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.32"), Feature.FLAG_6);
    public static final LabeledItem comboOption33 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.33"), Feature.FLAG_7);
    public static final LabeledItem comboOption34 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.34"), Feature.FLAG_8);
    public static final LabeledItem comboOption35 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.35"), Feature.FLAG_11);
    public static final LabeledItem comboOption36 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.36"), Feature.FLAG_13);
    public static final LabeledItem comboOption37 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.37"), Feature.FLAG_12);
    public static final LabeledItem comboOption38 = new LabeledItem(
        FilterMessages.lookup("ComboBoxDisplayHelper.38"), Feature.FLAG_14);

    /**
     * Rank option sets picked by getOptionsFor and searched by findOptionFor; every one of them
     * starts with entry 0, and allInOptions holds nothing else.
     */
    public static final LabeledItem[] defaultOptions =
        { comboOption0, comboOption1, comboOption2, comboOption3, comboOption4 };
    public static final LabeledItem[] bothTypeOptions =
        { comboOption0, comboOption5, comboOption6, comboOption7 };
    public static final LabeledItem[] cashOnlyOptions =
        { comboOption0, comboOption2, comboOption3 };
    public static final LabeledItem[] vipOptions = { comboOption0, comboOption5,
        comboOption7 };
    public static final LabeledItem[] checkOptions =
        { comboOption0, comboOption2 };
    public static final LabeledItem[] foldOptions =
        { comboOption0, comboOption4 };
    public static final LabeledItem[] callOptions =
        { comboOption0, comboOption2, comboOption3 };
    public static final LabeledItem[] betOptions =
        { comboOption0, comboOption1, comboOption2 };
    public static final LabeledItem[] allInOptions = { comboOption0 };

    /**
     * Same five entries in the same order as defaultOptions, but a distinct array object.
     */
    public static final LabeledItem[] fullDefaultOptions =
        { comboOption0, comboOption1, comboOption2, comboOption3,
            comboOption4 };

    /**
     * Position entries, returned by getTournamentOptions and searched by findOptionFor for any
     * Position property, whatever the feature.
     */
    public static final LabeledItem[] tournamentOptions =
        { comboOption8, comboOption9, comboOption10, comboOption11,
            comboOption12 };
    /**
     * SeatConstant sets chosen by getOptionsForType; a feature mapped to a smaller set is offered
     * fewer of the nine values that allOptions holds.
     */
    public static final LabeledItem[] bettingOptions =
        { comboOption13, comboOption14, comboOption15, comboOption16,
            comboOption17, comboOption20 };
    public static final LabeledItem[] raiseOptions =
        { comboOption13, comboOption16, comboOption17, comboOption20 };
    public static final LabeledItem[] callRaiseOptions =
        { comboOption13, comboOption16 };
    public static final LabeledItem[] limitOptions =
          {comboOption13, comboOption17 };
    public static final LabeledItem[] potOptions =
        {comboOption13, comboOption17, comboOption18 };
    public static final LabeledItem[] allOptions =
        { comboOption13, comboOption14, comboOption15, comboOption16,
            comboOption17, comboOption18, comboOption19, comboOption20,
            comboOption21 };
    public static final LabeledItem[] shortOptions =
        { comboOption13, comboOption18, comboOption21 };

    /**
     * ViewMode entries, returned by getLobbyOptions and searched by findOption.
     */
    public static final LabeledItem[] lobbyOptions =
        { comboOption22, comboOption23, comboOption24, comboOption25,
            comboOption26 };

    /**
     * Feature entries, returned by getGameOptions and searched by findOption.
     */
    public static final LabeledItem[] gameOptions =
        { comboOption27, comboOption28, comboOption29, comboOption30,
            comboOption31, comboOption32, comboOption33, comboOption34,
            comboOption35, comboOption36, comboOption37, comboOption38 };

    /**
     * Chooses the Rank option set by first comparing gameType with GameType2.TWO, then testing
     * feature with equals. The first match wins, so TWO gets defaultOptions whatever the feature,
     * and a null feature throws only when gameType is not TWO. Pairs of flags share a set; for
     * example, FLAG_6 and FLAG_7 both give vipOptions. FLAG_0, FLAG_5 and any other untested flag
     * fall through to null, so callers must handle a missing set.
     */
    public static LabeledItem[] getOptionsFor(GameType2 gameType,
                                              Feature feature)
    {
        if (gameType == GameType2.TWO)
        {
            return defaultOptions;
        }

        if (feature.equals(Feature.FLAG_1))
        {
            return defaultOptions;
        }

        if (feature.equals(Feature.FLAG_2))
        {
            return bothTypeOptions;
        }

        if (feature.equals(Feature.FLAG_3))
        {
            return bothTypeOptions;
        }

        if (feature.equals(Feature.FLAG_4))
        {
            return cashOnlyOptions;
        }

        if (feature.equals(Feature.FLAG_6))
        {
            return vipOptions;
        }
        if (feature.equals(Feature.FLAG_7))
        {
            return vipOptions;
        }

        if (feature.equals(Feature.FLAG_8))
        {
            return checkOptions;
        }
        if (feature.equals(Feature.FLAG_11))
        {
            return foldOptions;
        }
        if (feature.equals(Feature.FLAG_13))
        {
            return callOptions;
        }
        if (feature.equals(Feature.FLAG_12))
        {
            return betOptions;
        }
        if (feature.equals(Feature.FLAG_14))
        {
            return allInOptions;
        }

        return null;
    }

    /**
     * Returns the shared array itself, so storing into it changes what later callers and
     * findOptionFor see.
     */
    public static LabeledItem[] getTournamentOptions()
    {
        return tournamentOptions;
    }

    /**
     * Maps a feature to a SeatConstant option set with the same equals chain; for example, FLAG_4,
     * FLAG_6 and FLAG_7 all give callRaiseOptions. Unlike getOptionsFor, it takes no game type.
     * FLAG_0, FLAG_5 and untested flags give null, and a null feature throws NullPointerException
     * at the first test.
     */
    public static LabeledItem[] getOptionsForType(Feature feature)
    {
    	if (feature.equals(Feature.FLAG_1))
    	{
    		return bettingOptions;
    	}
    	if (feature.equals(Feature.FLAG_2))
    	{
    		return raiseOptions;
    	}
    	if (feature.equals(Feature.FLAG_3))
    	{
    		return raiseOptions;
    	}
    	if (feature.equals(Feature.FLAG_4))
    	{
    		return callRaiseOptions;
    	}
    	if (feature.equals(Feature.FLAG_6))
    	{
    		return callRaiseOptions;
    	}
    	if (feature.equals(Feature.FLAG_7))
    	{
    		return callRaiseOptions;
    	}
    	if (feature.equals(Feature.FLAG_8))
    	{
    		return limitOptions;
    	}
    	if (feature.equals(Feature.FLAG_11))
    	{
    		return limitOptions;
    	}
    	if (feature.equals(Feature.FLAG_13))
    	{
    		return potOptions;
    	}
    	if (feature.equals(Feature.FLAG_12))
    	{
    		return potOptions;
    	}
    	if (feature.equals(Feature.FLAG_14))
    	{
    		return shortOptions;
    	}

        return null;
    }

    public static LabeledItem[] getLobbyOptions()
    {
        return lobbyOptions;
    }

    public static LabeledItem[] getGameOptions()
    {
        return gameOptions;
    }

    /**
     * Finds the entry that stands for property among the options offered for feature: the
     * property's class picks the family, and for Rank the feature also picks which set to scan.
     * Each scan compares getItem().getValue() with property.getValue() using ==, so matching is by
     * value rather than by object, and the first equal entry in array order is returned. Feature
     * is read only for Rank properties, so it may be null for Position or SeatConstant ones; a
     * ViewMode or Feature property, or no match, gives null.
     */
    public static LabeledItem findOptionFor(Ident property,
                                            Feature feature)
    {
        if (property instanceof Rank)
        {
            // Each branch scans the set getOptionsFor gives for that flag when the game type is
            // not TWO; here FLAG_4 and FLAG_5 share cashOnlyOptions, and an unlisted flag scans
            // nothing.
            if (feature.equals(Feature.FLAG_1))
            {
                for (int idx = 0; idx < defaultOptions.length; idx++)
                {
                    if (defaultOptions[idx].getItem().getValue() == property
                        .getValue()) return defaultOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_2)
                || feature.equals(Feature.FLAG_3))
            {
                for (int idx = 0; idx < bothTypeOptions.length; idx++)
                {
                    if (bothTypeOptions[idx].getItem().getValue() == property
                        .getValue()) return bothTypeOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_4)
                || feature.equals(Feature.FLAG_5))
            {
                for (int idx = 0; idx < cashOnlyOptions.length; idx++)
                {
                    if (cashOnlyOptions[idx].getItem().getValue() == property
                        .getValue()) return cashOnlyOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_6)
                || feature.equals(Feature.FLAG_7))
            {
                for (int idx = 0; idx < vipOptions.length; idx++)
                {
                    if (vipOptions[idx].getItem().getValue() == property
                        .getValue()) return vipOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_8))
            {
                for (int idx = 0; idx < checkOptions.length; idx++)
                {
                    if (checkOptions[idx].getItem().getValue() == property
                        .getValue()) return checkOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_11))
            {
                for (int idx = 0; idx < foldOptions.length; idx++)
                {
                    if (foldOptions[idx].getItem().getValue() == property
                        .getValue()) return foldOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_12))
            {
                for (int idx = 0; idx < betOptions.length; idx++)
                {
                    if (betOptions[idx].getItem().getValue() == property
                        .getValue()) return betOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_13))
            {
                for (int idx = 0; idx < callOptions.length; idx++)
                {
                    if (callOptions[idx].getItem().getValue() == property
                        .getValue()) return callOptions[idx];
                }
            }

            else if (feature.equals(Feature.FLAG_14))
            {
                for (int idx = 0; idx < allInOptions.length; idx++)
                {
                    if (allInOptions[idx].getItem().getValue() == property
                        .getValue()) return allInOptions[idx];
                }
            }
        }

        else if (property instanceof Position)
        {
            // Scans all five Position entries, so the feature plays no part.
            for (int idx = 0; idx < tournamentOptions.length; idx++)
            {
                if (tournamentOptions[idx].getItem().getValue() == property
                    .getValue()) return tournamentOptions[idx];
            }

        }

        else if (property instanceof SeatConstant)
        {
            // Scans allOptions rather than the set getOptionsForType would give, so a SeatConstant
            // is found even when the current feature's set does not offer it.
            for (int idx = 0; idx < allOptions.length; idx++)
            {
                if (allOptions[idx].getItem().getValue() == property
                    .getValue()) return allOptions[idx];
            }
        }

        return null;
    }

    /**
     * Finds an entry by value alone, with no feature: Rank searches defaultOptions, ViewMode
     * searches lobbyOptions and Feature searches gameOptions, each returning the first entry whose
     * item value equals property.getValue(). Entries 5 to 7, which reuse the constants of entries
     * 2 to 4, are never returned here. A Position or SeatConstant property, or no match, gives
     * null.
     */
    public static LabeledItem findOption(Ident property)
    {
        if (property instanceof Rank)
        {
            for (int idx = 0; idx < defaultOptions.length; idx++)
            {
                if (defaultOptions[idx].getItem().getValue() == property
                    .getValue()) return defaultOptions[idx];
            }
        }

        else if (property instanceof ViewMode)
        {
            for (int idx = 0; idx < lobbyOptions.length; idx++)
            {
                if (lobbyOptions[idx].getItem().getValue() == property
                    .getValue()) return lobbyOptions[idx];
            }
        }

        else if (property instanceof Feature)
        {
            for (int idx = 0; idx < gameOptions.length; idx++)
            {
                if (gameOptions[idx].getItem().getValue() == property
                    .getValue()) return gameOptions[idx];
            }
        }

        return null;
    }

}
