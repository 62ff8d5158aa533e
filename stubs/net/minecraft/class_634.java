package net.minecraft;

/**
 * Stand-in for the game's client network handler (ClientPlayNetworkHandler): a command goes to
 * standard output, just as it would go to the server, without its slash.
 */
public class class_634 {
    public void method_45730(String command) {
        System.out.println("[command] " + command);
    }
}
