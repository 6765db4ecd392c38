// Stand-in for NeoForge's RenderPlayerEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class RenderPlayerEvent extends Event {
    private final Player player;
    private final PlayerRenderer renderer;
    private final float partialTick;

    protected RenderPlayerEvent(Player player, PlayerRenderer renderer, float partialTick) {
        this.player = player;
        this.renderer = renderer;
        this.partialTick = partialTick;
    }

    public Player getEntity() { return player; }
    public PlayerRenderer getRenderer() { return renderer; }
    public float getPartialTick() { return partialTick; }

    /**
     * Not cancellable here, unlike NeoForge's Pre, which can skip the player's rendering.
     */
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer, float partialTick) { super(player, renderer, partialTick); }
    }
}
