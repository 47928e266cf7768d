// Stand-in for org.solovyev.android.views:linear-layout-manager (served only for the pre-androidx RecyclerView): androidx's LinearLayoutManager already wraps its content.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
