package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type: the loader creates the class that the
 * manifest names and calls this once when the client starts.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
