package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;

/**
 * Stand-in for Fabric Loader: finds every fabric.mod.json on the class path and starts each of its
 * client entrypoints, so that nothing but the manifest names a mod's classes.
 */
public final class ModLoader {
    public static void loadMods() throws Exception {
        Enumeration<URL> manifests = ModLoader.class.getClassLoader().getResources("fabric.mod.json");

        while (manifests.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(manifests.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");

                if (entrypoints == null || !entrypoints.has("client")) {
                    continue;
                }

                // Only class-name strings work; Fabric Loader also takes adapter objects and
                // member references.
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    Object mod = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    ((ClientModInitializer) mod).onInitializeClient();
                }
            }
        }
    }
}
