// Stand-in for NeoForge's PacketDistributor: round-trips a payload through its codec to its handler on the server.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    // With no local player there is no connection, and sending fails as it does in the game.
    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().player;
        if (player == null) throw new NullPointerException("No connection to the server");
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        deliver(registration, payload, new IPayloadContext() {
            @Override
            public Player player() { return player; }

            @Override
            public void enqueueWork(Runnable task) { player.server.execute(task); }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registration<T> registration,
                                                                CustomPacketPayload payload, IPayloadContext context) {
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, (T) payload);
        // The handler runs at once on the calling thread with a decoded copy, not over a
        // connection as in NeoForge.
        registration.handler().handle(registration.codec().decode(buffer), context);
    }
}
