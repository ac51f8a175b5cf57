/*
 * Immutable text tagged with a MessageStyle, a font and color read for the CUSTOM style, and a
 * NameFilter. The stream constructor reads a binary form, and write produces it: UTF text, then
 * one byte with the style code in its low seven bits and a filter flag in bit 7. The CUSTOM font
 * name, size, style and RGB color follow, then the filter when flagged.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StyledText {

    private final String text;
    private final MessageStyle context;
    private final Font font;
    private final Color color;
    private final NameFilter style;

    public StyledText(DataInputStream newIn) throws IOException {
        text     = newIn.readUTF();
        int b    = newIn.readUnsignedByte();
        // For example, byte 131 sets the flag (131 & 128) and gives style code 3 (131 & 127).
        boolean fs = (b & 128) != 0; // style follows
        context  = MessageStyle.fromCode(b & 127);

        if(context == MessageStyle.CUSTOM) {
            String fn = newIn.readUTF(); // fontName
            int    fs2 = newIn.readInt(); // fontSize
            int    st = newIn.readInt(); // fontStyle
            font  = new Font(fn, st, fs2);
            int rgb = newIn.readInt(); // color
            color = new Color(rgb);
        }
        else {
            font  = null;
            color = null;
        }

        if(fs) {
            style = new NameFilter(newIn);
        } else {
            // Without the flag, the filter defaults to NameFilter.ALL.
            style = NameFilter.ALL;
        }
    }

    public StyledText(String newText, MessageStyle newContext) {
        this(newText, newContext, null);
    }

    public StyledText(String newText, MessageStyle newContext, NameFilter style) {
        if (newText == null) {
            throw new NullPointerException("newText is null");
        }
        if (newContext == null) {
            throw new NullPointerException("newContext is null");
        }

        // A null filter becomes NameFilter.ALL; font and color are always null from this
        // constructor.
        this.style  = style != null ? style : NameFilter.ALL;
        text = newText;
        context = newContext;
        color = null;
        font = null;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if(!(o instanceof StyledText)) {
            return false;
        }

        StyledText msg = (StyledText) o;
        // Null fonts and colors compare equal only to null, matching the zero used for them in
        // hashCode.
        return text.equals(msg.text)
            && context == msg.context
            && style.equals(msg.style)
            && (font  == null ? msg.font  == null : font.equals(msg.font))
            && (color == null ? msg.color == null : color.equals(msg.color));
    }

    public MessageStyle getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public NameFilter getStyle() {
        return style;
    }

    public int hashCode() {
        int h = 17;
        h = 37 * h + text.hashCode();
        h = 37 * h + context.hashCode();
        h = 37 * h + (font  == null ? 0 : font.hashCode());
        h = 37 * h + (color == null ? 0 : color.hashCode());
        h = 37 * h + style.hashCode();
        return h;
    }

    public String toString() {
        return text + ":" + context;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(text);
        // The flag is set only for a non-empty filter, e.g. code 3 with a filter writes 131, and
        // the filter follows only then.
        int ctx = context.getCode() + (style.isEmpty() ? 0 : 128); // style flag in bit 7
        out.writeByte(ctx);

        if(context == MessageStyle.CUSTOM) {
            out.writeUTF(font.getFontName());
            out.writeInt(font.getSize());
            out.writeInt(font.getStyle());
            out.writeInt(color.getRGB());
        }

        if(!style.isEmpty()) {
            style.write(out);
        }
    }

}
