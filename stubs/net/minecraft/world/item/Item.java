// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbility;

public class Item {
    final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        return properties.abilities.contains(ability);
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    // What this item adds to its holder's attack damage in the main hand.
    public float getAttackDamage() { return properties.attackDamage; }

    public static class Properties {
        int durability;
        float attackDamage;
        Set<ItemAbility> abilities = Set.of();
        Set<TagKey<Item>> tags = Set.of();

        /**
         * Only records the value; Minecraft's durability also limits the stack size to one.
         */
        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        public Properties attackDamage(float attackDamage) {
            this.attackDamage = attackDamage;
            return this;
        }

        public Properties abilities(ItemAbility... abilities) {
            this.abilities = Set.of(abilities);
            return this;
        }

        @SafeVarargs
        public final Properties tags(TagKey<Item>... tags) {
            this.tags = Set.of(tags);
            return this;
        }
    }
}
