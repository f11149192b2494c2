// Stand-in for the game's DrawContext: draws into an ARGB image, blending each colour over it.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    // Fills the rectangle between the corners, given in either order; x2 and y2 are exclusive.
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // Draws the text with (x, y) its top-left; the shadow is a darker copy one pixel down and right.
    public void method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(renderer.font);
        int baseline = y + Math.round(renderer.font.getLineMetrics(text, renderer.renderContext).getAscent());
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
            graphics.drawString(text, x + 1, baseline + 1);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, baseline);
    }
}
