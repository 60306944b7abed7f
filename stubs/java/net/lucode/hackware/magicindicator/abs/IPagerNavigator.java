// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's callers: what a MagicIndicator shows; it follows the ViewPager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
