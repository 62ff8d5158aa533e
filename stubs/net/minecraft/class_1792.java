package net.minecraft;

/**
 * Stand-in for the game's item (Item): an item is known by its id in class_7923.field_41178.
 */
public class class_1792 {
}
