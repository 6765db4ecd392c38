// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<ResourceLocation, Registration<?>> REGISTERED = new ConcurrentHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }
    public PayloadRegistrar versioned(String version) { return new PayloadRegistrar(version); }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        // The version is stored but never compared with the other side's, unlike NeoForge.
        REGISTERED.put(type.id(), new Registration<>(version, codec, handler));
        return this;
    }

    public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super ByteBuf, T> codec,
                                                              IPayloadHandler<T> handler) {
    }
}
