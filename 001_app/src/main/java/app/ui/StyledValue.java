/*
 * Wraps a grid value with optional color and bold settings. Each setter also raises a flag, so
 * renderers can tell an explicit choice from the default. setBold(false) forces a plain font,
 * while never calling setBold leaves the font alone.
 */
package app.ui;

import java.awt.Color;

/**
 *  Representation of a grid value with styling directives.
 */
public class StyledValue {

  private Object value;
  private Color color;
  private boolean colorSet = false;
  private boolean bold;
  private boolean boldSet = false;
  private boolean styleSet = false;
 
  public StyledValue(Object value) {
    this.value = value;
  }  


  /**
   *  Creates an instance with the specified color
   */
  public StyledValue(Object value, Color color) {
    // Going through setColor marks the color as set, even when the color passed in is null.
    this.value = value;
    setColor(color);
  }


  public boolean isBold() {
    return bold;
  }


  public Color getColor() {
    return color;
  }


  public Object getValue() {
    return value;
  } 


  public boolean isBoldSet() {
    return boldSet;
  }

 
  public boolean isColorSet() {
    return colorSet;
  }


  public void setBold(boolean bold) {
    this.bold = bold;
    boldSet = true;
  }


  public void setColor(Color color) {
    this.color = color;
    colorSet = true;
  }

}
