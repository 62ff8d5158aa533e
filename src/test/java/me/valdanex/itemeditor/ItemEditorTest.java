/*
 * Output is captured once for the whole class: loadMods points System.out at printed before the
 * mod loads, and run empties printed before each batch of events, so every call returns only what
 * its own lines printed. The client is a single shared instance, so leaveWorld resets its screen,
 * player and size before every test, and edit builds each editor from scratch with a diamond sword
 * in hand. Assertions then compare the printed command, chat and screen lines, or the pixels of a
 * screenshot.
 */
package me.valdanex.itemeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the mod as the stand-in game joins it: the stand-in loader starts it from fabric.mod.json
 * once for the run, and each test plays host events through the stand-in client's main and reads
 * what they print.
 */
class ItemEditorTest {
    /**
     * These click points are editor controls at the default 854 by 480 window; at other sizes the
     * controls move, as the scroll and resize tests show.
     */
    private static final String TOGGLE_OR_VALUE = "click 560 402";
    private static final String COUNT = "click 40 242";
    private static final String APPLY = "click 380 455";
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final class_310 client = class_310.method_1551();
    /**
     * The load message is kept here because the loader runs only once and later calls to run reset
     * printed.
     */
    private static String loadOutput;

    @BeforeAll
    static void loadMods() throws Exception {
        // Autoflush is on, so each println is already in printed when the test reads it.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        ModLoader.loadMods();
        loadOutput = printed.toString(StandardCharsets.UTF_8);
    }

    @BeforeEach
    void leaveWorld() {
        // Closing the screen, dropping the player and restoring the size are all needed because
        // these live on the shared client and would otherwise carry over from the previous test.
        client.method_1507(null);
        client.field_1724 = null;
        client.resize(854, 480);
    }

