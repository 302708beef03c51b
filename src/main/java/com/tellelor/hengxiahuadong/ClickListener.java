/*
 * Interface with no methods; BaiGundong only stores the instance passed to set单击事件.
 */
package com.tellelor.hengxiahuadong;

public interface ClickListener {

}
