package net.minecraft;

/**
 * Stand-in for the game's item stack (ItemStack): an item and a count, or the empty stack.
 */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * The game also counts a stack of air as empty; this stub does not.
     */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }
}
