/*
 * Mutable holder for one grid item's display fields. Every field except title starts non-null.
 */
package com.lormemex.zsq.net.category.grid;

public class ProductInfo {
    /**
     * The only field with no initializer, so it is null until it is set.
     */
    public String title;
    public String brand = "";
    public String currencySign = "#";
    public int count = 0;
    public String iconUrl = "";
    public int status = 0;
    public int spanSize = 2;
    public String targetId = "";
    public String imageUrl = "";
    public String remark = "";
    public String placeholderUrl = "drawable://2130837735";
    public String summary = "";
}
