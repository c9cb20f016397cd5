/*
 * Runs as a task whose a_ calls f.a() first, then passes d_3 to f.access$4900.
 */
package com.igexin.push.core.task;

public final class f$28 extends com.igexin.push.a.d {
    final f holder;

    public f$28(f holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void a_() throws Exception {
        f.a();
        f.access$4900(d_3);
    }
}
