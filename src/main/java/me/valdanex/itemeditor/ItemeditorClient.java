/*
 * Registers a K-key binding at client start-up and, at the end of every client tick, opens a new
 * EditorScreen for each press the binding reports while client.field_1724 is non-null.
 */
package me.valdanex.itemeditor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ItemeditorClient implements ClientModInitializer {
    private static class_304 openKey;

    @Override
    public void onInitializeClient() {
        System.out.println("ITEM EDITOR MOD LOADED");

        openKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.itemeditor.open",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_K,
                        "category.itemeditor"
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop re-checks method_1436 until it returns false, so presses reported within
            // one tick are all handled; continue skips opening the screen but still re-checks for
            // presses.
            while (openKey.method_1436()) {
                if (client.field_1724 == null) continue;
                client.method_1507(new EditorScreen());
            }
        });
    }
}
