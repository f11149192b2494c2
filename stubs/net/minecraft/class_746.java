// Stand-in for the game's ClientPlayerEntity: 0.6 wide, 1.8 tall, eyes 1.62 above the feet.
package net.minecraft;

public class class_746 extends class_1297 {
    public class_746(double x, double y, double z) {
        super(x, y, z, 0.6f, 1.8f, 1.62f);
    }
}
