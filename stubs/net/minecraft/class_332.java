package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the game's draw context (DrawContext), the plain renderer of the stand-in host: it
 * draws fills, borders and text on a java.awt image instead of the game's window.
 */
public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return draw(textRenderer, text, class_2583.field_24360, x, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        class_5250 part = (class_5250) text;
        x = draw(textRenderer, part.text, part.style, x, y, color);

        for (class_2561 sibling : part.siblings) {
            x = method_27535(textRenderer, sibling, x, y, color);
        }

        return x;
    }

    int width(class_327 textRenderer, String text) {
        return graphics.getFontMetrics(textRenderer.font).stringWidth(text);
    }

    /** Returns where the text ends, so that the next part of a text follows it. */
    private int draw(class_327 textRenderer, String text, class_2583 style, int x, int y, int color) {
        // As in the game, a colour with no alpha bits, such as the 0xFFFFFF the mod passes, is opaque.
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }

        graphics.setColor(new Color(style.color() == null ? color : 0xFF000000 | style.color().rgb, true));
        graphics.setFont(textRenderer.font.deriveFont((style.bold() ? Font.BOLD : 0) | (style.italic() ? Font.ITALIC : 0)));
        graphics.drawString(text, x, y + 8);
        int end = x + graphics.getFontMetrics().stringWidth(text);

        if (style.underlined()) {
            graphics.drawLine(x, y + 9, end, y + 9);
        }

        if (style.strikethrough()) {
            graphics.drawLine(x, y + 4, end, y + 4);
        }

        return end;
    }
}
