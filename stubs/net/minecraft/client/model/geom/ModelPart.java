// Stand-in for Minecraft's ModelPart: a model part's rotation.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot;
    public float yRot;
    public float zRot;
}
