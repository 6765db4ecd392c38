// Stand-in for Minecraft's PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer {
    private final HumanoidModel<Player> model = new HumanoidModel<>();

    public HumanoidModel<Player> getModel() { return model; }

    // As the game does it: the held-item poses, RenderPlayerEvent.Pre, then the model's animation
    // setup; nothing is drawn.
    public void render(Player player, float partialTick) {
        model.rightArmPose = HumanoidModel.ArmPose.EMPTY;
        model.leftArmPose = HumanoidModel.ArmPose.EMPTY;
        NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick));
        model.setupAnim(player);
    }
}
