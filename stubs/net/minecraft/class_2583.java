/*
 * Copies a style with one field replaced. A null flag makes the with-methods here throw on
 * unboxing, whereas the game's Style takes null as unset.
 */
package net.minecraft;

/**
 * Stand-in for the game's text style (Style): a colour, or none, and the five format flags. Each
 * "with" method gives a changed copy.
 */
public record class_2583(class_124 color, boolean bold, boolean italic, boolean underlined,
                         boolean strikethrough, boolean obfuscated) {
    public static final class_2583 field_24360 = new class_2583(null, false, false, false, false, false);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_30938(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_36140(Boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_36141(Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }
}
