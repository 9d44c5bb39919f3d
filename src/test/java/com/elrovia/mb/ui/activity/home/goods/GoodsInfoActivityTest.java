package com.elrovia.mb.ui.activity.home.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.GoodsPriceListAdapter;
import com.elrovia.mb.ui.activity.cart.CartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J12: a goods' details (title, pictures, sales), its price list, following then unfollowing it, and its materials' ranking. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    static GoodsInfoActivity open(String goodsId) {
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra(Constant.GOODSID, goodsId)).setup().get();
        StandIn.await("goods details", () -> info.bsGoodsVO != null && info.findViewById(R.id.tv_goods_title) != null
                && ((TextView) info.findViewById(R.id.tv_goods_title)).length() > 0);
        return info;
    }

    private static String text(GoodsInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsPriceListAndFollow() {
        GoodsInfoActivity info = open("21");
        assertEquals("Peanuts 500g", text(info, R.id.tv_goods_title));
        assertEquals("1 / 2", text(info, R.id.tv_indicator));
        assertEquals("销量 12", text(info, R.id.tv_sales));
        assertEquals("关注", text(info, R.id.tv_like));

        StandIn.click(info.findViewById(R.id.tv_goods_price_list));
        GoodsPriceListActivity prices = Robolectric.buildActivity(GoodsPriceListActivity.class,
                StandIn.awaitStarted(GoodsPriceListActivity.class)).setup().get();
        RecyclerView recycler = prices.findViewById(R.id.recycler);
        StandIn.await("price list", () -> ((GoodsPriceListAdapter) recycler.getAdapter()).getData().size() == 2);
        List<WmStockVO> rows = ((GoodsPriceListAdapter) recycler.getAdapter()).getData();
        assertEquals("1kg", rows.get(1).getPropName());

        StandIn.click(info.findViewById(R.id.tv_like));
        StandIn.await("followed", () -> "已关注".equals(text(info, R.id.tv_like)));
        assertEquals("已关注", text(open("21"), R.id.tv_like));   // the goods now shows as followed

        StandIn.click(info.findViewById(R.id.tv_like));
        StandIn.await("unfollowed", () -> "关注".equals(text(info, R.id.tv_like)));
        assertEquals("关注", text(open("21"), R.id.tv_like));

        StandIn.clickText(StandIn.laidOut(info), "购物车");
        StandIn.awaitStarted(CartActivity.class);
    }

    @Test
    public void materialsRanking() {
        GoodsInfoActivity info = open("21");
        StandIn.clickText(StandIn.laidOut(info), "素材");
        StandIn.await("the material tabs", () -> StandIn.shows(StandIn.laidOut(info), "排行榜"));
        StandIn.clickText(info.getWindow().getDecorView(), "排行榜");
        StandIn.await("the ranking", () -> StandIn.laidOut(info) != null && "1".equals(text(info, R.id.tv_vip_count)));
        assertEquals("Test User", text(info, R.id.tv_vip_name));
    }
}
