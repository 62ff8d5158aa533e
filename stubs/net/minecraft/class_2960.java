package net.minecraft;

/**
 * Stand-in for the game's identifier (Identifier): "namespace:path", with the game's namespace
 * when none is given.
 */
public record class_2960(String namespace, String path) {
    /**
     * Any characters pass here, where the game's Identifier throws on invalid ones.
     */
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
