/*
 * Holds the named branding-property keys as constants, plus a registry from property name to key.
 * Each constant is created through define, which stores it in KEYS while the class initialises, so
 * find can turn a property name read elsewhere back into that same constant instance. The static
 * accessors hand a key to the ResourceLoader singleton, which resolves it into a colour, point,
 * dimension, rectangle, int or string.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Key of a branding property (a colour, position, size, number or text the windows read from the branding
 * properties); the key string is the property name.
 */
public class StyleKey extends TrademarkKeys {

    /**
     * Filled only by define, which only the constants' initialisers call. It is declared above the
     * constants so that it exists when their initialisers run; moved below them, it would still be
     * null at that point and the class would fail to initialise.
     */
    private static final Map KEYS = new HashMap();

    /**
     * Each constant's name is its property string upper-cased, with dots written as underscores,
     * so a key can be found from either form.
     */
    public static final StyleKey ACCOUNT_INFORMATION_ADDRESS = define("account.information.address");
    public static final StyleKey DIALOG_BACKGROUND = define("dialog.background");
    public static final StyleKey DIALOG_FOREGROUND = define("dialog.foreground");
    public static final StyleKey DIALOG_OBJECT_BACKGROUND = define("dialog.object.background");
    public static final StyleKey DIALOG_OBJECT_FOREGROUND = define("dialog.object.foreground");
    public static final StyleKey DIALOG_TITLE_FOREGROUND = define("dialog.title.foreground");
    public static final StyleKey LOBBY_ACTIVITYTEXT_TEXT_COLOR = define("lobby.activitytext.text.color");
    public static final StyleKey LOBBY_ADSPOT_HEIGHT = define("lobby.adspot.height");
    public static final StyleKey LOBBY_ADSPOT_LOCATION = define("lobby.adspot.location");
    public static final StyleKey LOBBY_ADSPOT_REFRESH = define("lobby.adspot.refresh");
    public static final StyleKey LOBBY_ADSPOT_URL = define("lobby.adspot.url");
    public static final StyleKey LOBBY_ADSPOT_VISIBLE = define("lobby.adspot.visible");
    public static final StyleKey LOBBY_ADSPOT_WIDTH = define("lobby.adspot.width");
    public static final StyleKey LOBBY_CASHGAMEBUTTON_LOCATION = define("lobby.cashgamebutton.location");
    public static final StyleKey LOBBY_GROUP_DEFAULT = define("lobby.group.default");
    public static final StyleKey LOBBY_MAINTABLE_LOCATION = define("lobby.maintable.location");
    public static final StyleKey LOBBY_MAINTAB_DEFAULT = define("lobby.maintab.default");
    public static final StyleKey LOBBY_USERINFO_LOCATION = define("lobby.userinfo.location");
    public static final StyleKey LOBBY_USERINFO_SIZE = define("lobby.userinfo.size");
    public static final StyleKey LOBBY_USERINFO_TEXT_COLOR = define("lobby.userinfo.text.color");
    /** The table window's chat pane (bounds). */
    public static final StyleKey CHAT = define("chat");
    /**
     * The table view reads this key as a whole configuration for its betting panel through
     * getBrandingConfiguration, not through the accessors below.
     */
    public static final StyleKey BETTING = define("betting");
    public static final StyleKey TABLE_ACTIONBUTTON_FOREGROUND = define("table.actionbutton.foreground");
    public static final StyleKey TABLE_CARIBBEANLOGO_BOUNDS = define("table.caribbeanlogo.bounds");
    public static final StyleKey TABLE_CARIBBEANLOGO_TRANSPARENCY = define("table.caribbeanlogo.transparency");
    public static final StyleKey TABLE_CHAT_FIELD_BACKGROUND = define("table.chat.field.background");
    public static final StyleKey TABLE_CHAT_FIELD_FOREGROUND = define("table.chat.field.foreground");
    public static final StyleKey TABLE_CHECKBOX_BACKGROUND = define("table.checkbox.background");
    public static final StyleKey TABLE_CHECKBOX_FOREGROUND = define("table.checkbox.foreground");
    public static final StyleKey TABLE_MESSAGE_BACKGROUND = define("table.message.background");
    public static final StyleKey TABLE_MESSAGE_BORDER = define("table.message.border");
    public static final StyleKey TABLE_MESSAGE_FOREGROUND = define("table.message.foreground");
    public static final StyleKey TABLE_POT_MAIN_LOCATION = define("table.pot.main.location");
    public static final StyleKey TABLE_POT_SIDE_1_LOCATION = define("table.pot.side.1.location");
    public static final StyleKey TABLE_POT_SIDE_2_LOCATION = define("table.pot.side.2.location");
    public static final StyleKey TABLE_SEAT_BUTTON_AWAY_COLOR = define("table.seat.button.away.color");
    public static final StyleKey TABLE_SEAT_BUTTON_MARKED_COLOR = define("table.seat.button.marked.color");
    public static final StyleKey TABLE_SEAT_BUTTON_NORMAL_FOREGROUND = define("table.seat.button.normal.foreground");
    public static final StyleKey TABLE_TOOLTIP_BACKGROUND = define("table.tooltip.background");
    public static final StyleKey TABLE_TOOLTIP_FOREGROUND = define("table.tooltip.foreground");
    public static final StyleKey TOURNAMENTAREA_BACKGROUND = define("tournamentarea.background");
    public static final StyleKey TOURNAMENTAREA_DESCRIPTION_BACKGROUND = define("tournamentarea.description.background");
    public static final StyleKey TOURNAMENTAREA_DESCRIPTION_FOREGROUND = define("tournamentarea.description.foreground");
    public static final StyleKey TOURNAMENTAREA_FOREGROUND = define("tournamentarea.foreground");
    public static final StyleKey TOURNAMENTAREA_SCHEDULE_FUTURE = define("tournamentarea.schedule.future");
    public static final StyleKey TOURNAMENTAREA_SCHEDULE_PAST = define("tournamentarea.schedule.past");
    public static final StyleKey TOURNAMENTAREA_SCHEDULE_PRESENT = define("tournamentarea.schedule.present");
    public static final StyleKey TOURNAMENTAREA_TABLE_BACKGROUND = define("tournamentarea.table.background");
    public static final StyleKey TOURNAMENTAREA_TABLE_FOREGROUND = define("tournamentarea.table.foreground");
    public static final StyleKey TOURNAMENTAREA_TABLE_HYPERLINK = define("tournamentarea.table.hyperlink");

