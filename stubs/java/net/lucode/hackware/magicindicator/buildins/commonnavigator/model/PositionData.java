// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where a title lies in the navigator, for the indicator (whole title, and its text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;

    public int centerX() {
        return (left + right) / 2;
    }
}
