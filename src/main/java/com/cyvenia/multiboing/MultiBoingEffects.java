/*
 * Registers the mod's two mob effects on a deferred register that MultiBoingMod attaches to the
 * mod event bus: a neutral "tool_raised" effect and the harmful "bleeding" effect class from
 * BleedingHandler. The holders resolve only after that registration runs. The two accessors hand
 * them out as plain Holder values for effect checks and effect instances.
 */
package com.cyvenia.multiboing;

import com.cyvenia.multiboing.smash.BleedingHandler;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MultiBoingEffects {
    private MultiBoingEffects() {
    }

    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(
            Registries.MOB_EFFECT,
            MultiBoingMod.MOD_ID
    );

    public static final DeferredHolder<MobEffect, MobEffect> TOOL_RAISED = EFFECTS.register(
            "tool_raised",
            () -> new MultiBoingMobEffect(MobEffectCategory.NEUTRAL, 0x8B7355)
    );

    public static final DeferredHolder<MobEffect, MobEffect> BLEEDING = EFFECTS.register(
            "bleeding",
            BleedingHandler.BleedingEffect::new
    );

    public static Holder<MobEffect> toolRaised() {
        return TOOL_RAISED;
    }

    public static Holder<MobEffect> bleeding() {
        return BLEEDING;
    }

    /**
     * Adds no behavior; it only passes a category and tint color to MobEffect's constructor.
     */
    private static final class MultiBoingMobEffect extends MobEffect {

        private MultiBoingMobEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
