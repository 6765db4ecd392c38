// Stand-in for Minecraft's LocalPlayer. The client and the integrated server share one world here, so the
// local player extends ServerPlayer and is this client's own server player.
package net.minecraft.client.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends ServerPlayer {
    public LocalPlayer(MinecraftServer server, ServerLevel level) { super(server, level); }
}
