/*
 * A client screen for editing the item in the player's main hand: a name, up to six lore lines
 * with "&" formatting codes, a stack count, and eight attributes that are either on/off toggles or
 * integer values. On apply, the inputs are checked and turned into one /give command for that
 * item's registry ID, which is sent as a chat command and the screen is closed. Toggle and integer
 * values live in two maps keyed by attribute key, and selectedAttribute picks which one the shared
 * editor area edits. Because of that, saveCurrentAttributeEditorValue has to run before the
 * selection changes or the command is built, or the last typed value is lost. The right panel
 * lists the attributes with a search filter, and the mouse handlers, tick and render recompute
 * that filtered list and share one scroll offset.
 */
package me.valdanex.itemeditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

public class EditorScreen extends class_437 {
    /**
     * TOGGLE entries are stored as Booleans in toggleValues, and INTEGER entries as raw text in
     * intValues.
     */
    private enum AttributeType { TOGGLE, INTEGER }

    private static class AttributeEntry {
        final String key;
        final String label;
        final AttributeType type;

        AttributeEntry(String key, String label, AttributeType type) {
            this.key = key;
            this.label = label;
            this.type = type;
        }
    }

    /**
     * Widgets are rebuilt in method_25426, while the value maps below belong to the screen object
     * and survive a rebuild.
     */
    private class_342 nameField;
    private final List<class_342> loreFields = new ArrayList<>();
    private class_342 countField;
    private class_342 searchField;
    private class_342 attributeValueField;
    private class_4185 applyButton;
    private class_4185 attributeToggleButton;

    /**
     * The list is filled once in the constructor; its order is both the display order and the
     * order in which validateIntegerFields reports the first bad number.
     */
    private final List<AttributeEntry> allAttributes = new ArrayList<>();
    private final Map<String, Boolean> toggleValues = new HashMap<>();
    private final Map<String, String> intValues = new HashMap<>();
    private AttributeEntry selectedAttribute;

    /**
     * Index of the first filtered entry drawn in the list. It is clamped to 0..maxScroll on scroll
     * and lowered again each tick if the filter shrinks the list.
     */
    private int listScroll = 0;

    public EditorScreen() {
        super(class_2561.method_43470("Item Editor"));
        // This runs here rather than in method_25426, so the maps and the first selection exist
        // before any widget is built and are not reset when widgets are rebuilt.
        initAttributes();
    }

    private void initAttributes() {
        allAttributes.clear();

        allAttributes.add(new AttributeEntry("unbreakable", "Unbreakable", AttributeType.TOGGLE));
        allAttributes.add(new AttributeEntry("glint", "Glint Override", AttributeType.TOGGLE));
        allAttributes.add(new AttributeEntry("hide_tooltip", "Hide Tooltip", AttributeType.TOGGLE));
        allAttributes.add(new AttributeEntry("hide_additional_tooltip", "Hide Additional Tooltip", AttributeType.TOGGLE));

        allAttributes.add(new AttributeEntry("damage", "Damage", AttributeType.INTEGER));
        allAttributes.add(new AttributeEntry("custom_model_data", "Custom Model Data", AttributeType.INTEGER));
        allAttributes.add(new AttributeEntry("max_stack_size", "Max Stack Size", AttributeType.INTEGER));
        allAttributes.add(new AttributeEntry("max_damage", "Max Damage", AttributeType.INTEGER));

        // Each key gets a default in the map that matches its type: false for toggles and empty
        // text for integers. An empty integer value means that component is left out of the
        // command.
        for (AttributeEntry entry : allAttributes) {
            if (entry.type == AttributeType.TOGGLE) {
                toggleValues.put(entry.key, false);
            } else {
                intValues.put(entry.key, "");
            }
        }

        if (!allAttributes.isEmpty()) {
            // The first entry is "unbreakable", a toggle, so the editor area starts out showing
            // the toggle button.
            selectedAttribute = allAttributes.get(0);
        }
    }

