// Stand-in for Minecraft's AdvancementHolder.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Carries a set of criterion names, where the game's record carries an Advancement.
 */
public record AdvancementHolder(ResourceLocation id, Set<String> criteria) {
}
