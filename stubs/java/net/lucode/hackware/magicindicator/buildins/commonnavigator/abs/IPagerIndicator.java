// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this app's callers: the mark under the current title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Positions of the titles, given again after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
