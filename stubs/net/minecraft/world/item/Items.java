// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ItemAbilities;

public final class Items {
    public static final Item AIR = plain();
    public static final Item STICK = plain();
    public static final Item BONE_MEAL = plain();
    public static final Item WHEAT_SEEDS = plain();
    public static final Item WHEAT = plain();
    public static final Item CARROT = plain();
    public static final Item POTATO = plain();
    public static final Item NETHER_WART = plain();
    public static final Item TORCHFLOWER_SEEDS = plain();
    public static final Item PITCHER_POD = plain();
    public static final Item RAW_IRON = plain();
    public static final Item DIAMOND = plain();
    public static final Item OAK_LOG = new BlockItem(Blocks.OAK_LOG, new Item.Properties());
    public static final Item OAK_SAPLING = new BlockItem(Blocks.OAK_SAPLING, new Item.Properties().tags(ItemTags.SAPLINGS));
    public static final Item STONE_PICKAXE = pickaxe(Tiers.STONE);
    public static final Item IRON_PICKAXE = pickaxe(Tiers.IRON);
    public static final Item GOLDEN_PICKAXE = pickaxe(Tiers.GOLD);
    public static final Item NETHERITE_PICKAXE = pickaxe(Tiers.NETHERITE);
    /**
     * The axe, sword and hoes get no mineable tag, so isCorrectToolForDrops is false for them on
     * every block, where Minecraft's axes and hoes are correct for their mineable blocks.
     */
    public static final Item IRON_AXE = new TieredItem(Tiers.IRON, null,
            new Item.Properties().attackDamage(6.0F + Tiers.IRON.getAttackDamageBonus()).abilities(ItemAbilities.AXE_DIG));
    public static final Item IRON_SWORD = new TieredItem(Tiers.IRON, null,
            new Item.Properties().attackDamage(3.0F + Tiers.IRON.getAttackDamageBonus()).tags(ItemTags.SWORDS));
    public static final Item IRON_HOE = hoe(Tiers.IRON);
    public static final Item NETHERITE_HOE = hoe(Tiers.NETHERITE);

    private static Item plain() { return new Item(new Item.Properties()); }

    private static Item pickaxe(Tiers tier) {
        return new TieredItem(tier, BlockTags.MINEABLE_WITH_PICKAXE,
                new Item.Properties().attackDamage(1.0F + tier.getAttackDamageBonus()).abilities(ItemAbilities.PICKAXE_DIG));
    }

    private static Item hoe(Tiers tier) {
        return new TieredItem(tier, null, new Item.Properties().abilities(ItemAbilities.HOE_DIG));
    }
}
