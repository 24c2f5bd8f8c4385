/*
 * Groups entries for one level: an int level plus three lists whose element types are nested in
 * HnSkillLevelSuperData.DBean. Only list starts non-null, so addListData can append to a freshly
 * built instance. The other two lists stay null until they are set.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnSkillLevelDataModel
{
    private int level;
    /**
     * The four-argument constructor and setList replace this initial empty ArrayList, so
     * addListData then appends to whatever list was passed. A null list makes it throw
     * NullPointerException, and a fixed-size list, such as one from Arrays.asList, makes it throw
     * UnsupportedOperationException.
     */
    private List<HnSkillLevelSuperData.DBean.ListBean> list = new ArrayList<>();
    private List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list;
    private List<HnSkillLevelSuperData.DBean.RuleBean> rule;

    public HnSkillLevelDataModel()
    {
    }

    public HnSkillLevelDataModel(int level, List<HnSkillLevelSuperData.DBean.ListBean> list,
                                 List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list,
                                 List<HnSkillLevelSuperData.DBean.RuleBean> rule)
    {
        this.level = level;
        this.list = list;
        this.upgrade_task_list = upgrade_task_list;
        this.rule = rule;
    }

    public void addListData(HnSkillLevelSuperData.DBean.ListBean item)
    {
        list.add(item);
    }

    public int getLevel()
    {
        return level;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this model.
     */
    public List<HnSkillLevelSuperData.DBean.ListBean> getList()
    {
        return list;
    }

    public List<HnSkillLevelSuperData.DBean.RuleBean> getRule()
    {
        return rule;
    }

    public List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> getUpgrade_task_list()
    {
        return upgrade_task_list;
    }


    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setList(List<HnSkillLevelSuperData.DBean.ListBean> list)
    {
        this.list = list;
    }

    public void setRule(List<HnSkillLevelSuperData.DBean.RuleBean> rule)
    {
        this.rule = rule;
    }

    public void setUpgrade_task_list(List<HnSkillLevelSuperData.DBean.UpgradeTaskListBean> upgrade_task_list)
    {
        this.upgrade_task_list = upgrade_task_list;
    }
}
