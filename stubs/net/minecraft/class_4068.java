// Stand-in for Minecraft's drawable (class_4068).
package net.minecraft;

@FunctionalInterface
public interface class_4068 {

    void method_25394(class_332 ctx, int mouseX, int mouseY, float delta);
}
