/* Stand-in for the yzq zxinglibrary (JitPack only) callback DecodeImgCallback under its shrunk name c.d:
   a(result) on success, a() on failure. */
package com.yzq.zxinglibrary.c;

import com.google.zxing.Result;

public interface d {
    void a(Result result);

    void a();
}
