/*
 * Checks mod startup from a client-side TestGame: both effect holders are bound, the charge
 * payload is registered at version 2, the common config file is written with its options, and a
 * charge started on the client reaches the server handler.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.multiboing.network.ToolSmashChargePayload;
import com.cyvenia.multiboing.smash.ToolSmashHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void clientLoadBindsEffectsRegistersPayloadAndConfigAndHandlersGetEvents() throws Exception {
        TestGame game = new TestGame();
        assertTrue(MultiBoingEffects.BLEEDING.isBound() && MultiBoingEffects.TOOL_RAISED.isBound());
        // The payload is looked up by its type id among the registrar's registrations.
        assertEquals("2", PayloadRegistrar.REGISTERED.get(ToolSmashChargePayload.TYPE.id()).version());
        // Reading the file also checks that loading wrote it.
        assertTrue(Files.readString(Path.of("config/multiboing-common.toml")).contains("naturalTreesOnly"));
        assertTrue(MultiBoingConfig.AXE_PLANT_SAPLINGS.get());

        // ToolSmashClient sees the client tick and its packet reaches ToolSmashHandler on the server.
        game.hand(Items.IRON_PICKAXE);
        game.hold(true, 2);
        assertTrue(ToolSmashHandler.isCharging(game.player));
    }
}
