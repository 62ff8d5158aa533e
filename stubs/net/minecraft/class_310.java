package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for the game's client (MinecraftClient): the one instance, its player, its open screen
 * and window size, and the key bindings its key presses reach. The host drives it.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 screen;
    public int width = 854;
    public int height = 480;
    public final List<class_304> keyBindings = new ArrayList<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Null leaves no screen here; the game opens the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;

        if (screen != null) {
            screen.init(width, height);
        }

        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.getString()));
    }

    public void tick() {
        if (screen != null) {
            screen.method_25393();
        }

        ClientTickEvents.END_CLIENT_TICK.invoke(this);
    }

    /** As in the game, an open screen takes the keyboard, so key bindings don't see the press. */
    public void pressKey(int code) {
        if (screen != null) {
            return;
        }

        for (class_304 binding : keyBindings) {
            if (binding.code == code) {
                binding.press();
            }
        }
    }

    /** The game builds the open screen again at the new size, dropping its old widgets. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;

        if (screen != null) {
            screen.init(width, height);
        }
    }
}
