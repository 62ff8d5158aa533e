package net.minecraft;

/**
 * Stand-in for the game's clickable widget (ClickableWidget): the bounds, flags and message that
 * the text field and the button share.
 */
public abstract class class_339 {
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    final int x;
    final int y;
    final int width;
    final int height;
    class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick();

    abstract void draw(class_332 context, class_327 textRenderer);
}
