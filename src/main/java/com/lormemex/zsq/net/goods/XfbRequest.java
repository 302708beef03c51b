package com.lormemex.zsq.net.goods;

/**
 * Request class named by ProductListAdapter2's field xfbRequest. Nothing in this part of the code
 * creates it or calls it, so it carries no members.
 */
public class XfbRequest {
}
