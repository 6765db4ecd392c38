// Stand-in for Minecraft's PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.player.Player;

public class PlayerRenderer {
    private final HumanoidModel<Player> model = new HumanoidModel<>();

    public HumanoidModel<Player> getModel() { return model; }
}
