package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's mutable text (MutableText): its own string in its style, followed by the
 * texts appended to it.
 */
public class class_5250 implements class_2561 {
    final String text;
    class_2583 style = class_2583.field_24360;
    final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(text);

        for (class_2561 sibling : siblings) {
            string.append(sibling.getString());
        }

        return string.toString();
    }
}
