package com.lormemex.dftb.sousuo;

/**
 * 搜索过滤接口 - 定义搜索过滤行为
 */
public interface SearchFilter {
    String getKeyword();
    void setFilterIndex(int index);
}