    private static String run(String... lines) {
        printed.reset();

        for (String line : lines) {
            Main.handle(line);
        }

        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Opens a new editor with a diamond sword in hand, then plays the lines. */
    private static String edit(String... lines) {
        // The open screen is closed first because the client ignores key presses while any screen
        // is open, so K would never reach the binding; the output of this setup is discarded when
        // the next run resets printed.
        client.method_1507(null);
        run("join", "hold diamond_sword", "key K", "tick");
        return run(lines);
    }

    /**
     * Rows start at y 82 and sit 18 pixels apart in the list column at x 560; for example, row(2)
     * gives "click 560 118".
     */
    private static String row(int index) {
        return "click 560 " + (82 + 18 * index);
    }

    @Test
    void loadStartsTheClientEntrypointAndRegistersK() {
        assertTrue(loadOutput.contains("ITEM EDITOR MOD LOADED"));
        assertTrue(client.keyBindings.stream()
                .anyMatch(binding -> binding.translationKey.equals("key.itemeditor.open") && binding.code == GLFW.GLFW_KEY_K));
    }

    @Test
    void kOpensTheEditorAtTheNextTickOnlyInAWorld() {
        // Pressing K with no player, then ticking, joining and ticking again prints nothing, so a
        // press made outside a world must not open the editor later.
        assertEquals("", run("key K", "tick", "join", "tick"));
        assertEquals("", run("key K"));
        assertEquals("screen: Item Editor\n", run("tick"));
    }

    @Test
    void frameHighlightsTheSelectedRow(@TempDir Path dir) throws Exception {
        File file = dir.resolve("editor.png").toFile();
        edit(row(2), "screenshot " + file);
        BufferedImage image = ImageIO.read(file);

        // Just inside the top left corner of rows 0 to 2, clear of their labels.
        assertEquals(0xFF202020, image.getRGB(559, 81));
        assertEquals(0xFF202020, image.getRGB(559, 99));
        // Only row 2 was clicked, so only its corner has the highlight colour.
        assertEquals(0xFF3A5F8A, image.getRGB(559, 117));
        // The left panel's border, which a second background pass would paint over.
        assertEquals(0xFF555555, image.getRGB(24, 24));
    }

    @Test
    void searchByLabelOrKeyNarrowsTheListAndAClickPicksTheRow() {
        // Clicking 560 54 focuses the search field. The expected command shows that "TOOL" put
        // hide_additional_tooltip at row 1, and that after four backspaces clear it,
        // "custom_model" put custom_model_data at row 0, whose value 7 is typed after clicking the
        // value box.
        String out = edit("click 560 54", "type TOOL", row(1), TOGGLE_OR_VALUE,
                "click 560 54", "backspace 4", "type custom_model", row(0), TOGGLE_OR_VALUE, "type 7", APPLY);

        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[hide_additional_tooltip={},custom_model_data=7] 1\n"));
    }

    @Test
    void wheelScrollsAListThatDoesNotFitAndASearchPullsTheScrollBack() {
        // At a height of 200 the list shows one row, and the toggle or value and Apply move up.
        String out = edit("size 854 200", "scroll 560 80 -1", "scroll 560 80 -1", row(0), "click 560 122",
                "click 560 54", "type max", "tick", row(0), "click 560 122", "type 9", "click 380 175");

        // The expected hide_tooltip means two wheel steps down moved the one visible row there;
        // max_damage at row 0 after searching "max" means the search reset that scroll.
        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[hide_tooltip={},max_damage=9] 1\n"));
    }

    @Test
    void toggleFlipsAndIntegersStayWithTheirAttribute() {
        String out = edit(TOGGLE_OR_VALUE, TOGGLE_OR_VALUE, row(1), TOGGLE_OR_VALUE,
                row(4), TOGGLE_OR_VALUE, "type 5", row(7), "type 9", row(4), APPLY);

        // Trace: the first attribute is toggled twice and so is absent; row 1 toggled gives
        // enchantment_glint_override=true; damage keeps 5 and max_damage 9 even though row 4 is
        // selected again before Apply.
        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[enchantment_glint_override=true,damage=5,max_damage=9] 1\n"));
    }

    @Test
    void attributeValuesOutliveAResize() {
        // The resize rebuilds the screen's widgets, yet the command still carries unbreakable and
        // damage=3, with Apply now at 460 575.
        String out = edit(TOGGLE_OR_VALUE, row(4), TOGGLE_OR_VALUE, "type 3", "tick", "size 1000 600", "click 460 575");

        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[unbreakable={},damage=3] 1\n"));
    }

    @Test
    void applySendsTheGiveCommandAndClosesTheEditor() {
        // The lore line at 130 is left empty, so the command lists only "one" and "three". One
        // backspace clears the count's default 1 before 12 is typed.
        String out = edit("click 40 60", "type &cHi", "click 40 110", "type one", "click 40 150", "type three",
                row(1), TOGGLE_OR_VALUE, row(6), TOGGLE_OR_VALUE, "type 16", COUNT, "backspace", "type 12", APPLY);

        assertEquals("[command] give @s minecraft:diamond_sword[custom_name='{\"text\":\"\",\"extra\":[{\"text\":\"Hi\",\"color\":\"red\"}]}',"
                + "lore=['{\"text\":\"\",\"extra\":[{\"text\":\"one\"}]}','{\"text\":\"\",\"extra\":[{\"text\":\"three\"}]}'],"
                + "enchantment_glint_override=true,max_stack_size=16] 12\n"
                + "[chat] Команда отправлена.\nscreen: none\n", out);
        assertNull(client.screen);
    }

    @Test
    void ampersandCodesStyleWhatFollowsThem() {
        // "&c&l" alone gives a name with only an empty text. "&L" still sets bold and survives the
        // change to &9, and &r resets C to plain. In "AT&T Box&", neither &T nor the final & is a
        // code, so both stay literal but start a new part.
        String out = edit("click 40 60", "type &c&l", "click 40 110", "type &L&cA&9B&rC", "click 40 130", "type AT&T Box&", APPLY);

        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[custom_name='{\"text\":\"\"}',lore=["
                + "'{\"text\":\"\",\"extra\":[{\"text\":\"A\",\"color\":\"red\",\"bold\":true},{\"text\":\"B\",\"color\":\"blue\",\"bold\":true},{\"text\":\"C\"}]}',"
                + "'{\"text\":\"\",\"extra\":[{\"text\":\"AT\"},{\"text\":\"&T Box&\"}]}']] 1\n"));
    }

    @Test
    void quotesAndBackslashesAreEscapedForTheCommand() {
        String out = edit("click 40 60", "type Say \"hi\" \\ it's", APPLY);

        // The text is escaped twice. JSON turns a quote into \" and a backslash into \\, then the
        // single-quoted command argument doubles every backslash again and turns the apostrophe
        // into \'.
        assertTrue(out.startsWith("[command] give @s minecraft:diamond_sword[custom_name='{\"text\":\"\",\"extra\":[{\"text\":\"Say \\\\\"hi\\\\\" \\\\\\\\ it\\'s\"}]}'] 1\n"));
    }

    @Test
    void refusalsSendNothingAndKeepTheEditorOpen() {
        assertRefused("В руке нет предмета.", "hold", APPLY);
        // Backspace empties the count field, and the next case types 0, so both ends of the 1 to
        // 99 range are checked.
        assertRefused("Количество должно быть от 1 до 99.", COUNT, "backspace", APPLY);
        assertRefused("Количество должно быть от 1 до 99.", COUNT, "backspace", "type 0", APPLY);
        assertRefused("Атрибут Damage должен быть числом.", row(4), TOGGLE_OR_VALUE, "type 1.5", APPLY);
    }

    private static void assertRefused(String message, String... lines) {
        // Equality with the chat line alone proves no command was sent.
        assertEquals("[chat] " + message + "\n", edit(lines));
        assertNotNull(client.screen);
    }

    @Test
    void heavyCommandsAreWarnedOfAndVeryHeavyOnesRefused() {
        // Every part repeats the five format flags, so a full name and lore line run to thousands of characters.
        String name = "type &l&o&n&m&k" + "&kx".repeat(82);
        String lore = "type &l&o&n&m&k" + "&kx".repeat(70);

        String warned = edit("click 40 60", name, "click 40 110", lore, APPLY);
        assertTrue(warned.startsWith("[chat] Предупреждение: предмет уже довольно тяжёлый.\n[command] give @s "));
        assertTrue(warned.endsWith("[chat] Команда отправлена.\nscreen: none\n"));

        // Two more lore lines on top of the warned item push it over the refusal limit, and the
        // output shows no command at all.
        String refused = edit("click 40 60", name, "click 40 110", lore, "click 40 130", lore, "click 40 150", lore, APPLY);
        assertEquals("[chat] Предмет слишком тяжёлый: риск проблем с данными.\n", refused);
    }
}
