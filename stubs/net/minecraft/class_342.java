/*
 * Holds a field's string, which typing grows only below the maximum. Unlike the game's widget,
 * method_1852 stores longer text without truncating it.
 */
package net.minecraft;

/**
 * Stand-in for the game's text field (TextFieldWidget): its text, which typing extends up to the
 * maximum length and Backspace shortens.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    void type(char ch) {
        if (text.length() < maxLength) {
            text += ch;
        }
    }

    void backspace() {
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
    }

    @Override
    void onClick() {
    }

    @Override
    void draw(class_332 context, class_327 textRenderer) {
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25303(textRenderer, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
