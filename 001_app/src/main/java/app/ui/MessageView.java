package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the table events ("TableEvent", ids 1101-1220); creates them by id. Events without fields read and write nothing.
 */
public abstract class MessageView extends SerializableMessage
{
    public SerializableMessage getItem( int typeId)
    {
        MessageView event = null ;
        switch( typeId)
        {
            case 1106 : event = new QrClosure5() ; break ;
            case 1120 : event = new QrClosure11() ; break ;
            case 1121 : event = new QrClosure9() ; break ;
            case 1130 : event = new QrClosure6() ; break ;
            case 1135 : event = new QrClosure10() ; break ;
            case 1141 : event = new QrClosure12() ; break ;
            case 1201 : event = new QrClosure3() ; break ;
            case 1206 : event = new QrClosure7() ; break ;
            case 1208 : event = new QrClosure() ; break ;
            case 1209 : event = new QrClosure2() ; break ;
            case 1210 : event = new QrClosure8() ; break ;
        }
        return event ;
    }

    public int getItemCount()
    {
        return 1101 ;
    }

    public int getCapacity()
    {
        return 1220 ;
    }

    public void readFrom( DataInputStream in) throws IOException
    {
    }

    public void writeTo( DataOutputStream out) throws IOException
    {
    }
}
