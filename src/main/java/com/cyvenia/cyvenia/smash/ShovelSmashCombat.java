/*
 * Maps a tool's vanilla tier to a small whole-number bonus.
 */
package com.cyvenia.cyvenia.smash;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;

public final class ShovelSmashCombat {
    private ShovelSmashCombat() {
    }

    /** 0 for wood, gold and untiered items, then 1 stone, 2 iron, 3 diamond, 4 netherite. */
    public static int getTierBonus(ItemStack stack) {
        // Items that are not tiered, or whose tier is not one of the vanilla Tiers constants, get
        // the 0 bonus.
        if (!(stack.getItem() instanceof TieredItem tiered) || !(tiered.getTier() instanceof Tiers tier)) {
            return 0;
        }
        // The switch lists every Tiers constant, so no default is needed; an iron tool, for
        // example, gives 2.
        return switch (tier) {
            case STONE -> 1;
            case IRON -> 2;
            case DIAMOND -> 3;
            case NETHERITE -> 4;
            case WOOD, GOLD -> 0;
        };
    }
}
