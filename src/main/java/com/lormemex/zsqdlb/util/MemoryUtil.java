/*
 * Memory figures in bytes. One is the VM heap limit. The other is total device memory, read as the
 * kilobyte value on the first line of /proc/meminfo and multiplied by 1024; an I/O failure yields
 * 0.
 */
package com.lormemex.zsqdlb.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class MemoryUtil {

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getTotalMemory() {
        long m = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String memoryLine = br.readLine();
            String[] kb = memoryLine.split("\\s+");
            m = Integer.valueOf(kb[1]).intValue();
            br.close();
        } catch (IOException e1) {
        }
        return m * 1024;
    }
}
