// Stand-in for NeoForge's RenderHandEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;

public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final PoseStack poseStack;
    private final float partialTick;

    /**
     * Lacks NeoForge's item, buffer and light getters and cancellation.
     */
    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, float partialTick) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public InteractionHand getHand() { return hand; }
    public PoseStack getPoseStack() { return poseStack; }
    public float getPartialTick() { return partialTick; }
}
