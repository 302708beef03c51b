/* Stand-in for the CoreProgress library (cn.edu.zafu.coreprogress, served by no registry): upload progress listener. */
package cn.edu.zafu.coreprogress.listener;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
