/*
 * Named text appearance (font, colour and priority) that can be built directly or read from and
 * written to a data stream. The stream form is name, font name, size, style, RGB int, then
 * priority as one byte. write emits fields in the same order the stream constructor reads them.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TextStyle {
    private static final Color defaultColor = Color.white;
    /**
     * Style 1 is Font.BOLD, so the default is 12-point bold dialog, used when the direct
     * constructor gets a null font; a null colour becomes white.
     */
    private static final Font defaultFont = new Font("dialog", 1, 12);
    private final String name;
    private final Font font;
    private final Color color;
    private final int priority;

    public TextStyle(DataInputStream dataInputStream) throws IOException {
        this.name = dataInputStream.readUTF();
        String fontName = dataInputStream.readUTF();
        int size = dataInputStream.readInt();
        int style = dataInputStream.readInt();
        this.font = new Font(fontName, style, size);
        this.color = new Color(dataInputStream.readInt());
        // Priority travels as one signed byte, so only -128 to 127 survive a round trip; for
        // example, 200 is read back as -56.
        this.priority = dataInputStream.readByte();
    }

    public TextStyle(String name, Font font, Color color, int priority) {
        this.name = name;
        this.font = font == null ? defaultFont : font;
        this.color = color == null ? defaultColor : color;
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public Color getColor() {
        return this.color;
    }

    public Font getFont() {
        return this.font;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }

    public void write(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(this.name);
        dataOutputStream.writeUTF(this.font.getFontName());
        dataOutputStream.writeInt(this.font.getSize());
        dataOutputStream.writeInt(this.font.getStyle());
        dataOutputStream.writeInt(this.color.getRGB());
        dataOutputStream.writeByte(this.priority);
    }
}
