/*
 * Builds a two-pane category screen: a 110dp list of main categories on the left and a
 * three-column grid of sub-items on the right, both filled from one JSON reply. The constructor
 * lays out the views and at once sends a signed GET request. The reply arrives in onTextLoaded,
 * which parses it according to the request code and replaces the contents of both adapters. For
 * code 2 each group is flattened into a header row, section rows and item rows, and groupStarts
 * records the grid position where each group begins. findGroupIndex uses those positions to map a
 * grid position back to its left-hand group.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.app.shipei.CategoryAdapter;
import com.app.shipei.CategoryAdapter2;
import com.lormemex.zsqdlb.util.DateUtil;
import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页面主视图，采用两栏布局：左侧为主分类列表，右侧为对应子分类的网格展示。
 */
public class CategoryView extends Okjingdongrongqi implements TextResultListener {

    /**
     * API地址
     */
    String baseUrl = "";
    /**
     * 右侧RecyclerView的滚动监听器
     */
    RecyclerView.OnScrollListener scrollListener = new ScrollPageListener(this);
    /**
     * 数据请求时的加载指示弹窗。
     */
    LoadingDialog loadingDialog;
    /**
     * 右侧垂直方向的容器，存放子分类网格
     */
    LinearLayout rightPanel;
    /**
     * 左侧的ListView，存放所有主分类项
     */
    ListView groupListView;
    /**
     * 左侧主分类列表的适配器
     */
    CategoryAdapter groupAdapter;
    /**
     * 右侧的RecyclerView，展示子分类。
     */
    ChildRecyclerView childRecyclerView;
    /**
     * 显示当前选中分类名称的标题
     */
    TextView titleView;
    /**
     * 右侧RecyclerView的网格布局管理器，列数为3。
     */
    GridLayoutManager gridLayoutManager;
    /**
     * 右侧RecyclerView的适配器，支持分组、头部和商品项三种类型。
     */
    CategoryAdapter2 childAdapter;
    /**
     * 每个分组在右侧列表中的起始位置索引列表。
     */
    List<Integer> groupStarts;
    //最终行集合的数据
    List<Map<String, String>> groups;
    /**
     * Holds one list of sub-category maps per entry in groups, at the same index; only the code
     * 0/1 branch fills it, and the code 2 branch leaves it empty.
     */
    List<List<Map<String, String>>> children ;


