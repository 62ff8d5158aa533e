package net.minecraft;

/**
 * Stand-in for the game's key binding (KeyBinding): counts the presses of its key that the client
 * passes on, and hands them out one at a time.
 */
public class class_304 {
    public final String translationKey;
    public final int code;
    private int presses;

    /**
     * Type and category are ignored here, unlike the game.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }

        presses--;
        return true;
    }
}
