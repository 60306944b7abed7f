/*
 * A single callback that hands an Android RecyclerView to whoever implements it.
 */
package com.pribetia.livecenter.network.interface4view;

import android.support.v7.widget.RecyclerView;

public interface IGenerateRecycleView {
	public void generateRecycleView(RecyclerView recyclerView);
}
