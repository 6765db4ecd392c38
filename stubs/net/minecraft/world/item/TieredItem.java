// Stand-in for Minecraft's tiered tools.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TieredItem extends Item {
    private final Tier tier;
    private final TagKey<Block> mineable;

    public TieredItem(Tier tier, TagKey<Block> mineable, Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
        this.mineable = mineable;
    }

    public Tier getTier() { return tier; }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // No needs_diamond_tool tag is checked, which Minecraft also enforces.
        int needed = state.is(BlockTags.NEEDS_IRON_TOOL) ? 2 : state.is(BlockTags.NEEDS_STONE_TOOL) ? 1 : 0;
        return mineable != null && state.is(mineable) && tier.getLevel() >= needed;
    }
}
