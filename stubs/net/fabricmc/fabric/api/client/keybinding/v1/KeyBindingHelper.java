package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Stand-in for Fabric API's key binding helper: a registered binding is one that the client's
 * key presses reach.
 */
public final class KeyBindingHelper {
    /**
     * Duplicates are accepted here; Fabric API throws on a repeated translation key.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().keyBindings.add(binding);
        return binding;
    }
}
