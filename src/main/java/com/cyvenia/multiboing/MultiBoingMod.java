/*
 * Common mod entry point. The constructor registers the effect deferred register on the mod bus
 * and registers the COMMON config spec. It then adds a mod-bus listener that sets up the charge
 * payload and subscribes the four static smash and enchantment handler classes to the NeoForge
 * game bus. All of this runs during mod construction, before registries and network payloads are
 * set up, so the effect register and payload listener are attached in time.
 */
package com.cyvenia.multiboing;

import com.cyvenia.multiboing.network.ToolSmashChargePayload;
import com.cyvenia.multiboing.smash.BleedingHandler;
import com.cyvenia.multiboing.smash.EnchantmentCombatHandler;
import com.cyvenia.multiboing.smash.PlacedLogTracker;
import com.cyvenia.multiboing.smash.ToolSmashHandler;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(MultiBoingMod.MOD_ID)
public class MultiBoingMod {
    public static final String MOD_ID = "multiboing";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MultiBoingMod(IEventBus modEventBus, ModContainer modContainer) {
        MultiBoingEffects.EFFECTS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, MultiBoingConfig.SPEC);

        modEventBus.addListener(this::registerPayloads);

        NeoForge.EVENT_BUS.register(ToolSmashHandler.class);
        NeoForge.EVENT_BUS.register(PlacedLogTracker.class);
        NeoForge.EVENT_BUS.register(BleedingHandler.class);
        NeoForge.EVENT_BUS.register(EnchantmentCombatHandler.class);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Payloads are registered under version "2"; a client and a server that register different
        // versions for this mod's namespace cannot exchange them.
        PayloadRegistrar registrar = event.registrar(MOD_ID).versioned("2");
        registrar.playToServer(ToolSmashChargePayload.TYPE, ToolSmashChargePayload.STREAM_CODEC,
                (payload, context) -> ToolSmashChargePayload.handle(payload, context));
    }
}
