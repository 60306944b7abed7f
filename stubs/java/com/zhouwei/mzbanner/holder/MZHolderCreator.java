// Stand-in for MZBannerView (com.zhouwei.mzbanner), written from this app's callers: makes a holder for each page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
