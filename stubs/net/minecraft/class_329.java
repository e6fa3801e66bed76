// Stand-in for Minecraft's HUD (class_329): prints each title and subtitle as a line.
package net.minecraft;

public class class_329 {

    public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {
    }

    public void method_34004(class_2561 title) {
        class_310.method_1551().print("title: " + title.getString());
    }

    public void method_34002(class_2561 subtitle) {
        class_310.method_1551().print("subtitle: " + subtitle.getString());
    }
}
