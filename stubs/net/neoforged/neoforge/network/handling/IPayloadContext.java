// Stand-in for NeoForge's IPayloadContext.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Void here, unlike NeoForge's CompletableFuture.
     */
    void enqueueWork(Runnable task);
}
