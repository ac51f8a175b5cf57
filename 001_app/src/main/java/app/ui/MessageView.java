/*
 * Serves as both the abstract base of the table events and their factory: getItem maps a numeric
 * type id to a fresh, empty instance of the matching subclass, which the reader then fills through
 * readFrom. getItemCount and getCapacity return the lowest and highest id of the range, and the
 * empty readFrom and writeTo leave a field-less event with an empty body on the stream.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the table events ("TableEvent", ids 1101-1220); creates them by id. Events without fields read and write nothing.
 */
public abstract class MessageView extends EventData
{
    /**
     * Each call builds a new object, so the caller owns it and can fill it without touching any
     * other event.
     */
    public SerializableMessage getItem( int typeId)
    {
        MessageView event = null ;
        // Ids the switch does not list stay null and come back as null: 1125, 1132, 1134, 1137 to
        // 1140, 1144 and 1145, 1150 to 1200, 1203 and 1204, and 1213 to 1220. For example
        // getItem(1207) returns a new MessageEvent2, while getItem(1125) returns null.
        switch( typeId)
        {
            case 1101 : event = new ActionEvent2() ; break ;
            case 1102 : event = new PotsEvent() ; break ;
            case 1103 : event = new Event1103() ; break ;
            case 1104 : event = new BetEvent() ; break ;
            case 1105 : event = new BoardChangeEvent() ; break ;
            case 1106 : event = new QrClosure5() ; break ;
            case 1107 : event = new NeedWheelEvent() ; break ;
            case 1108 : event = new Event1108() ; break ;
            case 1109 : event = new SeatLeaveEvent() ; break ;
            case 1110 : event = new StartGameEvent() ; break ;
            case 1111 : event = new CollectEvent() ; break ;
            case 1112 : event = new ShowCardsEvent() ; break ;
            case 1113 : event = new RemoveSeatEvent() ; break ;
            case 1114 : event = new ButtonEvent() ; break ;
            case 1115 : event = new Event1115() ; break ;
            case 1116 : event = new DealerButtonEvent() ; break ;
            case 1117 : event = new ResetEvent() ; break ;
            case 1118 : event = new BalanceEvent() ; break ;
            case 1119 : event = new DealEvent() ; break ;
            case 1120 : event = new QrClosure11() ; break ;
            case 1121 : event = new QrClosure9() ; break ;
            case 1122 : event = new RevealEvent() ; break ;
            case 1123 : event = new SittingOutEvent() ; break ;
            case 1124 : event = new AutoFoldEvent() ; break ;
            case 1126 : event = new ChipsUpdateEvent() ; break ;
            case 1127 : event = new SidePotsEvent() ; break ;
            case 1128 : event = new ForcedBetEvent() ; break ;
            case 1129 : event = new TimerEvent() ; break ;
            case 1130 : event = new QrClosure6() ; break ;
            case 1131 : event = new ConfigureEvent() ; break ;
            case 1133 : event = new PropertiesEvent() ; break ;
            case 1135 : event = new QrClosure10() ; break ;
            case 1136 : event = new SeatSitEvent() ; break ;
            case 1141 : event = new QrClosure12() ; break ;
            case 1142 : event = new PotChangeEvent() ; break ;
            case 1143 : event = new ChatEvent() ; break ;
            case 1146 : event = new PotBetEvent() ; break ;
            case 1147 : event = new AmountEvent() ; break ;
            case 1148 : event = new GameInfo() ; break ;
            case 1149 : event = new TournamentDealEvent() ; break ;
            case 1201 : event = new QrClosure3() ; break ;
            case 1202 : event = new SeatStatusEvent() ; break ;
            case 1205 : event = new SeatEnterEvent() ; break ;
            case 1206 : event = new QrClosure7() ; break ;
            case 1207 : event = new MessageEvent2() ; break ;
            case 1208 : event = new QrClosure() ; break ;
            case 1209 : event = new QrClosure2() ; break ;
            case 1210 : event = new QrClosure8() ; break ;
            case 1211 : event = new TableMessageEvent() ; break ;
            case 1212 : event = new SettingsEvent() ; break ;
        }
        return event ;
    }

    public int getItemCount()
    {
        // The lowest id of the range, the same value as the first case above.
        return 1101 ;
    }

    public int getCapacity()
    {
        // The highest id of the range; no case in the switch reaches it, the last being 1212.
        return 1220 ;
    }

    /**
     * Left empty so subclasses without fields need not override it; a subclass with fields
     * overrides both methods and must read its fields in the order it writes them.
     */
    public void readFrom( DataInputStream in) throws IOException
    {
    }

    public void writeTo( DataOutputStream out) throws IOException
    {
    }
}
