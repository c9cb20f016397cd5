/*
 * Callbacks for a team member list: either the members together with a total string, or a failure
 * carrying an int type.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.TeamMember;

import java.util.List;

public interface ITeamListView extends IBaseView {

    void onGetTeamList(List<TeamMember> list, String total);

    void onGetTeamFail(int type);
}
