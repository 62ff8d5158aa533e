package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen (Screen): its title, size and widgets. Clicks go to the widget
 * under the pointer, typing to the focused text field. Rendering paints the background and then
 * the widgets, as the game's screen does.
 */
public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected final class_327 field_22793 = new class_327();
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by the client when the screen opens and on every resize, as the game does. */
    void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children) {
            if (child.field_22764 && child.field_22763 && child.isMouseOver(mouseX, mouseY)) {
                focused = child;
                child.onClick();
                return true;
            }
        }

        return false;
    }

    /**
     * Always false here; the game's screen hands the scroll to the child under the pointer.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void charTyped(char ch) {
        if (focused instanceof class_342 field) {
            field.type(ch);
        }
    }

    public void backspace() {
        if (focused instanceof class_342 field) {
            field.backspace();
        }
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) {
            if (child.field_22764) {
                child.draw(context, field_22793);
            }
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
    }

    public boolean method_25421() {
        return true;
    }
}
