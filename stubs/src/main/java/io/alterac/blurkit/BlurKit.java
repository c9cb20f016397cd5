// Stand-in for BlurKit (io.alterac.blurkit): blurring is not reproduced, so setting it up has nothing to do.
package io.alterac.blurkit;

import android.content.Context;

public class BlurKit {

    public static void init(Context context) {
    }
}
