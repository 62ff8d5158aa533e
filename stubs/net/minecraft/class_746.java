package net.minecraft;

/**
 * Stand-in for the game's client player (ClientPlayerEntity): what it holds in its main hand, its
 * chat, and the network handler that sends its commands.
 */
public class class_746 {
    public final class_634 field_3944 = new class_634();
    public class_1799 mainHand = class_1799.field_8037;

    public class_1799 method_6047() {
        return mainHand;
    }

    /**
     * Overlay is ignored; the game shows overlay messages above the hotbar instead of in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }
}
