package com.cyvenia.cyvenia.smash;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;

/** Charge length, smash cooldown, gold-tool scaling and durability cost shared by the smash tools. */
public final class SmashChargeUtil {
    private static final int MIN_CHARGE_TICKS = 20;
    private static final int COOLDOWN_TICKS = 40;
    private static final float GOLD_SCALE = 1.5F;

    private static final ResourceLocation GOLD_ATTACK_SLOW_ID =
            ResourceLocation.fromNamespaceAndPath("cyvenia", "gold_attack_slow");
    /** Halves the final attack speed while a gold tool is charging. */
    private static final AttributeModifier GOLD_ATTACK_SLOW = new AttributeModifier(
            GOLD_ATTACK_SLOW_ID, -0.5D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

    /** Game time of each player's last smash that hit something. */
    private static final Map<UUID, Long> LAST_SMASH = new ConcurrentHashMap<>();

    private SmashChargeUtil() {
    }

    public static int getMinChargeTicks(ItemStack tool) {
        return MIN_CHARGE_TICKS;
    }

    public static int getCooldownTicks(ItemStack tool, float multiplier) {
        return Math.round(COOLDOWN_TICKS * multiplier);
    }

    public static void markSmashUsed(Player player) {
        LAST_SMASH.put(player.getUUID(), player.level().getGameTime());
    }

    public static boolean isOnCooldown(Player player, ItemStack tool) {
        Long last = LAST_SMASH.get(player.getUUID());
        return last != null && player.level().getGameTime() - last < getCooldownTicks(tool, 1.0F);
    }

    public static void clearCooldown(Player player) {
        LAST_SMASH.remove(player.getUUID());
    }

    public static boolean isGoldTool(ItemStack tool) {
        return tool.getItem() instanceof TieredItem tiered && tiered.getTier() == Tiers.GOLD;
    }

    public static float scaleForGold(ItemStack tool, float value) {
        return isGoldTool(tool) ? value * GOLD_SCALE : value;
    }

    public static int scaleForGold(ItemStack tool, int value) {
        return isGoldTool(tool) ? Math.round(value * GOLD_SCALE) : value;
    }

    public static void applyGoldAttackSlow(Player player) {
        AttributeInstance speed = player.getAttribute(Attributes.ATTACK_SPEED);
        // Runs every charge tick, so the modifier is added only once.
        if (speed != null && !speed.hasModifier(GOLD_ATTACK_SLOW_ID)) {
            speed.addTransientModifier(GOLD_ATTACK_SLOW);
        }
    }

    public static void clearGoldAttackSlow(Player player) {
        AttributeInstance speed = player.getAttribute(Attributes.ATTACK_SPEED);
        if (speed != null) {
            speed.removeModifier(GOLD_ATTACK_SLOW_ID);
        }
    }

    /** Falling and not yet landed, as for a vanilla critical hit. */
    public static boolean isCritSmash(Player player) {
        return player.fallDistance > 0.0F && !player.onGround();
    }

    /** A fall of more than 1.5 blocks. */
    public static boolean isDropAttack(Player player) {
        return player.fallDistance > 1.5F;
    }

    /** A crit and a drop attack each cost one more durability. */
    public static void hurtTool(Player player, ItemStack tool, InteractionHand hand, int amount, boolean crit,
                                boolean dropAttack) {
        int total = amount + (crit ? 1 : 0) + (dropAttack ? 1 : 0);
        tool.hurtAndBreak(total, player, LivingEntity.getSlotForHand(hand));
    }
}
