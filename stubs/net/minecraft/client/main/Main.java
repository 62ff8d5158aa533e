/*
 * Unlike the game's main, this opens no window and runs no game loop. It replays host events
 * against the single client, one line at a time, from standard input or from handle. Each line's
 * first word picks the event, and its other words give coordinates, counts, ids or a file. A
 * failing line prints "skipped" and the run goes on.
 */
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Stand-in for the game's client main: loads the mods through the stand-in loader, then plays the
 * game's part for host events read from standard input, one a line (listed in the README), and
 * prints what the game would show.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        // Cyrillic chat lines print readably whatever the platform's default charset is.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ModLoader.loadMods();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));

        for (String line; (line = in.readLine()) != null; ) {
            handle(line);
        }
    }

    /** Carries out one event; a line that is unknown or malformed is reported and skipped. */
    public static void handle(String line) {
        class_310 client = class_310.method_1551();
        String[] words = line.trim().split("\\s+");

        try {
            switch (words[0]) {
                case "join" -> client.field_1724 = new class_746();
                case "hold" -> player(client).mainHand = words.length == 1 ? class_1799.field_8037 : new class_1799(
                        class_7923.field_41178.getOrRegister(class_2960.of(words[1]), class_1792::new), number(words, 2, 1));
                case "key" -> client.pressKey(keyCode(words[1]));
                case "tick" -> {
                    for (int n = number(words, 1, 1); n > 0; n--) {
                        client.tick();
                    }
                }
                case "click" -> screen(client).method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                case "scroll" -> screen(client).method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                case "type" -> {
                    for (char ch : line.stripLeading().substring(5).toCharArray()) {
                        screen(client).charTyped(ch);
                    }
                }
                case "backspace" -> {
                    for (int n = number(words, 1, 1); n > 0; n--) {
                        screen(client).backspace();
                    }
                }
                case "size" -> client.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "screenshot" -> {
                    BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
                    screen(client).method_25394(new class_332(image), 0, 0, 0);
                    ImageIO.write(image, "png", new File(words[1]));
                }
                default -> throw new IllegalArgumentException("unknown event");
            }
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException | IOException e) {
            System.out.println("skipped: " + line + " (" + e.getMessage() + ")");
        }
    }

    private static int number(String[] words, int index, int absent) {
        return words.length > index ? Integer.parseInt(words[index]) : absent;
    }

    /** The GLFW code of a letter or digit key is its ASCII capital. */
    private static int keyCode(String key) {
        if (!key.matches("[A-Za-z0-9]")) {
            throw new IllegalArgumentException("not a letter or digit");
        }

        return Character.toUpperCase(key.charAt(0));
    }

    private static class_746 player(class_310 client) {
        if (client.field_1724 == null) {
            throw new IllegalStateException("no player");
        }

        return client.field_1724;
    }

    private static class_437 screen(class_310 client) {
        if (client.screen == null) {
            throw new IllegalStateException("no screen open");
        }

        return client.screen;
    }
}