    /**
     * Keys made through this public constructor are not put in KEYS, so find never returns them,
     * and a second key with an existing name is a separate object.
     */
    public StyleKey(String key) {
        super(key);
    }

    /**
     * Creates the key and registers it under its name; a repeated name would replace the earlier
     * entry, so find would return the last one defined.
     */
    private static StyleKey define(String key) {
        StyleKey styleKey = new StyleKey(key);
        KEYS.put(key, styleKey);
        return styleKey;
    }

    /** Returns the predefined key with this property name, or null. */
    public static StyleKey find(String key) {
        // A name that no constant defines, or null, gives null.
        return (StyleKey) KEYS.get(key);
    }

    /**
     * The property name, as the superclass gives it back from getValue.
     */
    public String getKey() {
        return getValue();
    }

    /**
     * Each accessor below asks the ResourceLoader singleton on every call; nothing is cached here,
     * and what a missing property yields is up to ResourceLoader.
     */
    public static Color colorOf(StyleKey key) {
        return ResourceLoader.getInstance().getColor(key);
    }

    public static Point pointOf(StyleKey key) {
        return ResourceLoader.getInstance().getPoint(key);
    }

    public static Dimension dimensionOf(StyleKey key) {
        return ResourceLoader.getInstance().getDimension(key);
    }

    public static Rectangle rectangleOf(StyleKey key) {
        return ResourceLoader.getInstance().getRectangle(key);
    }

    public static int intOf(StyleKey key) {
        return ResourceLoader.getInstance().getInt(key);
    }

    public static String stringOf(StyleKey key) {
        return ResourceLoader.getInstance().getString(key);
    }
}
