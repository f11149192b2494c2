// Stand-in for the game's HostileEntity: a zombie-sized mob, 0.6 wide and 1.95 tall.
package net.minecraft;

public class class_1588 extends class_1297 {
    public class_1588(double x, double y, double z) {
        super(x, y, z, 0.6f, 1.95f, 1.95f * 0.85f);
    }
}
