/*
 * Client-only mod entry point that subscribes ToolSmashClient's static event handlers to the
 * NeoForge game event bus when constructed.
 */
package com.cyvenia.multiboing;

import com.cyvenia.multiboing.smash.ToolSmashClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = MultiBoingMod.MOD_ID, dist = Dist.CLIENT)
public class MultiBoingClient {

    public MultiBoingClient() {
        NeoForge.EVENT_BUS.register(ToolSmashClient.class);
    }
}
