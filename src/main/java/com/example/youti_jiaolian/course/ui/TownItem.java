/*
 * One address row's id and name, used for both counties and towns; towns holds a county's towns
 * and starts empty.
 */
package com.example.youti_jiaolian.course.ui;

import java.util.ArrayList;

public final class TownItem
{
    final CoachListDialogAdrSelecter selecter;
    public String townName;
    public String townId;
    public ArrayList towns;

    public TownItem(CoachListDialogAdrSelecter selecter)
    {
        this.selecter = selecter;
        townName = "";
        townId = "";
        towns = new ArrayList();
    }
}
