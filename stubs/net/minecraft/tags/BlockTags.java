// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = tag("logs");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> DIRT = tag("dirt");
    public static final TagKey<Block> SAPLINGS = tag("saplings");
    public static final TagKey<Block> REPLACEABLE_BY_TREES = tag("replaceable_by_trees");
    public static final TagKey<Block> COAL_ORES = tag("coal_ores");
    public static final TagKey<Block> COPPER_ORES = tag("copper_ores");
    public static final TagKey<Block> IRON_ORES = tag("iron_ores");
    public static final TagKey<Block> GOLD_ORES = tag("gold_ores");
    public static final TagKey<Block> DIAMOND_ORES = tag("diamond_ores");
    public static final TagKey<Block> EMERALD_ORES = tag("emerald_ores");
    public static final TagKey<Block> LAPIS_ORES = tag("lapis_ores");
    public static final TagKey<Block> REDSTONE_ORES = tag("redstone_ores");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = tag("mineable/pickaxe");
    public static final TagKey<Block> NEEDS_STONE_TOOL = tag("needs_stone_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = tag("needs_iron_tool");

    /**
     * Keys here carry only a location, while the game's TagKey also names its registry, which for
     * these is the block registry.
     */
    private static TagKey<Block> tag(String path) { return TagKey.create("minecraft", path); }
}