    @Override
    protected void method_25426() {
        int leftPanelX = 24;
        int leftPanelY = 24;
        int rightPanelX = this.field_22789 - 310;
        int rightPanelY = 24;

        // Without this clear, running setup again would leave the old lore widgets in the list,
        // and buildGiveCommand would read them along with the new ones.
        loreFields.clear();

        nameField = new class_342(this.field_22793, leftPanelX + 12, leftPanelY + 32, 160, 18, class_2561.method_43470("Название"));
        nameField.method_1880(256);
        method_37063(nameField);

        // Six lore inputs spaced 20 pixels apart, starting 82 below the panel top. The first sits
        // at y 106 and the sixth at y 206, just above the count label at y 224.
        for (int i = 0; i < 6; i++) {
            class_342 loreField = new class_342(
                    this.field_22793,
                    leftPanelX + 12,
                    leftPanelY + 82 + i * 20,
                    210,
                    16,
                    class_2561.method_43470("Описание " + (i + 1))
            );
            loreField.method_1880(220);
            loreFields.add(loreField);
            method_37063(loreField);
        }

        countField = new class_342(this.field_22793, leftPanelX + 12, leftPanelY + 214, 48, 18, class_2561.method_43470("Кол-во"));
        // The 2 passed here fits the two digits of the 1 to 99 range that applyChanges enforces.
        countField.method_1880(2);
        countField.method_1852("1");
        method_37063(countField);

        searchField = new class_342(this.field_22793, rightPanelX + 12, rightPanelY + 26, 190, 18, class_2561.method_43470("Поиск"));
        searchField.method_1880(100);
        method_37063(searchField);

        // The value field and the toggle button below are placed at the same spot.
        // syncSelectedAttributeEditor keeps exactly one of them visible and active, depending on
        // the selected type.
        attributeValueField = new class_342(this.field_22793, rightPanelX + 12, this.field_22790 - 82, 120, 18, class_2561.method_43470("Значение"));
        attributeValueField.method_1880(32);
        method_37063(attributeValueField);

        attributeToggleButton = method_37063(
                class_4185.method_46430(class_2561.method_43470("Переключить"), button -> toggleSelectedAttribute())
                        .method_46434(rightPanelX + 12, this.field_22790 - 82, 120, 20)
                        .method_46431()
        );

        applyButton = method_37063(
                class_4185.method_46430(class_2561.method_43470("Применить"), button -> applyChanges())
                        .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 28, 100, 20)
                        .method_46431()
        );

