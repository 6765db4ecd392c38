/*
 * Sorts an item stack into one of four smash tool kinds by ability or tag, returning null for
 * empty stacks and all other items. The checks run in order, so a stack that can dig as both
 * pickaxe and axe counts as PICKAXE.
 */
package com.cyvenia.multiboing.smash;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ItemAbilities;

public enum SmashToolType {
    PICKAXE,
    AXE,
    SWORD,
    HOE;

    public static SmashToolType from(ItemStack stack) {
        if (stack.isEmpty()) return null;
        if (stack.canPerformAction(ItemAbilities.PICKAXE_DIG)) return PICKAXE;
        if (stack.canPerformAction(ItemAbilities.AXE_DIG)) return AXE;
        if (stack.is(ItemTags.SWORDS)) return SWORD;
        if (stack.canPerformAction(ItemAbilities.HOE_DIG)) return HOE;
        return null;
    }

    public static boolean isSmashTool(ItemStack stack) {
        return from(stack) != null;
    }
}
