/*
 * Defines the harmful bleeding effect class. On each post-tick of a server-side living entity that
 * has the effect, it deals magic damage once every 20 ticks.
 */
package com.cyvenia.multiboing.smash;

import com.cyvenia.multiboing.MultiBoingEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class BleedingHandler {
    private BleedingHandler() {
    }

    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        if (entity.level().isClientSide()) return;
        if (!entity.hasEffect(MultiBoingEffects.bleeding())) return;
        // The modulo on tickCount limits damage to one pulse per second at 20 ticks per second.
        if (entity.tickCount % 20 != 0) return;

        // nextFloat is in [0,1), so each pulse deals from 1.0 up to, but not including, 2.0.
        float damage = 1.0f + entity.getRandom().nextFloat();
        entity.hurt(entity.damageSources().magic(), damage);
    }

    public static final class BleedingEffect extends MobEffect {
        public BleedingEffect() {
            super(MobEffectCategory.HARMFUL, 0x8B0000);
        }
    }
}
