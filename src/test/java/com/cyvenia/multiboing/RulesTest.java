/*
 * Checks the mod's fixed rules: the per-level tables of two enchantments, reading an enchantment's
 * level from a stack, and how SmashToolType picks a type for an item.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cyvenia.multiboing.smash.SmashToolType;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ItemAbilities;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void enchantmentTablesFromLevelZeroToFour() {
        // Each array is indexed by enchantment level, 0 to 4.
        float[] cooldown = new float[5];
        float[] bonus = new float[5];
        float[] instakill = new float[5];
        for (int level = 0; level <= 4; level++) {
            cooldown[level] = MultiBoingEnchantments.bleedEdgeCooldownMultiplier(level);
            bonus[level] = MultiBoingEnchantments.bleedEdgeDamage(level);
            instakill[level] = MultiBoingEnchantments.grimsSoulInstakillChance(level);
        }
        // In all three tables level 0 gives the same value as 1, and level 4 the same as 3.
        assertArrayEquals(new float[] {1, 1, 0.75F, 0.5F, 0.5F}, cooldown);
        assertArrayEquals(new float[] {1, 1, 2, 3, 3}, bonus);
        assertArrayEquals(new float[] {0.02F, 0.02F, 0.03F, 0.04F, 0.04F}, instakill);
    }

    @Test
    void enchantmentLevelIsZeroWithoutTheEnchantment() {
        Level level = new Level(Level.OVERWORLD, false);
        // An iron sword with no enchantment must read as level 0.
        assertEquals(0, MultiBoingEnchantments.getLevel(level, new ItemStack(Items.IRON_SWORD), MultiBoingEnchantments.BLEED_EDGE));
    }

    @Test
    void firstMatchingToolTypeWins() {
        // This item has both axe and pickaxe abilities, and the test expects PICKAXE.
        Item pickaxeAxe = new Item(new Item.Properties().abilities(ItemAbilities.AXE_DIG, ItemAbilities.PICKAXE_DIG));
        Item swordHoe = new Item(new Item.Properties().abilities(ItemAbilities.HOE_DIG).tags(ItemTags.SWORDS));
        // The sword-tagged hoe gives SWORD, so the sword tag counts before the hoe ability.
        assertEquals(SmashToolType.PICKAXE, SmashToolType.from(new ItemStack(pickaxeAxe)));
        assertEquals(SmashToolType.SWORD, SmashToolType.from(new ItemStack(swordHoe)));
        assertEquals(SmashToolType.HOE, SmashToolType.from(new ItemStack(Items.IRON_HOE)));
        // An empty stack and a plain stick both give null.
        assertNull(SmashToolType.from(ItemStack.EMPTY));
        assertNull(SmashToolType.from(new ItemStack(Items.STICK)));
    }
}
