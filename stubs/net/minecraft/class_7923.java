package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for the game's registries (Registries): the item registry alone, which the host fills
 * as items are first held.
 */
public final class class_7923 {
    public static final Registry<class_1792> field_41178 = new Registry<>();

    public static final class Registry<T> {
        private final Map<class_2960, T> byId = new HashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();

        /**
         * Unregistered items give null here, not the game's air id.
         */
        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        public T getOrRegister(class_2960 id, Supplier<T> create) {
            return byId.computeIfAbsent(id, key -> {
                T value = create.get();
                ids.put(value, key);
                return value;
            });
        }
    }
}
