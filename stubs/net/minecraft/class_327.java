// Stand-in for the game's TextRenderer: a JDK font, measured without a screen.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.BOLD, 10);
    final FontRenderContext renderContext = new FontRenderContext(null, false, false);

    // Width of the string in pixels.
    public int method_1727(String text) {
        return (int) Math.ceil(font.getStringBounds(text, renderContext).getWidth());
    }
}
