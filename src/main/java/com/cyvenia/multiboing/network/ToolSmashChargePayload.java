/*
 * Defines the single client-to-server packet for tool smash charging, which carries one int opcode
 * encoded as a VarInt. The handler queues its work onto the main game thread with enqueueWork. It
 * then dispatches START, RELEASE or CANCEL to the matching ToolSmashHandler method for the sending
 * server player.
 */
package com.cyvenia.multiboing.network;

import com.cyvenia.multiboing.MultiBoingMod;
import com.cyvenia.multiboing.smash.ToolSmashHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Opcode-driven: one packet type handles START (0), RELEASE (1), CANCEL (2). */
public record ToolSmashChargePayload(int action) implements CustomPacketPayload {
    public static final int START = 0;
    public static final int RELEASE = 1;
    public static final int CANCEL = 2;

    public static final Type<ToolSmashChargePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(MultiBoingMod.MOD_ID, "tool_smash_charge"));

    /**
     * Only the action field is written and read, and the record constructor rebuilds the payload
     * from it.
     */
    public static final StreamCodec<ByteBuf, ToolSmashChargePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ToolSmashChargePayload::action,
            ToolSmashChargePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ToolSmashChargePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The sender is resolved inside the queued task, and a sender that is not a
            // ServerPlayer is ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;
            // An action other than 0, 1 or 2 matches no case, so the packet does nothing.
            switch (payload.action()) {
                case START   -> ToolSmashHandler.startCharge(player);
                case RELEASE -> ToolSmashHandler.releaseSmash(player);
                case CANCEL  -> ToolSmashHandler.cancelCharge(player);
            }
        });
    }
}
