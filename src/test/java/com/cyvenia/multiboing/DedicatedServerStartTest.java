/*
 * Tests that a dedicated-server game ignores the use key but still starts a charge from a START
 * packet.
 */
package com.cyvenia.multiboing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvenia.multiboing.network.ToolSmashChargePayload;
import com.cyvenia.multiboing.smash.ToolSmashHandler;

import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class DedicatedServerStartTest {
    @Test
    void serverLoadSkipsTheClientClassButHandlesPackets() {
        TestGame game = new TestGame(Dist.DEDICATED_SERVER);
        game.hand(Items.IRON_PICKAXE);
        // Holding the key for three ticks starts no charge, as no client-side handler acts on it.
        game.hold(true, 3);
        assertFalse(ToolSmashHandler.isCharging(game.player));

        // The START payload reaches the server handler directly, so one tick later the player is
        // charging.
        PacketDistributor.sendToServer(new ToolSmashChargePayload(ToolSmashChargePayload.START));
        game.tick(1);
        assertTrue(ToolSmashHandler.isCharging(game.player));
    }
}
