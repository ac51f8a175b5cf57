/*
 * Handles table messages for one game frame and hands the state work to a ClockInfo built from the
 * same preferences. The frame is found in ComponentRegistry by this processor, so it must be
 * registered there before initialize or handleMessage can reach it. initialize gives the frame's
 * current TableView to the ClockInfo. handleMessage disposes the frame on a SentinelMessage, shows
 * a hidden frame for type number 1121, and passes every message except the sentinel on to the
 * ClockInfo.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.NativeMethods;

public class TableClient extends AbstractSignalProcessor
{

    private static final Log log = LogFactory.getLog(TableClient.class);
    public final ClockInfo stateHandler;
    /**
     * Five prototype items returned by getColumns: a SentinelMessage, then four anonymous
     * instances whose type id is 0, the last three of which also have empty writeTo and readFrom
     * methods.
     */
    public ItemSource[] prototypes;


    public TableClient(ValueHolder pref)
    {
        super(pref);
        prototypes = (new ItemSource[]{new SentinelMessage(), new MessageView()
        {
            @Override
            public String toString()
            {
                return "TableEvent.Prototype";
            }


            @Override
            public int getTypeId()
            {
                return 0;
            }
        }, new TableRequest2()
        {
            @Override
            public String toString()
            {
                return "TableRequest.Prototype";
            }


            @Override
            public int getTypeId()
            {
                return 0;
            }


            @Override
            public void writeTo(DataOutputStream dataoutputstream) throws IOException
            {
            }


            @Override
            public void readFrom(DataInputStream datainputstream) throws IOException
            {
            }

        }, new TableServerReply()
                       {
                           @Override
                           public String toString()
                           {
                               return "TableServerReply.Prototype";
                           }


                           @Override
                           public int getTypeId()
                           {
                               return 0;
                           }


                           @Override
                           public void writeTo(DataOutputStream dataoutputstream) throws IOException
                           {
                           }


                           @Override
                           public void readFrom(DataInputStream datainputstream) throws IOException
                           {
                           }
                       }, new Reply()
                {
                    @Override
                    public String toString()
                    {
                        return "Reply.Prototype";
                    }


                    @Override
                    public int getTypeId()
                    {
                        return 0;
                    }


                    @Override
                    public void writeTo(DataOutputStream dataoutputstream) throws IOException
                    {
                    }


                    @Override
                    public void readFrom(DataInputStream datainputstream) throws IOException
                    {
                    }
                }});
        // Built last and passed this, so the ClockInfo receives a processor whose prototypes
        // already exist.
        stateHandler = new ClockInfo(this, pref);
    }

    public ClockInfo getStateHandler()
    {
        return stateHandler;
    }

    public ItemSource[] getColumns()
    {
        // Hands out the field itself, so all callers share the same array.
        return prototypes;
    }

    public void initialize()
    {
        // Frames are looked up through getColumnCount, the id that ComponentRegistry uses for
        // processors.
        GameFrame frame = (GameFrame) ComponentRegistry.getComponent(this);
        if(frame == null)
        {
            log.error("Illegal call to initialize: no frame exists for the target.");
            return;
        }
        TableView panel = (TableView) frame.getCurrentComponent();
        if(panel == null)
        {
            log.error("Illegal call to initialize: no panel exists for the target.");
        }
        stateHandler.setView(panel);
    }

    public boolean isAtTable()
    {
        // True only when a view is set and its seat index is anything other than -1.
        return (stateHandler.getView() != null) && (stateHandler.getView().getSeatIndex() != -1);
    }

    @Override
    public boolean handleMessage(final SerializableMessage message)
    {
        // The sentinel closes the window and returns false without reaching stateHandler.
        if(message instanceof SentinelMessage)
        {
            log.debug("Received Close");
            final GameFrame frame = (GameFrame) ComponentRegistry.getComponent(this);
            if(frame != null)
            {
                // Swing work is queued with invokeLater so that it runs on the event dispatch
                // thread.
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        frame.dispose();
                    }
                });
            }
            return false;
        }
        // Messages of type number 1121 make a hidden frame visible again and bring it forward if
        // it lacks focus, and they still go on to stateHandler.
        if(message.getTypeNumber() == 1121)
        {
            log.debug("Received BlockEnd");

            final GameFrame frame = (GameFrame) ComponentRegistry.getComponent(this);
            if(frame == null)
            {
                log.error("There is no ClientFrame for this table.");
            }
            else if(!frame.isVisible())
            {
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        frame.setVisible(true);
                        if(!frame.hasFocus())
                            NativeMethods.bringToFront(frame);
                    }
                });
            }
        }
        // The caller gets whatever stateHandler returns.
        return stateHandler.handleMessage(message);
    }


    @Override
    public void onStateChanged(int i)
    {
    }
}
