package app.ui;

import java.awt.Font;

/**
 * Component whose font is derived from a base font, scaled by a size mode
 * and an additional scale factor.
 * <p>
 * The size mode is set with <code>setSizeMode</code>, the scale factor with
 * <code>setScale</code>. Every setter applies the resulting font immediately.
 * </p>
 *
 */
public class ScaledFontComponent extends RepaintForwardingLabel
{
    /**
     * The original font, that is to be scaled by the current font size and current scale factor.
     *
     * @see #sizeMode
     * @see #scale
     */
    private Font p_Font = new Font( "dialog", Font.BOLD, 12 );

    /**
     * The multiplicator associated with this component's expected size.
     *
     * @see #p_Font
     */
    private ChipScale sizeMode = ChipScale.SMALL;

    /**
     * The scaling factor to be applied.
     *
     * @see #p_Font
     */
    private float scale = 1;

    /** Creates a new ScaledFontComponent. */
    public ScaledFontComponent()
    {
        // super() runs before the field initialisers. A setFont call made during it is replaced by
        // the default base font, and applyFont below then applies it.
        super();

        sizeMode = ChipScale.SMALL;

        applyFont();
    }

    /**
     * Sets the base font to be scaled.
     *
     * @param font  the base font
     */
    @Override
    public void setFont( Font font )
    {
        this.p_Font = font;

        applyFont();
    }

    /**
     * Sets the mode whose multiplier is applied to the <code>Font</code> size.
     *
     * @param sizeMode the new size mode
     */
    public void setSizeMode( ChipScale sizeMode )
    {
        this.sizeMode = sizeMode;

        applyFont();
    }

    /**
     * Sets the scale to be applied to the <code>Font</code> size.
     *
     * @param scale the new scale to apply
     */
    public void setScale( float scale )
    {
        this.scale = scale;

        applyFont();
    }

    /**
     * Applies the scale factor and mode to the base font and sets the resulting font.
     */
    private void applyFont()
    {
        if ( p_Font != null )
        {
            // base font size
            float size = p_Font.getSize2D();
            // apply the scale
            size *= scale;
            // apply the font mode
            size *= ( sizeMode != null ) ? sizeMode.multiplier : 1;
            // derive the font
            super.setFont( p_Font.deriveFont( size ) );
        }
        else
        {
            super.setFont( null );
        }
    }
}
