// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public final class Blocks {
    public static final Block AIR = new Block(Block.Properties.of().noCollission());
    public static final Block DIRT = new Block(Block.Properties.of().strength(0.5F).tags(BlockTags.DIRT));
    public static final Block OAK_LOG = new Block(Block.Properties.of().strength(2.0F)
            .tags(BlockTags.LOGS).drops(() -> Items.OAK_LOG));
    public static final Block OAK_LEAVES = new Block(Block.Properties.of().strength(0.2F)
            .tags(BlockTags.LEAVES).drops(() -> Items.OAK_SAPLING, () -> Items.STICK));
    public static final Block OAK_SAPLING = new Block(Block.Properties.of().noCollission()
            .tags(BlockTags.SAPLINGS).drops(() -> Items.OAK_SAPLING));
    public static final Block IRON_ORE = new Block(Block.Properties.of().strength(3.0F).requiresCorrectToolForDrops()
            .tags(Tags.Blocks.ORES, BlockTags.IRON_ORES, BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.NEEDS_STONE_TOOL)
            .drops(() -> Items.RAW_IRON));
    public static final Block DIAMOND_ORE = new Block(Block.Properties.of().strength(3.0F).requiresCorrectToolForDrops()
            .tags(Tags.Blocks.ORES, BlockTags.DIAMOND_ORES, BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.NEEDS_IRON_TOOL)
            .drops(() -> Items.DIAMOND));
    /**
     * No drops are set, so this block yields nothing here, unlike Minecraft, where it drops
     * quartz.
     */
    public static final Block NETHER_QUARTZ_ORE = new Block(Block.Properties.of().strength(3.0F)
            .requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE));
    /**
     * No drops are set, so this block yields nothing here, unlike Minecraft, where it drops
     * itself.
     */
    public static final Block ANCIENT_DEBRIS = new Block(Block.Properties.of().strength(30.0F)
            .requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final Block COBWEB = new Block(Block.Properties.of().strength(4.0F).noCollission());
    public static final Block TRIPWIRE = new TripWireBlock(Block.Properties.of().noCollission());
    public static final Block TRIPWIRE_HOOK = new TripWireHookBlock(Block.Properties.of().noCollission());
    public static final Block SHORT_GRASS = new Block(Block.Properties.of().noCollission()
            .tags(BlockTags.REPLACEABLE_BY_TREES));
    public static final Block TALL_GRASS = new Block(Block.Properties.of().noCollission()
            .tags(BlockTags.REPLACEABLE_BY_TREES));
    public static final Block WHEAT = new CropBlock(Block.Properties.of().noCollission(),
            () -> Items.WHEAT_SEEDS, () -> Items.WHEAT);
    public static final Block CARROTS = new CropBlock(Block.Properties.of().noCollission(),
            () -> Items.CARROT, () -> Items.CARROT);
    public static final Block NETHER_WART = new NetherWartBlock(Block.Properties.of().noCollission());
}
