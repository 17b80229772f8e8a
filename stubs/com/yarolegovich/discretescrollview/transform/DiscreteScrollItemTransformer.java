// Stand-in for the DiscreteScrollView carousel library (no registry serves it): only what the app
// calls. Gets each item with its distance from the centre in item widths (0 = centred).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
