package net.minecraft;

/**
 * Stand-in for the game's input utilities (InputUtil): only the kind of key that a key binding
 * names, here a keyboard key by its GLFW code.
 */
public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
