package net.minecraft;

/**
 * Stand-in for the game's text (Text): literal and empty texts, and the plain string that the
 * stand-in chat and screen titles print.
 */
public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    String getString();
}