        // This has to come after both editor widgets exist, because it writes their visibility
        // flags and text.
        syncSelectedAttributeEditor();
    }

    /**
     * It switches the editor to match selectedAttribute. For a toggle it shows the button with the
     * current on/off label. For an integer it shows the field and refills it from intValues, so a
     * value typed before switching away comes back.
     */
    private void syncSelectedAttributeEditor() {
        if (selectedAttribute == null) {
            attributeValueField.method_1852("");
            attributeValueField.field_22764 = false;
            attributeValueField.field_22763 = false;
            attributeToggleButton.field_22764 = false;
            attributeToggleButton.field_22763 = false;
            return;
        }

        if (selectedAttribute.type == AttributeType.TOGGLE) {
            attributeValueField.field_22764 = false;
            attributeValueField.field_22763 = false;
            attributeToggleButton.field_22764 = true;
            attributeToggleButton.field_22763 = true;
            attributeToggleButton.method_25355(getToggleButtonText());
        } else {
            attributeToggleButton.field_22764 = false;
            attributeToggleButton.field_22763 = false;
            attributeValueField.field_22764 = true;
            attributeValueField.field_22763 = true;
            attributeValueField.method_1852(intValues.getOrDefault(selectedAttribute.key, ""));
        }
    }

    /**
     * Callers must have a non-null selectedAttribute. Missing keys read as off.
     */
    private class_2561 getToggleButtonText() {
        boolean value = toggleValues.getOrDefault(selectedAttribute.key, false);
        return class_2561.method_43470(selectedAttribute.label + ": " + (value ? "ВКЛ" : "ВЫКЛ"));
    }

    private void toggleSelectedAttribute() {
        // The button is only visible for toggle entries. This guard also keeps a stray call from
        // flipping an integer entry or failing on a null selection.
        if (selectedAttribute == null || selectedAttribute.type != AttributeType.TOGGLE) {
            return;
        }

        boolean current = toggleValues.getOrDefault(selectedAttribute.key, false);
        // Toggles are written to the map right away, so unlike integer values they need no save
        // step before switching or applying.
        toggleValues.put(selectedAttribute.key, !current);
        attributeToggleButton.method_25355(getToggleButtonText());
    }

    /**
     * Copies the shared value field into intValues under the selected key. It is only needed for
     * INTEGER entries and runs before every selection change, on every tick, and at the start of
     * applyChanges.
     */
    private void saveCurrentAttributeEditorValue() {
        if (selectedAttribute == null) {
            return;
        }

        if (selectedAttribute.type == AttributeType.INTEGER) {
            intValues.put(selectedAttribute.key, attributeValueField.method_1882());
        }
    }

    /**
     * Matches the trimmed, lower-cased search text as a substring of either the label or the key.
     * For example, "max" keeps "Max Stack Size" and "Max Damage", and "glint" matches the "Glint
     * Override" entry through its key. An empty query keeps every entry in its original order.
     */
    private List<AttributeEntry> getFilteredAttributes() {
        String query = searchField.method_1882() == null ? "" : searchField.method_1882().trim().toLowerCase();
        List<AttributeEntry> filtered = new ArrayList<>();

        for (AttributeEntry entry : allAttributes) {
            if (query.isEmpty()
                    || entry.label.toLowerCase().contains(query)
                    || entry.key.toLowerCase().contains(query)) {
                filtered.add(entry);
            }
        }

        return filtered;
    }

    private void applyChanges() {
        // Saved first, so a number still only in the value field is included in validation and in
        // the command.
        saveCurrentAttributeEditorValue();

        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) {
            return;
        }

        class_1799 stack = client.field_1724.method_6047();

        if (stack.method_7960()) {
            client.field_1724.method_7353(
                    class_2561.method_43470("В руке нет предмета."),
                    false
            );
            return;
        }

        int count = parseCount();

        // parseCount returns -1 for empty or non-numeric text, so that case also fails here with
        // the same message.
        if (count < 1 || count > 99) {
            client.field_1724.method_7353(
                    class_2561.method_43470("Количество должно быть от 1 до 99."),
                    false
            );
            return;
        }

        if (!validateIntegerFields(client)) {
            return;
        }

        class_1792 item = stack.method_7909();
        class_2960 itemId = class_7923.field_41178.method_10221(item);

        if (itemId == null) {
            client.field_1724.method_7353(
                    class_2561.method_43470("Не удалось определить ID предмета."),
                    false
            );
            return;
        }

        String command = buildGiveCommand(itemId.toString(), count);

        // Over 25000 characters the command is not sent at all. Between 12001 and 25000 characters
        // the warning below is shown, but sending still goes ahead.
        if (command.length() > 25000) {
            client.field_1724.method_7353(
                    class_2561.method_43470("Предмет слишком тяжёлый: риск проблем с данными."),
                    false
            );
            return;
        }

        if (command.length() > 12000) {
            client.field_1724.method_7353(
                    class_2561.method_43470("Предупреждение: предмет уже довольно тяжёлый."),
                    false
            );
        }

        // The command is sent without its leading slash
        client.field_1724.field_3944.method_45730(command.substring(1));
        client.field_1724.method_7353(
                class_2561.method_43470("Команда отправлена."),
                false
        );

        // Passing null to method_1507 leaves this screen once the command is out.
        client.method_1507(null);
    }

    /**
     * Checks every INTEGER entry, not only the selected one. Blank values are skipped because
     * addIntComponentIfPresent leaves them out anyway. Anything Integer.parseInt rejects, such as
     * "1.5" or "2147483648", which is beyond int range, stops the apply with a message naming only
     * the first bad attribute. Negative numbers pass.
     */
    private boolean validateIntegerFields(class_310 client) {
        for (AttributeEntry entry : allAttributes) {
            if (entry.type != AttributeType.INTEGER) {
                continue;
            }

            String value = intValues.getOrDefault(entry.key, "").trim();

            if (value.isEmpty()) {
                continue;
            }

            try {
                Integer.parseInt(value);
            } catch (NumberFormatException e) {
                client.field_1724.method_7353(
                        class_2561.method_43470("Атрибут " + entry.label + " должен быть числом."),
                        false
                );
                return false;
            }
        }

        return true;
    }

    /**
     * Catches any exception, not just NumberFormatException, and turns every failure into -1,
     * which is below the accepted range.
     */
    private int parseCount() {
        try {
            return Integer.parseInt(countField.method_1882());
        } catch (Exception e) {
            return -1;
        }
    }

    private String buildGiveCommand(String itemId, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("/give @s ").append(itemId);

        List<String> components = new ArrayList<>();

        String rawName = nameField.method_1882();

        if (rawName != null && !rawName.isBlank()) {
            // The text is escaped in two layers: escapeJson inside toJsonText for the JSON string,
            // then escapeForSingleQuotedCommand for the single-quoted wrapper. For example, the
            // name a"b becomes a\"b in the JSON and then a\\"b in the command.
            components.add("custom_name='" + escapeForSingleQuotedCommand(toJsonText(rawName)) + "'");
        }

        List<String> loreJsonLines = new ArrayList<>();

        for (class_342 loreField : loreFields) {
            String text = loreField.method_1882();

            if (text != null && !text.isBlank()) {
                loreJsonLines.add("'" + escapeForSingleQuotedCommand(toJsonText(text)) + "'");
            }
        }

        if (!loreJsonLines.isEmpty()) {
            components.add("lore=[" + String.join(",", loreJsonLines) + "]");
        }

        // The toggle keys here must match the keys registered in initAttributes; a key with no map
        // entry reads as off.
        if (toggleValues.getOrDefault("unbreakable", false)) {
            components.add("unbreakable={}");
        }

        if (toggleValues.getOrDefault("glint", false)) {
            components.add("enchantment_glint_override=true");
        }

        if (toggleValues.getOrDefault("hide_tooltip", false)) {
            components.add("hide_tooltip={}");
        }

        if (toggleValues.getOrDefault("hide_additional_tooltip", false)) {
            components.add("hide_additional_tooltip={}");
        }

        addIntComponentIfPresent(components, "damage", "damage");
        addIntComponentIfPresent(components, "custom_model_data", "custom_model_data");
        addIntComponentIfPresent(components, "max_stack_size", "max_stack_size");
        addIntComponentIfPresent(components, "max_damage", "max_damage");

        if (!components.isEmpty()) {
            sb.append("[");
            sb.append(String.join(",", components));
            sb.append("]");
        }

        sb.append(" ").append(count);
        return sb.toString();
    }

    /**
     * The trimmed text goes into the command as written. It relies on validateIntegerFields having
     * already rejected anything that does not parse as an int.
     */
    private void addIntComponentIfPresent(List<String> components, String key, String componentName) {
        String value = intValues.getOrDefault(key, "").trim();

        if (!value.isEmpty()) {
            components.add(componentName + "=" + value);
        }
    }

    private String toJsonText(String input) {
        List<TextPart> parts = parseAmpersandParts(input);

        if (parts.isEmpty()) {
            return "{\"text\":\"\"}";
        }

        StringBuilder json = new StringBuilder();
        json.append("{");
        json.append("\"text\":\"\"");
        json.append(",\"extra\":[");

        for (int i = 0; i < parts.size(); i++) {
            TextPart part = parts.get(i);

            if (i > 0) {
                json.append(",");
            }

            json.append("{");
            json.append("\"text\":\"").append(escapeJson(part.text)).append("\"");

            if (part.color != null) {
                json.append(",\"color\":\"").append(part.color).append("\"");
            }

            if (part.bold) {
                json.append(",\"bold\":true");
            }

            if (part.italic) {
                json.append(",\"italic\":true");
            }

            if (part.underlined) {
                json.append(",\"underlined\":true");
            }

            if (part.strikethrough) {
                json.append(",\"strikethrough\":true");
            }

            if (part.obfuscated) {
                json.append(",\"obfuscated\":true");
            }

            json.append("}");
        }

        json.append("]}");
        return json.toString();
    }

    // Splits text on "&x" formatting codes into styled parts
    private List<TextPart> parseAmpersandParts(String input) {
        List<TextPart> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();

        // Style accumulates across codes: "&l&ohi" is bold and italic, and a later color code
        // leaves bold and the other flags as they were. Only "&r" clears everything.
        TextStyleState state = new TextStyleState();

        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);

            // A "&" as the last character has no code after it and falls through to the else
            // branch, so it is kept as plain text.
            if (ch == '&' && i + 1 < input.length()) {
                // Text gathered so far is closed off with the style in effect before this code, so
                // each part keeps the style it was typed under.
                if (!current.isEmpty()) {
                    parts.add(new TextPart(current.toString(), state.copy()));
                    current.setLength(0);
                }

                // Codes are matched without case, so "&C" and "&c" both give red. An unknown code
                // is kept as typed, so "&Z" stays "&Z".
                char code = Character.toLowerCase(input.charAt(i + 1));
                // Skips past the code character. The default branch below then reads it through
                // input.charAt(i), so "&&" stays "&&".
                i++;

                switch (code) {
                    case '0' -> state.color = "black";
                    case '1' -> state.color = "dark_blue";
                    case '2' -> state.color = "dark_green";
                    case '3' -> state.color = "dark_aqua";
                    case '4' -> state.color = "dark_red";
                    case '5' -> state.color = "dark_purple";
                    case '6' -> state.color = "gold";
                    case '7' -> state.color = "gray";
                    case '8' -> state.color = "dark_gray";
                    case '9' -> state.color = "blue";
                    case 'a' -> state.color = "green";
                    case 'b' -> state.color = "aqua";
                    case 'c' -> state.color = "red";
                    case 'd' -> state.color = "light_purple";
                    case 'e' -> state.color = "yellow";
                    case 'f' -> state.color = "white";

                    case 'k' -> state.obfuscated = true;
                    case 'l' -> state.bold = true;
                    case 'm' -> state.strikethrough = true;
                    case 'n' -> state.underlined = true;
                    case 'o' -> state.italic = true;
                    // Replaces the whole state object rather than clearing fields, which drops
                    // color and every flag at once.
                    case 'r' -> state = new TextStyleState();
                    default -> current.append('&').append(input.charAt(i));
                }
            } else {
                current.append(ch);
            }
        }

        // Adds the trailing text after the last code. Codes with no text after them produce no
        // part.
        if (!current.isEmpty()) {
            parts.add(new TextPart(current.toString(), state.copy()));
        }

        return parts;
    }

    /**
     * The mutable style that parseAmpersandParts updates as it reads codes. A null color means no
     * color key is written to the JSON.
     */
    private static class TextStyleState {
        String color = null;
        boolean bold = false;
        boolean italic = false;
        boolean underlined = false;
        boolean strikethrough = false;
        boolean obfuscated = false;

        /**
         * Field-by-field copy, so a part taken from this state is not changed by later codes.
         */
        TextStyleState copy() {
            TextStyleState copy = new TextStyleState();
            copy.color = this.color;
            copy.bold = this.bold;
            copy.italic = this.italic;
            copy.underlined = this.underlined;
            copy.strikethrough = this.strikethrough;
            copy.obfuscated = this.obfuscated;
            return copy;
        }
    }

    /**
     * One run of text with a fixed style, read by toJsonText to write one element of "extra".
     */
    private static class TextPart {
        String text;
        String color;
        boolean bold;
        boolean italic;
        boolean underlined;
        boolean strikethrough;
        boolean obfuscated;

        TextPart(String text, TextStyleState state) {
            this.text = text;
            this.color = state.color;
            this.bold = state.bold;
            this.italic = state.italic;
            this.underlined = state.underlined;
            this.strikethrough = state.strikethrough;
            this.obfuscated = state.obfuscated;
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * in front of a quote would be doubled too.
     */
    private String escapeJson(String s) {
        return s.replace("\\", "\\\\")
                .replace("\"", "\\\"");
    }

    /**
     * The same backslash-first order as escapeJson, here for the single quote that wraps the JSON
     * in the command.
     */
    private String escapeForSingleQuotedCommand(String s) {
        return s.replace("\\", "\\\\")
                .replace("'", "\\'");
    }

    /**
     * Draws a two-line key of the "&" codes, 10 pixels apart, with each sample drawn in its own
     * effect. The first line holds the sixteen color codes and the second holds the five format
     * codes plus an unstyled "&r".
     */
    private void drawFormattingHelp(class_332 context, class_327 tr, int x, int y) {
        class_5250 line1 = class_2561.method_43473()
                .method_10852(class_2561.method_43470("&0 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1074)))
                .method_10852(class_2561.method_43470("&1 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1058)))
                .method_10852(class_2561.method_43470("&2 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1077)))
                .method_10852(class_2561.method_43470("&3 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1062)))
                .method_10852(class_2561.method_43470("&4 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1079)))
                .method_10852(class_2561.method_43470("&5 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1064)))
                .method_10852(class_2561.method_43470("&6 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1065)))
                .method_10852(class_2561.method_43470("&7 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1080)))
                .method_10852(class_2561.method_43470("&8 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1063)))
                .method_10852(class_2561.method_43470("&9 ").method_10862(class_2583.field_24360.method_10977(class_124.field_1078)))
                .method_10852(class_2561.method_43470("&a ").method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
                .method_10852(class_2561.method_43470("&b ").method_10862(class_2583.field_24360.method_10977(class_124.field_1075)))
                .method_10852(class_2561.method_43470("&c ").method_10862(class_2583.field_24360.method_10977(class_124.field_1061)))
                .method_10852(class_2561.method_43470("&d ").method_10862(class_2583.field_24360.method_10977(class_124.field_1076)))
                .method_10852(class_2561.method_43470("&e ").method_10862(class_2583.field_24360.method_10977(class_124.field_1054)))
                .method_10852(class_2561.method_43470("&f ").method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));

        class_5250 line2 = class_2561.method_43473()
                .method_10852(class_2561.method_43470("&l ").method_10862(class_2583.field_24360.method_10982(true)))
                .method_10852(class_2561.method_43470("&o ").method_10862(class_2583.field_24360.method_10978(true)))
                .method_10852(class_2561.method_43470("&n ").method_10862(class_2583.field_24360.method_30938(true)))
                .method_10852(class_2561.method_43470("&m ").method_10862(class_2583.field_24360.method_36140(true)))
                .method_10852(class_2561.method_43470("&k ").method_10862(class_2583.field_24360.method_36141(true)))
                .method_10852(class_2561.method_43470("&r"));

        context.method_27535(tr, line1, x, y, 0xFFFFFF);
        context.method_27535(tr, line2, x, y + 10, 0xFFFFFF);
    }

    /**
     * Width minus 298 is the right panel's left edge (width minus 310) plus 12, which lines the
     * list up with the search field.
     */
    private int getListX() {
        return this.field_22789 - 298;
    }

    /**
     * 78 is the panel top (24) plus 54. That puts the list below the search field, which ends at y
     * 68.
     */
    private int getListY() {
        return 78;
    }

    private int getListW() {
        return 274;
    }

    private int getListH() {
        return this.field_22790 - 174;
    }

    /**
     * Rows are 18 pixels tall. For example, a height of 480 gives a list height of 306 and 17
     * visible rows, and the max(1, ...) keeps at least one row on very short windows.
     */
    private int getVisibleEntryCount() {
        return Math.max(1, getListH() / 18);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (isInsideList(mouseX, mouseY)) {
            List<AttributeEntry> filtered = getFilteredAttributes();
            // Maps the click to a row of the filtered list. For example, a click at y 118 gives
            // localY 40, so row 2, plus listScroll. Clicks below the last entry fall outside the
            // range check and pass to the superclass.
            int localY = (int) mouseY - getListY();
            int clickedIndex = (localY / 18) + listScroll;

            if (clickedIndex >= 0 && clickedIndex < filtered.size()) {
                // The old entry's typed value is saved before selectedAttribute changes, because
                // the sync call that follows overwrites the value field.
                saveCurrentAttributeEditorValue();
                selectedAttribute = filtered.get(clickedIndex);
                syncSelectedAttributeEditor();
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (isInsideList(mouseX, mouseY)) {
            List<AttributeEntry> filtered = getFilteredAttributes();
            // For example, 8 entries with 7 visible rows give a maxScroll of 1. With 17 visible
            // rows it is 0, and the wheel has no effect.
            int maxScroll = Math.max(0, filtered.size() - getVisibleEntryCount());

            if (verticalAmount < 0) {
                listScroll = Math.min(maxScroll, listScroll + 1);
            } else if (verticalAmount > 0) {
                listScroll = Math.max(0, listScroll - 1);
            }

            // Wheel events inside the list are consumed even when nothing scrolls, so the
            // superclass never sees them.
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private boolean isInsideList(double mouseX, double mouseY) {
        return mouseX >= getListX() && mouseX <= getListX() + getListW()
                && mouseY >= getListY() && mouseY <= getListY() + getListH();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Saving on every tick keeps intValues current with the value field even if no selection
        // change or apply happens.
        saveCurrentAttributeEditorValue();

        List<AttributeEntry> filtered = getFilteredAttributes();
        int maxScroll = Math.max(0, filtered.size() - getVisibleEntryCount());

        // Narrowing the search can leave listScroll beyond the shortened list. This pulls it back
        // so rendering still starts at a real entry.
        if (listScroll > maxScroll) {
            listScroll = maxScroll;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Called on super, so it reaches the superclass background and not this class's empty
        // override of method_25420.
        super.method_25420(context, mouseX, mouseY, delta);

        int leftPanelX = 24;
        int leftPanelY = 24;
        int leftPanelW = 250;
        // Both panels end 32 pixels above the bottom edge: 24 top offset plus this height equals
        // height minus 32.
        int leftPanelH = this.field_22790 - 56;

        int rightPanelX = this.field_22789 - 310;
        int rightPanelY = 24;
        int rightPanelW = 286;
        int rightPanelH = this.field_22790 - 56;

        context.method_49601(12, 12, this.field_22789 - 24, this.field_22790 - 24, 0xFF7A7A7A);

        context.method_49601(leftPanelX, leftPanelY, leftPanelW, leftPanelH, 0xFF555555);
        context.method_49601(rightPanelX, rightPanelY, rightPanelW, rightPanelH, 0xFF555555);

        context.method_27535(this.field_22793, this.field_22785, 20, 16, 0xFFFFFF);

        context.method_25303(this.field_22793, "Название", leftPanelX + 12, leftPanelY + 18, 0xFFFFFF);
        context.method_25303(this.field_22793, "Описание", leftPanelX + 12, leftPanelY + 66, 0xFFFFFF);
        context.method_25303(this.field_22793, "Кол-во", leftPanelX + 12, leftPanelY + 200, 0xFFFFFF);

        context.method_25303(this.field_22793, "Атрибуты", rightPanelX + 12, rightPanelY + 10, 0xFFFFFF);

        context.method_49601(getListX(), getListY(), getListW(), getListH(), 0xFF444444);

        List<AttributeEntry> filtered = getFilteredAttributes();
        int visibleCount = getVisibleEntryCount();

        for (int i = 0; i < visibleCount; i++) {
            // Rows are drawn from the filtered list offset by listScroll, the same indexing
            // method_25402 uses to turn a click into an entry.
            int realIndex = i + listScroll;
            if (realIndex >= filtered.size()) {
                break;
            }

            AttributeEntry entry = filtered.get(realIndex);
            int entryX = getListX() + 2;
            int entryY = getListY() + (i * 18) + 2;
            int entryW = getListW() - 4;
            int entryH = 16;

            // Selection is matched by key, so the highlight follows the entry as filtering changes
            // its position in the list.
            boolean selected = selectedAttribute != null && selectedAttribute.key.equals(entry.key);
            int bg = selected ? 0xFF3A5F8A : 0xFF202020;

            context.method_25294(entryX, entryY, entryX + entryW, entryY + entryH, bg);
            context.method_25303(this.field_22793, entry.label, entryX + 4, entryY + 4, 0xFFFFFF);
        }

        if (selectedAttribute != null) {
            // The selected label is drawn 26 pixels above the editor widgets at height minus 82.
            context.method_25303(this.field_22793, selectedAttribute.label, rightPanelX + 12, this.field_22790 - 108, 0xFFFFFF);
        }

        drawFormattingHelp(context, this.field_22793, leftPanelX + 12, this.field_22790 - 54);

        // The superclass draws last, so its widgets land on top of the panels and labels above.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The superclass render paints the background again before its widgets; the background is
     * already painted under the panels above, so that second call paints nothing.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Always returns false, with no condition and no state read.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
