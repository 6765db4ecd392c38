// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = TagKey.create("minecraft", "swords");
    public static final TagKey<Item> SAPLINGS = TagKey.create("minecraft", "saplings");
}
