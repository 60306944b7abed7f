/*
 * A ListView that asks for more data when the user stops scrolling at the bottom. onScroll records
 * the visible range on every scroll, and onScrollStateChanged checks it when the list comes to
 * rest. isLoading blocks further requests until the owner calls onLoadComplete.
 */
package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.pribetia.askquestions.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{

    private View footer;
    private int firstVisibleItem;
    private  int lastVisibleItem;
    private int totalItemCount;
    private int startY;
    private int scrollState;
    private boolean isRemark;
    //是否正在加载数据
    private boolean isLoading = false;
    public LoadMoreListView(Context context) {
        this(context,null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        footer = LayoutInflater.from(context).inflate(R.layout.asks_footer_layout,null);
        footer.setVisibility(GONE);
        this.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.scrollState = scrollState;
        //当lastVisibleItem等于totalItemCount并且当前状态处于闲置状态 开始加载数据
        if(lastVisibleItem ==totalItemCount &&scrollState == SCROLL_STATE_IDLE && loadMoreListener != null){
            if(!isLoading){
                // Set before the callback, so only one request is fired per load.
                isLoading =true;
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem+visibleItemCount;
        this.totalItemCount = totalItemCount;
        this.firstVisibleItem =firstVisibleItem;
    }

    int state ;

    private OnLoadMoreListener loadMoreListener;
    //加载完成之后改变状态
    public void onLoadComplete(){
        isLoading = false;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }
    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        this.loadMoreListener = listener;
    }
}
