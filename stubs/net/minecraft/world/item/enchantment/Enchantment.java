// Stand-in for Minecraft's Enchantment; its definition stays in the data file it was read from.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
