package net.minecraft;

import java.awt.Font;

/**
 * Stand-in for the game's text renderer (TextRenderer): the font that the stand-in draw context
 * draws with.
 */
public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
}
