package app.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class HandHistoryWriter$1 extends PrintStream
{
    public String path;

    public File file;

    /** Constructor */
    public HandHistoryWriter$1(
            final HandHistoryWriter writer, final String path )
            throws IOException
    {
        super( new BufferedOutputStream( new FileOutputStream( path, true ) ) );
        this.writer = writer;
        this.path = path;
        this.file = new File( path );
    }

    public final HandHistoryWriter writer;
}
