/*
 * Adds two enchantment effects to plain main-hand melee hits, both reacting to
 * LivingDamageEvent.Post on the server. A Bleed Edge sword applies a long bleeding effect and a
 * follow-up bonus hit, limited per player by a cooldown kept in a shared map from UUID to game
 * time. A Grim's Soul netherite hoe rolls a small chance to deal maximal damage and award an
 * advancement. Both handlers skip hits that ToolSmashCombat reports as smash damage frames.
 */
package com.cyvenia.multiboing.smash;

import com.cyvenia.cyvenia.smash.AdvancementHelper;
import com.cyvenia.cyvenia.smash.SmashChargeUtil;
import com.cyvenia.multiboing.MultiBoingEffects;
import com.cyvenia.multiboing.MultiBoingEnchantments;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public final class EnchantmentCombatHandler {
    private EnchantmentCombatHandler() {
    }

    /**
     * Game time of each player's last Bleed Edge trigger, keyed by UUID; each trigger overwrites
     * the entry.
     */
    private static final Map<UUID, Long> SWORD_HIT_COOLDOWN = new ConcurrentHashMap<>();
    /**
     * Set while the bonus hurt call runs, because that call raises another damage event from the
     * same player that would otherwise re-enter onSwordHit.
     */
    private static final ThreadLocal<Boolean> APPLYING_BONUS = ThreadLocal.withInitial(() -> false);
    /**
     * A quarter of Integer.MAX_VALUE, 536,870,911 ticks, so the bleeding lasts far beyond a normal
     * fight.
     */
    private static final int BLEED_DURATION = Integer.MAX_VALUE / 4;

    @SubscribeEvent
    public static void onSwordHit(LivingDamageEvent.Post event) {
        if (APPLYING_BONUS.get()) return;
        if (!(event.getSource().getDirectEntity() instanceof Player player)) return;
        if (ToolSmashCombat.isSmashDamageFrame(player)) return;
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (!(player.level() instanceof ServerLevel)) return;

        // The sword must be the main-hand item that dealt the hit.
        ItemStack sword = findTool(player, SmashToolType.SWORD);
        if (sword.isEmpty()) return;

        int bleedEdge = MultiBoingEnchantments.getLevel(player.level(), sword, MultiBoingEnchantments.BLEED_EDGE);
        if (bleedEdge <= 0) return;
        if (isOnSwordCooldown(player, sword, bleedEdge)) return;

        // The cooldown starts when the effect is applied and is keyed to this player, whichever
        // target was hit.
        SWORD_HIT_COOLDOWN.put(player.getUUID(), player.level().getGameTime());
        living.addEffect(new MobEffectInstance(MultiBoingEffects.bleeding(), BLEED_DURATION, 0, false, true, true));

        // Any level that passes the checks above gives 1.0 or more, so this branch always runs
        // here.
        float extra = MultiBoingEnchantments.bleedEdgeDamage(bleedEdge);
        if (extra > 0) {
            // The hit just landed, so its invulnerable time would swallow the bonus.
            living.invulnerableTime = 0;
            APPLYING_BONUS.set(true);
            try {
                living.hurt(player.damageSources().playerAttack(player), extra);
            } finally {
                APPLYING_BONUS.set(false);
            }
        }
    }

    @SubscribeEvent
    public static void onHoeHit(LivingDamageEvent.Post event) {
        if (!(event.getSource().getDirectEntity() instanceof Player player)) return;
        if (ToolSmashCombat.isSmashDamageFrame(player)) return;
        if (!(event.getEntity() instanceof LivingEntity living)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        ItemStack hoe = findTool(player, SmashToolType.HOE);
        if (hoe.isEmpty()) return;

        int grimsSoul = MultiBoingEnchantments.getLevel(level, hoe, MultiBoingEnchantments.GRIMS_SOUL);
        if (grimsSoul <= 0) return;
        // The enchantment alone is not enough: the hoe must also be a TieredItem of netherite
        // tier.
        if (!(hoe.getItem() instanceof TieredItem tiered) || tiered.getTier() != Tiers.NETHERITE) return;

        // nextFloat is in [0,1), so at level 1 the kill goes ahead on about 2 in 100 qualifying
        // hits.
        if (level.random.nextFloat() >= MultiBoingEnchantments.grimsSoulInstakillChance(grimsSoul)) return;

        living.hurt(player.damageSources().playerAttack(player), Float.MAX_VALUE);
        if (player instanceof ServerPlayer serverPlayer) {
            AdvancementHelper.awardMultiBoing(serverPlayer, "deaths_luck", "one_shot");
        }
    }

    /**
     * Only the main hand deals a plain hit, so an off-hand tool never counts.
     */
    private static ItemStack findTool(Player player, SmashToolType expected) {
        ItemStack main = player.getMainHandItem();
        if (SmashToolType.from(main) == expected) return main;
        return ItemStack.EMPTY;
    }

    private static boolean isOnSwordCooldown(Player player, ItemStack sword, int bleedEdgeLevel) {
        Long last = SWORD_HIT_COOLDOWN.get(player.getUUID());
        if (last == null) return false;
        // Example: last trigger at game time 100, cooldown 20 ticks, now 115; 115 - 100 = 15 < 20,
        // so the hit is still on cooldown.
        float mult = MultiBoingEnchantments.bleedEdgeCooldownMultiplier(bleedEdgeLevel);
        int cooldown = SmashChargeUtil.getCooldownTicks(sword, mult);
        return player.level().getGameTime() - last < cooldown;
    }
}
