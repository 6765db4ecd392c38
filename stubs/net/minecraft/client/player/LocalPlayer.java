// Stand-in for Minecraft's LocalPlayer: client and integrated server share one world, so it is this client's own ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends ServerPlayer {
    public LocalPlayer(MinecraftServer server, ServerLevel level) { super(server, level); }
}