    /**
     * Both adapters are created before requestCategories runs, because onTextLoaded writes
     * straight into their items lists.
     */
    public CategoryView(Context context){
        super(context);

        // 初始化API地址
        initBaseUrl();

        // 初始化加载弹窗
        loadingDialog = new LoadingDialog(getContext());
        // The dialog is dismissed at the start of every branch of onTextLoaded.
        loadingDialog.setPrompt("");

        // 整体水平布局
        this.setOrientation(LinearLayout.HORIZONTAL);

        // 构建右侧容器（垂直方向）
        rightPanel = new LinearLayout(getContext());
        rightPanel.setOrientation(LinearLayout.VERTICAL);

        // 左侧分类列表ListView
        groupListView = new ListView(getContext());
        // 禁用滚动条和过度滚动效果
        groupListView.setScrollbarFadingEnabled(false);
        groupListView.setVerticalScrollBarEnabled(false);
        groupListView.setOverScrollMode(OVER_SCROLL_NEVER);
        groupListView.setFadingEdgeLength(0);
        groupListView.setDividerHeight(0); // 无分割线
        groupListView.setBackgroundColor(Color.parseColor("#F3F3F3"));

        // 初始化左侧适配器
        groupAdapter = new CategoryAdapter(getContext());
        groupListView.setAdapter(groupAdapter);

        // 初始化右侧RecyclerView
        childRecyclerView = new ChildRecyclerView(getContext());
        childRecyclerView.setBackgroundColor(Color.WHITE);

        childAdapter = new CategoryAdapter2(getContext());
        // 创建3列网格布局
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        childRecyclerView.setLayoutManager(gridLayoutManager);
        // 设置各项占据的列数
        gridLayoutManager.setSpanSizeLookup(new GridHeaderSpanLookup(this));
        childRecyclerView.setAdapter(childAdapter);

        // The left list gets a fixed 110dp width, and weight 1 lets the right panel take the rest
        // of the row; linearb is reused for the grid inside the vertical panel, where the weight
        // stretches it over the panel's height.
        LinearLayout.LayoutParams linear1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(110), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams linearb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearb.weight = 1;

        // 将左侧列表添加到主布局
        addView(groupListView,linear1 );
        // 将右侧面板添加到主布局
        this.addView(rightPanel, linearb);

        // The title's text is set in onTextLoaded from the selected group's name.
        titleView= new TextView(getContext());
        titleView.setTextSize(16); // 文字大小
        titleView.setBackgroundColor(Color.WHITE); // 背景
        titleView.setTextColor(Color.parseColor("#333333")); // 文字颜色
        titleView.setGravity(Gravity.CENTER_VERTICAL); // 垂直居中
        titleView.setPadding(DensityUtil.dp2px(20), 0, 0, 0); // 左边距

        rightPanel.addView(childRecyclerView, linearb);


        // 请求分类数据
        requestCategories();

        // 设置左侧列表的点击监听器和右侧列表的滚动监听器
        groupListView.setOnItemClickListener(new ChapterItemClickListener(this));
        childRecyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * 设置请求前缀.
     */
    public void initBaseUrl(){
        // Whatever decryptString returns becomes the prefix of every request path built in
        // requestCategories.
        baseUrl = UrlUtils.decryptString("");
    }

    /**
     * 构建完整的API请求URL并发起分类数据请求。
     */
    public void requestCategories(){
        // 构建请求头（Token用于身份认证）
        String[]headerPros={"token"};
        // Header names and values are parallel arrays: the name at index i goes with the value at
        // index i, so the session token is sent under "token".
        String[] headerPropValues= {UserSession.getToken()};

        // 构建完整API地址：基础地址 + 业务参数 + 时间戳 + 签名
        String url=baseUrl+"/v1/app/classify/getCate?"+"&timestamp="+DateUtil.getTimestamp(2);
        // The 2 passed as the first argument is the code whose branch in onTextLoaded parses this
        // reply into the flat grid list.
        url+= UrlUtils.signQuery(url);// 拼接签名

        // 发起GET请求（标记为分类请求，code=2）
        request(2,url,null,headerPros,headerPropValues,"utf-8",10000,"GET",true,"");
    }



    /**
     * 请求完成后的回调，根据code区分女版(code=0)、男版(code=1)和分类数据(code=2)的渲染逻辑。
     */
    @Override
    public void onTextLoaded(String 上传结果,String 上传的文件路径,int code) {
        // Each element of data becomes a group map (name, cate_collection_id, pic) plus a child
        // list built from its son_class array. A JSONException stops the loop, but groups and
        // children keep the entries parsed so far.
        if(code==0||code==1){
            // 女版/男版数据：一级分类列表 + 二级分类列表
            loadingDialog.dismiss();
            groups=new ArrayList<>();
            children= new ArrayList<>();
            try {
                //获取json数组
                JSONArray jsonArray=new JSONObject(上传结果).getJSONArray("data");
                //遍历数组
                for(int i=0;i<jsonArray.length();i++){
                    //一级分类
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    //添加主分类(一级数据)————基础数据
                    // hashmap 的数据结构为: id、img、name
                    groups.add(createItemMap(
                            jsonObject.getString("name"),
                            jsonObject.getString("cate_collection_id"),
                            jsonObject.getString("pic")
                    ));
                    //获取jsonArry中的son_class
                    JSONArray jsonArray1=jsonObject.getJSONArray("son_class"); // 二级
                    //声明集合用于存储子级的map
                    List<Map<String,String>> child=new ArrayList<>();
                    //遍历son_class集合
                    for(int m=0;m<jsonArray1.length();m++){
                        // createItemMap stores every son_class entry under the same keys (name,
                        // id, img), whatever the JSON field names are.
                        JSONObject jsonObject1=jsonArray1.getJSONObject(m);
                        //添加子分类的数据到集合
                        // hashmap 的数据结构为: id、img、name
                        child.add(createItemMap(
                                jsonObject1.getString("title"),
                                jsonObject1.getString("id"),
                                jsonObject1.getString("pic")
                        ));
                    }
                    // Added once per outer element, so children.get(i) always belongs to
                    // groups.get(i).
                    children.add(child);
                }

                // 一级分类
                groupAdapter.items = new ArrayList<>();
                // Every lookup below subtracts 2, so selectedIndex 2 resolves to children.get(0)
                // and groups.get(0), the first group. The data array must therefore hold at least
                // one element.
                groupAdapter.selectedIndex = 2; // 选中索引
                // Code 0 sets checked true and the title prefix "女版"; code 1 sets checked false
                // and "男版".
                groupAdapter.checked = code == 0; // true 表示 女版， false 表示 男版
                // 装载一级分类数据
                groupAdapter.items.addAll(groups);

                // 二级分类
                childAdapter.items = new ArrayList<>();
                // 获取选中的主分类对应的子分类列表，添加到二级分类列表
                childAdapter.items.addAll(children.get(groupAdapter.selectedIndex-2));

                // 刷新一级分类列表
                groupAdapter.notifyDataSetChanged();
                // 刷新二级分类列表
                childAdapter.notifyDataSetChanged();
                // 设置标题
                titleView.setText((code==0?"女版":"男版")+"-"+groups.get(groupAdapter.selectedIndex-2).get("name"));

            } catch (JSONException e) {
                // The adapters and the title are only touched after the whole array parses, so a
                // malformed reply leaves them as they were.
                e.printStackTrace();
            }
        }

        // For example, data [{main_name A, data:[{next_name S, info:[x,y]}]}, {main_name B,
        // data:[]}] yields rows A(0), S(1), x(2), y(2), B(0), then a trailing empty type-1 row,
        // with groupStarts [0, 4].
        if(code==2){
            // 分类数据：直接构建扁平列表（头部+子项扁平化）
            loadingDialog.dismiss();
            // children is reset but not filled in this branch.
            groups=new ArrayList<>();
            children= new ArrayList<>();
            // 子版块列表
            childAdapter.items=new ArrayList<>();
            // 记录每一项的起始位置
            groupStarts=new ArrayList<>();
            // childAdapter.items and groupStarts were replaced before parsing began, so a
            // JSONException here leaves them partly filled, with no notify call.
            try {
                JSONArray jsonArray=new JSONObject(上传结果).getJSONArray("data");
                // Each main group map stores cid under both id and img, because this branch reads
                // no picture field for groups.
                for(int i=0;i<jsonArray.length();i++){
                    //一级分类
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    //父分类id
                    String id= jsonObject.getString("cid");
                    //添加主分类(一级数据)
                    groups.add(createItemMap(
                            jsonObject.getString("main_name"),
                            jsonObject.getString("cid"),
                            jsonObject.getString("cid")
                    ));
                    //记录分组起始位置
                    groupStarts.add(childAdapter.items.size());
                    //添加分组头部(类型0)
                    childAdapter.items.add(childAdapter.buildItem(
                            0,
                            jsonObject.getString("main_name"),
                            "",
                            ""
                    ));
                    //获取data(二级)
                    JSONArray jsonArray1=jsonObject.getJSONArray("data");
                    //遍历数据
                    for(int m=0;m<jsonArray1.length();m++){
                        // Each second-level entry adds one type-1 row, followed by one type-2 row
                        // per element of its info array.
                        JSONObject jsonObject1=jsonArray1.getJSONObject(m);
                        //二级版块数据添加(类型1)
                        childAdapter.items.add(childAdapter.buildItem(
                                1,
                                jsonObject1.getString("next_name"),
                                "",
                                ""
                        ));
                        //添加子分类(类型2)
                        JSONArray jsonArray2=jsonObject1.getJSONArray("info");
                        for(int y=0;y<jsonArray2.length();y++){

                            JSONObject jsonObject2=jsonArray2.getJSONObject(y);
                            // optString falls back to the parent's cid when an info entry has no
                            // cid of its own, so every type-2 row carries an id.
                            childAdapter.items.add(childAdapter.buildItem(
                                    2,
                                    jsonObject2.getString("son_name"),
                                    jsonObject2.optString("cid",id),
                                    jsonObject2.getString("imgurl")
                            ));
                        }
                    }

                }

                groupAdapter.items=new ArrayList<>();
                // Unlike the code 0/1 branch, this index is used with no offset, so 0 selects the
                // first group.
                groupAdapter.selectedIndex = 0;
                groupAdapter.items.addAll(groups);

                // The trailing empty type-1 row is not recorded in groupStarts, so findGroupIndex
                // assigns its position to the last group.
                childAdapter.items.add(
                        childAdapter.buildItem(
                                1,
                                "",
                                "",
                                ""
                        )
                );

                groupAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();

                // Assumes at least one group was parsed; an empty data array makes groups.get(0)
                // throw IndexOutOfBoundsException, which the JSONException handler does not catch.
                titleView.setText(groups.get(groupAdapter.selectedIndex).get("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 创建单个分类项的Map，统一key命名为"name"、"id"、"img"。
     */
    public Map<String, String> createItemMap(String name, String id ,String img) {
        // A new map is made on each call, so rows never share a map; the keys are always "name",
        // "id" and "img".
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id",id);
        map.put("img",img);
        return map;
    }



    /**
     * Only text replies are handled; byte replies are ignored.
     */
    @Override
    public void onBytesLoaded(byte[]data,String url,int code) {}

    /**
     * 发起HTTP请求的统一封装方法。
     */
    public void request(int 请求方法,String url,byte[]nr,String[]headerPros,String[]headerPropValues,
                         String 编码,int line,String 请求类型, boolean 是否缓存,String 下载文件路径){

        // The request is built with this view as its listener and no reference to it is kept here.
        new HttpRequest(请求方法,url,nr,headerPros,headerPropValues,编码,line,
                this,请求类型, 是否缓存,下载文件路径,new int[0]);
    }


    /**
     * 根据右侧列表位置，计算当前所在的分组序号。
     * @param position 右侧列表中的位置
     * @return 对应的分组序号
     */
    public int findGroupIndex(int position){
        // Returns the index of the last group whose start is at or before position, because
        // groupStarts is filled in ascending order. For example, with starts [0, 4, 9], position 6
        // gives 1 and position 9 gives 2. groupStarts must already have been set by the code 2
        // branch of onTextLoaded.
        int k =0;
        // 遍历groupStarts列表中的每个分组起始位置，判断当前位置是否大于等于该起始位置，更新k
        for(int i =0; i<groupStarts.size();i++){
           int j =groupStarts.get(i);
            // The loop has no break; later, larger starts overwrite k, so the last match wins.
            if(position>=j) k =i;
        }
        return k ;
    }

    /**
     * Hands the right-hand grid to the Okjingdongrongqi base class.
     */
    @Override
    public ChildRecyclerView getCurrentChildRecyclerView(){

        return childRecyclerView;

    }

    /**
     * Empty because the data request is already sent from the constructor.
     */
    @Override
    public void loadData() {}

    @Override
    public void reload() {}
}
