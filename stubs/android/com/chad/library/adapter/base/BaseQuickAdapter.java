/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not
 * served here; holds only what the app calls.
 *
 * Rows, in order: one header row (all header views stacked in a vertical LinearLayout), the data
 * rows (inflated from the layout id, bound through convert), one footer row (all footer views
 * stacked) and the load-more row. When there is no data and an empty view is set, the empty view
 * is the only row. Only K = BaseViewHolder is supported (the app uses nothing else).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // View types of the rows the adapter adds itself; data rows use 0 or the item's own type.
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000333;
    private static final int TYPE_LOAD_MORE = 0x10000444;

    // Load-more states. READY: the listener is called when the load-more row is bound (shown).
    private static final int LOAD_READY = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_READY;
    /** Bumped whenever load-more is switched on or off; see disableLoadMoreIfNotFullPage. */
    private int mLoadMoreSwitches;

    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // The list is copied, unlike the library, which keeps the caller's list, so the caller's
        // later changes do not show here.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** Replaces the data (null means none) and makes load-more ready again if it has a listener. */
    public void setNewData(List<T> data) {
        // This is copied as well, so only getData() reaches the list the adapter shows.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreSwitches++;
        }
        mLoadMoreState = LOAD_READY;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) {
            // Every row is refreshed, unlike the library, which notifies only the inserted range.
            mData.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /** The adapter's own list; changes to it show after the next notify. */
    public List<T> getData() {
        return mData;
    }

    /** The data item at {@code position} (counted among the data items only), or null. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newStackRow(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newStackRow(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** Shown, alone, whenever there is no data. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(viewGroup.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, mEmptyLayout, true);
        notifyDataSetChanged();
    }

    /** 1 while the header row is shown, else 0: the adapter position of data item i is i + this. */
    public int getHeaderLayoutCount() {
        return !isEmptyShown() && mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterRowCount() {
        return !isEmptyShown() && mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    /** Switches load-more on; the listener is called when the load-more row after the data is shown. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreSwitches++;
        mLoadMoreState = LOAD_READY;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreSwitches++;
        if (mLoadMoreEnable != enable) {
            mLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** The pending load is done; the next time the load-more row is shown it loads again. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_READY;
        notifyDataSetChanged();
    }

    /** No more pages: the load-more row says so and never calls the listener again. */
    public void loadMoreEnd() {
        mLoadMoreState = LOAD_END;
        notifyDataSetChanged();
    }

    /** The load failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        mLoadMoreState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /**
     * Switches load-more off now, and back on once the rows have been laid out if they do not all
     * fit in the RecyclerView; a setEnableLoadMore or setNewData call made in between wins.
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (mLoadMoreListener == null || recyclerView == null) {
            return;
        }
        final int switches = mLoadMoreSwitches;
        recyclerView.post(new Runnable() {
            private int mTries;

            @Override
            public void run() {
                if (switches != mLoadMoreSwitches) {
                    return;
                }
                if (recyclerView.isLayoutRequested() && mTries++ < 20) {
                    recyclerView.postDelayed(this, 16);
                    return;
                }
                if (!allRowsFullyVisible(recyclerView)) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private boolean allRowsFullyVisible(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager.findFirstCompletelyVisibleItemPosition() <= 0
                && manager.findLastCompletelyVisibleItemPosition() == getItemCount() - 1;
    }

    private int getLoadMoreRowCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    // ---- child clicks ----

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (mOnItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    // ---- hooks for BaseMultiItemQuickAdapter ----

    int getDataViewType(int dataPosition) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterRowCount() + getLoadMoreRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        int headerRows = getHeaderLayoutCount();
        if (position < headerRows) {
            return TYPE_HEADER;
        }
        int index = position - headerRows;
        if (index < mData.size()) {
            return getDataViewType(index);
        }
        return index - mData.size() < getFooterRowCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            view = detached(mHeaderLayout);
        } else if (viewType == TYPE_FOOTER) {
            view = detached(mFooterLayout);
        } else if (viewType == TYPE_EMPTY) {
            view = detached(mEmptyLayout);
        } else if (viewType == TYPE_LOAD_MORE) {
            view = newLoadMoreRow(parent.getContext());
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.mAdapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE) {
            bindLoadMoreRow(holder);
        } else if (viewType != TYPE_HEADER && viewType != TYPE_FOOTER && viewType != TYPE_EMPTY) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /** The header, footer and empty rows reuse one view each; a new holder takes it over. */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static LinearLayout newStackRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** A centred spinner (child 0) and text (child 1); a tap retries after a failure. */
    private View newLoadMoreRow(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        row.addView(text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreState == LOAD_FAIL && mLoadMoreListener != null) {
                    mLoadMoreState = LOAD_LOADING;
                    notifyDataSetChanged();
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
        return row;
    }

    private void bindLoadMoreRow(K holder) {
        if (mLoadMoreState == LOAD_READY) {
            // The row is being shown: start loading. The listener runs after this layout pass.
            mLoadMoreState = LOAD_LOADING;
            View poster = mRecyclerView != null ? mRecyclerView : holder.itemView;
            poster.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreState != LOAD_LOADING) {
                        return; // new data came in meanwhile
                    }
                    if (mLoadMoreEnable && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMoreRequested();
                    } else {
                        mLoadMoreState = LOAD_READY; // switched off before it started
                    }
                }
            });
        }
        ViewGroup row = (ViewGroup) holder.itemView;
        row.getChildAt(0).setVisibility(mLoadMoreState == LOAD_LOADING ? View.VISIBLE : View.GONE);
        TextView text = (TextView) row.getChildAt(1);
        if (mLoadMoreState == LOAD_FAIL) {
            text.setText("加载失败，点击重试");
        } else if (mLoadMoreState == LOAD_END) {
            text.setText("没有更多数据了");
        } else {
            text.setText("正在加载...");
        }
    }
}
