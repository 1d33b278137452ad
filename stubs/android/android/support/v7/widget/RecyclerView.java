/*
 * Stand-in for the support library's android.support.v7.widget.RecyclerView (recyclerview-v7 is
 * not served): Material Dialogs 0.9.x names it, its Adapter and its LayoutManager in its API. They
 * are the AndroidX classes under the old names; the app shows no list dialog.
 */
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Unlike RecyclerView, there is no AttributeSet constructor, so layout XML cannot inflate this
     * class.
     */
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract static class Adapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder>
            extends androidx.recyclerview.widget.RecyclerView.Adapter<VH> {
    }

    public abstract static class LayoutManager extends androidx.recyclerview.widget.RecyclerView.LayoutManager {
    }
}
