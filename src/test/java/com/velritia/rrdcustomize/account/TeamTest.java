/*
 * Signs in as the referring user, opens the team screen through jump 7 and checks its
 * direct-member count. It then opens two places from that screen. The member list shows the same
 * count and the first member's name. The order list fragment holds three orders, and its first row
 * opens a detail screen with the same order number and one goods row.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTeamActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTeamListActivity;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;
import com.velritia.rrdcustomize.account.view.fragment.TeamOrderListFragment;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** G5-J32 my team (JumpEvent 7), J26 its member list, J27 its order list and the order detail. */
@RunWith(AppTestRunner.class)
public class TeamTest extends AccountScreens {

    /** Seed user 1 referred user 2, who referred user 3; user 1 has 3 orders of type 2. */
    @Test
    public void teamShowsItsMembersAndOrders() {
        openMineTab();
        Flow.signIn("13800000001");
        MyTeamActivity team = jump(7, MyTeamActivity.class);
        // The count is 1 although user 1 has two users below it. Only user 2 was referred
        // directly, since user 3 was referred by user 2.
        assertEquals("1人", text(team.getWindow().getDecorView(), R.id.txt_my_team));

        tap(team, R.id.ll_team_member);
        MyTeamListActivity members = next(team, MyTeamListActivity.class);
        assertEquals("1人", text(members.getWindow().getDecorView(), R.id.txt_team_num));
        assertEquals("周晴", text(row(members.findViewById(R.id.list_team), 0), R.id.txt_name));

        // The order list is a fragment inside the team activity itself, so it is looked up in team
        // rather than taken from a newly started screen.
        tap(team, R.id.ll_child_profit);
        View orders = fragment(team, TeamOrderListFragment.class).getView();
        RecyclerView list = orders.findViewById(R.id.order_list);
        assertEquals(3, rows(list));
        // The first row's order number is kept so the detail screen can be matched to the row that
        // was tapped.
        String sn = text(row(list, 0), R.id.txt_order_num);
        tap(row(list, 0));
        TeamOrderDetailActivity detail = next(team, TeamOrderDetailActivity.class);
        assertEquals(sn, text(detail.getWindow().getDecorView(), R.id.txt_order_num));
        assertEquals(1, rows(detail.findViewById(R.id.list_goods)));
    }
}
