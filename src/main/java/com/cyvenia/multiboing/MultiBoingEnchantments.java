/*
 * Holds resource keys for the Bleed Edge and Grim's Soul enchantments and maps an enchantment
 * level to its gameplay numbers. The keys are only names, so getLevel looks each one up in the
 * level's enchantment registry before reading the stack's level. It returns 0 when the registry
 * has no such entry. EnchantmentCombatHandler passes that level into the tier methods below.
 */
package com.cyvenia.multiboing;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public final class MultiBoingEnchantments {
    private MultiBoingEnchantments() {
    }

    public static final ResourceKey<Enchantment> BLEED_EDGE = key("bleed_edge");
    public static final ResourceKey<Enchantment> GRIMS_SOUL = key("grims_soul");

    private static ResourceKey<Enchantment> key(String path) {
        return ResourceKey.create(
                Registries.ENCHANTMENT,
                ResourceLocation.fromNamespaceAndPath(MultiBoingMod.MOD_ID, path)
        );
    }

    /** Reads the enchantment level from a stack at runtime via the level's registry. */
    public static int getLevel(Level level, ItemStack stack, ResourceKey<Enchantment> enchantment) {
        Registry<Enchantment> registry = level.registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        return registry.getHolder(enchantment)
                .map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, stack))
                .orElse(0);
    }

    /** Bleed Edge hit-cooldown multiplier (lower = faster cooldown). */
    public static float bleedEdgeCooldownMultiplier(int level) {
        // Level 3 or more returns 0.5 and level 2 returns 0.75; any lower level, including 0,
        // returns 1.0.
        if (level >= 3) return 0.5f;
        if (level >= 2) return 0.75f;
        return 1.0f;
    }

    /** Bleed Edge flat bonus damage per hit. */
    public static float bleedEdgeDamage(int level) {
        if (level >= 3) return 3.0f;
        if (level >= 2) return 2.0f;
        return 1.0f;
    }

    /** Grim's Soul instakill chance (still requires a netherite hoe). */
    public static float grimsSoulInstakillChance(int level) {
        // Levels below 1 are clamped to 1, so level 0 still yields 0.02, and every level of 3 or
        // more falls to the 0.04 default.
        return switch (Math.max(1, level)) {
            case 1 -> 0.02f;
            case 2 -> 0.03f;
            default -> 0.04f;
        };
    }
}
