// Stand-in for the support library's LinearLayoutManager: the vertical layout the RecyclerView stand-in always uses.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
