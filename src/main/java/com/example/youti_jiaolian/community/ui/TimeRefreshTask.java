/*
 * Runs after the delay set in onRefresh: it stamps the list's refresh time with the current time,
 * formatted by DateUtil, then reloads OwnCardActivity's cards from the first page.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.DateUtil;

import java.util.Date;

final class TimeRefreshTask
    implements Runnable
{

    TimeRefreshTask(OwnCardActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.listView.setRefreshTime(DateUtil.formatTime((new Date()).getTime()));
        activity.loadCards(false);
    }

    final OwnCardActivity activity;
}
