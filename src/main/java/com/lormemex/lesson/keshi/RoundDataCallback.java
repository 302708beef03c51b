/*
 * Handles session and goods responses for the outer countdown view. onCategoriesLoaded picks the
 * current round, records the start time and the round's hour, and works out how long the round
 * lasts until the next round's hour or midnight. It then asks the loader for that round's first
 * page. An empty list or a JSON error sets a 60-second countdown instead. onGoodsLoaded groups
 * type-0 goods into rows of four, then starts the countdown on refreshHandler and calls restart.
 */
package com.lormemex.lesson.keshi;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.goods.DongDongLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class RoundDataCallback implements DongDongLoader.DongDongCallback {
	private final oku549au549au62a2u5217u8868u53efu89c6 outer;

	RoundDataCallback(oku549au549au62a2u5217u8868u53efu89c6 outer) {
		this.outer = outer;
	}

	@Override
	public void onCategoriesLoaded(JSONArray categories) {
		try {
			// 检查是否存在场次数据
			if (categories.length() > 0) {
				// 定义当前场次索引
				int sessionIndex = 0;
				// 查找当前场次（is_current=1）
				for (int i = 0; i < categories.length(); i++) {
					// If several entries have is_current 1, the last one wins; if none do, index 0
					// is used.
					if (categories.getJSONObject(i).optInt("is_current") == 1) {
						sessionIndex = i;
					}
				}
				// 获取当前场次的参数
				String roundParam = categories.getJSONObject(sessionIndex).optString("round") 
					+ "&round_type=" + categories.getJSONObject(sessionIndex).optString("round_type");
				// 解析当前场次的开始时间
				String currentTime = categories.getJSONObject(sessionIndex).optString("round_show");
				// timeParts[0] is taken as the hour. If it fails isAllDigits, nothing is set and
				// no page is requested.
				String[] timeParts = com.lormemex.zsqdlb.util.StringUtil.splitKeep(currentTime, ":");
				// 检查时间格式是否有效
				if (timeParts.length > 0 && application.isAllDigits(timeParts[0])) {
					// 记录当前时间
					outer.cacheMaxAge=outer.get取当前时间();
					// 设置当前场次的小时数
					outer.slotCount = Integer.parseInt(timeParts[0]);
					int intValue = Integer.parseInt(timeParts[0]);
					// 默认结束时间为24小时
					outer.expireAge = 24 * 60 * 60 - outer.cacheMaxAge;
					// 如果有下一场，则计算下一场的开始时间作为当前场的结束时间
					if(categories.length() > sessionIndex + 1){
						// 解析下一场的开始时间
						String nextRoundStartTime = categories.getJSONObject(sessionIndex + 1).optString("round_show");
						String[] nextRoundStartTimeArray = com.lormemex.zsqdlb.util.StringUtil.splitKeep(nextRoundStartTime, ":");
						// 检查下一场时间格式是否有效
						if (nextRoundStartTimeArray.length > 0 && application.isAllDigits(nextRoundStartTimeArray[0])) {
							// 获取下一场的小时数
							int nextHour = Integer.parseInt(nextRoundStartTimeArray[0]);
							// 如果下一场时间小于当前场时间，说明跨了一天，需要加24小时
							if(nextHour < outer.slotCount){
								// This treats get取当前时間 as seconds. With current hour 22, next hour
								// 0 becomes 24; at 81000 s, expireAge = 86400 - 81000 = 5400 s. A
								// negative result becomes 60 s.
								nextHour = nextHour + 24;
							}
							// 计算当前场结束时间
							outer.expireAge = nextHour * 60 * 60 - outer.get取当前时间();
							// 如果计算出的时间小于0，则设置为1分钟后结束
							if(outer.expireAge < 0)
								outer.expireAge = 60L;
						}
					}
					
					// 按当前场次参数加载
					outer.loader.round = roundParam;
					// round is set before requestFirstPage so that the request carries the round
					// and round_type parameters built above.
					outer.loader.requestFirstPage();
				}
			} else {
				// 没有获取到数据，设置默认时间
				outer.cacheMaxAge = outer.get取当前时间();
				// The fallback counts down 60 s from now. CountdownHandler then ends it after
				// about a minute and asks for categories again.
				outer.expireAge = 60L;
				// 停止消息队列中的所有消息
				outer.refreshHandler.removeMessages(0);
				// 立即执行一次倒计时
				outer.refreshHandler.sendEmptyMessage(0);
				// 通知数据已就绪
				outer.restart();
			}
		} catch (JSONException e) {
			// JSON 解析错误时使用默认值
			e.printStackTrace();
			// A JSON error takes the same 60-second fallback as an empty list.
			outer.cacheMaxAge = outer.get取当前时间();
			outer.expireAge = 60L;
			// 停止消息队列中的所有消息
			outer.refreshHandler.removeMessages(0);
			// 立即执行一次倒计时
			outer.refreshHandler.sendEmptyMessage(0);
			// 通知数据已就绪
			outer.restart();
		}

	}

	@Override
	public void onGoodsPageLoaded(JSONArray goods, String nextPage) {

	}

	@Override
	public void onGoodsLoaded(JSONArray goods, String nextPage,int currentPage) {
		// 重新创建商品分组列表
		outer.items = new ArrayList<JSONArray>();
		// 创建临时存储当前组的数组
		JSONArray tempGroup = new JSONArray();
		// 遍历所有商品
		for (int i = 0; i < goods.length(); i++) {
			// Goods whose type is not 0, or that fail to parse, are left out, but the loop still
			// visits every index.
			try {
				// 只处理类型为 0 的商品
				if(goods.getJSONObject(i).optInt("type") == 0){
					// 将商品添加到当前组
					tempGroup.put(goods.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// 当前组达到 4 个商品时，将其加入总列表并创建新组
			if(tempGroup.length() == 4){
				// A group closes as soon as it holds four goods, so 10 type-0 goods give groups of
				// 4, 4 and 2.
				outer.items.add(tempGroup);
				tempGroup = new JSONArray();
			}
		}
		
		// 处理剩余不足 4 个的商品组
		if (tempGroup.length() > 0) {
			outer.items.add(tempGroup);
		}
		
		// 立即执行一次倒计时
		outer.refreshHandler.sendEmptyMessage(0);
		// 通知数据已就绪
		outer.restart();
	}
}
